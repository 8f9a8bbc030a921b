/*
 * Draws one row per user. Room sales people show only a sales icon and the name; other users get a
 * VIP or noble badge, a level badge, a platform icon and a first-pay wallet icon. The uid list
 * passed in decides who counts as a host: hosts get a host grade badge and the poster icon, and
 * everyone else gets a wealth grade badge. Views are recycled through UserViewHolder, so both
 * branches set each view's visibility.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

public final class UserListAdapter extends BaseAdapter{

    private ArrayList<UserInfoBean> users;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Uids as strings, checked by containsUid; when null, no user is treated as a host.
     */
    private ArrayList<String> uidList;
    
    public UserListAdapter(final ArrayList<UserInfoBean> users,final Context context,final ArrayList<String> uidList){
        this.users = users;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.uidList = uidList;
    }
    
    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder;
        
        if(convertView == null){
            holder = new UserViewHolder(this);
            convertView = inflater.inflate(R.layout.user_list_item_layout, null);
            holder.poster = (ImageView)convertView.findViewById(R.id.is_poster_imageView);
            // Saves the poster's drawable from the layout in the view's own tag, so a recycled row
            // that showed the sales icon can get its original picture back.
            holder.poster.setTag(holder.poster.getDrawable());
            holder.vipBadge = (ImageView)convertView.findViewById(R.id.is_vip_imageView);
            holder.mobileIcon = (ImageView)convertView.findViewById(R.id.is_moblie_imageView);
            holder.nameText = (TextView)convertView.findViewById(R.id.user_name_textView);
            holder.levelBadge = (ImageView)convertView.findViewById(R.id.level_imageView);
            holder.walletIcon = (ImageView)convertView.findViewById(R.id.wallet_imageView);
            convertView.setTag(holder);
        }else{
            holder = (UserViewHolder)convertView.getTag();
        }
        
        UserInfoBean user = this.users.get(position);
        
        //是否直播销售员
        if(user.getIs_room_sales_person() == 1){
            holder.walletIcon.setVisibility(View.GONE);
            holder.levelBadge.setVisibility(View.GONE);
            holder.vipBadge.setVisibility(View.GONE);
            holder.mobileIcon.setVisibility(View.GONE);
            holder.poster.setVisibility(View.VISIBLE);
            holder.poster.setImageResource(R.drawable.sales_person_icon);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(CommonUtils.removeWhitespace(user.getNickname()));
        }else{
            // Made visible before the checks below because a recycled row may have had these
            // hidden by the sales branch or by an earlier user.
            holder.walletIcon.setVisibility(View.VISIBLE);
            holder.levelBadge.setVisibility(View.VISIBLE);
            holder.vipBadge.setVisibility(View.VISIBLE);
            holder.mobileIcon.setVisibility(View.VISIBLE);
            
            //是否为vip
            int vip = user.getVip();
            if(vip == 1 || vip == 2){
                holder.vipBadge.setImageResource(R.drawable.common_level_vip);
            }else if(vip == 3 || vip == 4){
                holder.vipBadge.setImageResource(R.drawable.high_level_vip);
            }else if(vip >=6 && vip <=12){
                //获取贵族等级，从1到7
                int nobleLvl = vip - 5;
                // Example: vip 8 gives nobleLvl 3 and the drawable named noble_3; vip 5, 0 or
                // anything above 12 hides the badge instead.
                Resources res = context.getResources();
                Drawable d = res.getDrawable(context.getResources().getIdentifier("noble_" + nobleLvl, "drawable", context.getPackageName()));
                holder.vipBadge.setImageDrawable(d);
            }else{
                holder.vipBadge.setVisibility(View.GONE);
            }
            
            //是否是主播，是则显示播出标记
            if(containsUid(String.valueOf(user.getUid()))){
                // A host's grade goes through clampGradeLevel before the badge is chosen, and the
                // poster gets back the drawable saved in its tag when the row was inflated.
                int master_c = CommonUtils.clampGradeLevel(user.getMaster_c());
                holder.levelBadge.setImageDrawable(CommonUtils.getEmceeGradeDrawable(master_c, context));
                holder.poster.setImageDrawable((Drawable)holder.poster.getTag());
                holder.poster.setVisibility(View.VISIBLE);
            }else{
                int defLvl = CommonUtils.getSavedServerIndex(context);
                int user_c = user.getUser_c();
                // The saved server index and user_c pass through clampValueByType, and its result
                // plus one names the badge; for example, a result of 0 selects user_grade_1.
                int dcu = CommonUtils.clampValueByType(defLvl, user_c);
                Drawable d = context.getResources().getDrawable(context.getResources().getIdentifier("user_grade_" + String.valueOf(dcu+1), "drawable", context.getPackageName()));
                holder.levelBadge.setImageDrawable(d);
                holder.poster.setVisibility(View.GONE);
            }
            
            holder.nameText.setText(CommonUtils.removeWhitespace(user.getNickname()));
            
            if("Android".equalsIgnoreCase(user.getPlat())){
                holder.mobileIcon.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the icon's space in the layout for non-Android
                // users.
                holder.mobileIcon.setVisibility(View.INVISIBLE);
            }
            
            //判断一血玩家
            final UserInfoBean.FirstPay fpObj = user.getFirst_pay();
            // Only levels 1 to 5 show a wallet icon; a missing first-pay object or any other level
            // hides it.
            if(fpObj != null && fpObj.getLevel()>0 && fpObj.getLevel() < 6){
                holder.walletIcon.setVisibility(View.VISIBLE);
                holder.walletIcon.setImageDrawable(CommonUtils.getWalletDrawable(fpObj.getLevel(), context));
            }else{
                holder.walletIcon.setVisibility(View.GONE);
            }
        }
        
        return convertView;
    }

    /**
     * Scans uidList in order with equals and returns false when the list is null or empty.
     */
    private boolean containsUid(String uid) {
        boolean isContain = false;
        if(uidList!=null){
            for(String temp:uidList){
                if(temp.equals(uid)){
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }
}
