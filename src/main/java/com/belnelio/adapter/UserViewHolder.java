/*
 * Caches one user row's badge, name and icon views for UserListAdapter, which reads them back from
 * the row's tag when the row is recycled.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class UserViewHolder{
    ImageView poster;//是否为主播
    ImageView vipBadge;//是否为vip
    ImageView levelBadge;//主播等级或用户财富等级
    TextView nameText;//用户名
    ImageView mobileIcon;//是否安卓手机
    ImageView walletIcon;//是否一血玩家
    final UserListAdapter adapter;
    
    UserViewHolder(final UserListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
