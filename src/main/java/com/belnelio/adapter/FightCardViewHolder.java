/*
 * Caches a fight-card cell's picture and prompt views, along with the adapter that created the
 * holder.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class FightCardViewHolder{
    ImageView image; //卡牌头像
    TextView infoText; //提示信息
    final FightCardAdapter adapter;
    
    public FightCardViewHolder(final FightCardAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
