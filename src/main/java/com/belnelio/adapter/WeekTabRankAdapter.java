package com.belnelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

/**
 * Weekly rank rows. Rank is position plus one, and each row shows a gift image and count.
 */
public final class WeekTabRankAdapter extends BaseAdapter {

    /**
     * Public and read without a null check, so it must hold a list before rows are requested.
     */
    public ArrayList<WeekRankResponse.WeekRank> weekRanks;
    private Context context;
    private ImageLoader imageLoader = null;
    private DisplayImageOptions defaultImage;
    
    public WeekTabRankAdapter(final Context context,final ArrayList<WeekRankResponse.WeekRank> weekRanks){
        this.context = context;
        this.weekRanks = weekRanks;
        defaultImage = CommonUtils.buildDisplayOptions(R.drawable.fans_icon_bg);
        imageLoader = ImageLoader.getInstance();
    };

    @Override
    public final int getCount() {
        return weekRanks.size();
    }

    @Override
    public final Object getItem(int position) {
        return weekRanks.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WeekTabRankViewHolder holder;

        if (convertView == null) {
            
            holder = new WeekTabRankViewHolder(this);
            
            convertView = LayoutInflater.from(context).inflate(R.layout.week_item, null);
            holder.rankNum = (ImageView) convertView.findViewById(R.id.ranknum);
            holder.avatar = (ImageView) convertView.findViewById(R.id.userpotrait);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.play);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.spendText = (TextView) convertView.findViewById(R.id.spendnumber);
            // Made visible once at inflation and never hidden afterwards.
            holder.spendText.setVisibility(View.VISIBLE);
            holder.weekRankText = (TextView) convertView.findViewById(R.id.weekyrank);
            holder.incomeIcon = (ImageView) convertView.findViewById(R.id.incomenumber);
            convertView.setTag(holder);
        } else {
            holder = (WeekTabRankViewHolder) convertView.getTag();
        }
        
        final String imgUrl = weekRanks.get(position).getAppface();
        // A null or empty URL skips the load and shows the default avatar.
        if(null!=imgUrl && imgUrl.length()>0){
            imageLoader.displayImage(imgUrl, holder.avatar, CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
        } else {
            imageLoader.cancelDisplayTask(holder.avatar);
            holder.avatar.setImageResource(R.drawable.fans_icon_bg);
        }
        
        String temp = CommonUtils.removeWhitespace(weekRanks.get(position).getNickname());
        holder.nickname.setText(temp);
        // A null or empty nickname skips the badge updates below for this bind.
        if (temp == null || "".equals(temp)) {
        } else {
            final ImageView gradeLevelImage = holder.playIcon;
            final ImageView cornImage = holder.incomeIcon;
            
            WeekRankResponse.WeekRank weekInfo = this.weekRanks.get(position);
            int userc = weekInfo.getUser_c();
            int masterc = weekInfo.getMaster_c();
            Drawable gradeLevelDrawable = CommonUtils.getUserGradeDrawable(userc, context);
            
            // The play icon shows only for a master with nonzero live minutes. INVISIBLE keeps its
            // space.
            if (weekInfo.getIs_master() == 0 || weekInfo.getLive_minute() == 0) {
                gradeLevelImage.setVisibility(View.INVISIBLE);
            } else {
                gradeLevelImage.setVisibility(View.VISIBLE);
            }

            // Masters get an emcee grade badge from master_c. Other users get a grade badge from
            // user_c.
            cornImage.setImageDrawable(weekInfo.getIs_master() != 0 ? CommonUtils.getEmceeGradeDrawable(masterc, context)
                    : CommonUtils.getUserGradeDrawable(userc, context));
        }
        
        // Position 0 is displayed as rank "1".
        holder.weekRankText.setText(CommonUtils.createRankSpan(context, String.valueOf(position+1)));
        holder.spendText.setText(weekRanks.get(position).getNum() + "个");
        
        String giftUrl = weekRanks.get(position).getImg();
        // Only null falls back to the built URL, e.g. gift id 12 gives
        // ".../images/android/12.png". An empty string is passed through.
        if(giftUrl == null){
            giftUrl = CommonUtils.buildServerUrl(context, "/images/android/")
                    + weekRanks.get(position).getGiftid() +".png";
        }
        
        imageLoader.displayImage(giftUrl, holder.rankNum,defaultImage);
        return convertView;
    }
}
