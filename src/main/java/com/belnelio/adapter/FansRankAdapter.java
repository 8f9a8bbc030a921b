/*
 * Shows the fan ranking with full rows for the first ten positions (topCount); for later positions
 * the rank, avatar, name, level and cost views are hidden. A top-ten row gets a rank badge looked
 * up by name from famous_1 to famous_10. It shows the fan's avatar, or a mystery-man icon when the
 * fan is invisible. Visible fans also get their nickname and VIP or noble level icon, and every
 * top-ten row shows the total cost. Rows are recycled through a FansRankViewHolder kept in the
 * view tag, so each step sets visibility in both branches.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.TodayFans;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 粉丝排行
 * 
 */
public final class FansRankAdapter extends BaseAdapter {

    /**
     * Only positions 0 to 9 get their badge, avatar, name, level and cost shown.
     */
    private static final int topCount = 10;

    private ArrayList<TodayFans> fans;
    private Context context;

    private LayoutInflater inflater;
    private ImageLoader imageLoader = null;
    private DisplayImageOptions defaultIcon;

    public FansRankAdapter(ArrayList<TodayFans> fans, Context context) {
        super();
        this.fans = fans;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        defaultIcon = CommonUtils.buildDisplayOptions(R.drawable.header_search);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public final int getCount() {
        // A null fans list counts as empty.
        return fans == null ? 0 : fans.size();
    }

    @Override
    public final Object getItem(int position) {
        return fans.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FansRankViewHolder holder;

        if (convertView == null) {
            holder = new FansRankViewHolder(this);

            convertView = inflater.inflate(R.layout.fansrank_list_item_layout, null);
            holder.rankIcon = (ImageView) convertView.findViewById(R.id.fansRank);
            holder.appFaceIcon = (ImageView) convertView.findViewById(R.id.fansAppFace);
            holder.nickName = (TextView) convertView.findViewById(R.id.fansNickName);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.fansLevel);
            holder.totalCost = (TextView) convertView.findViewById(R.id.totalCost);

            // 关联ViewHolder对象
            convertView.setTag(holder);
        } else {
            holder = (FansRankViewHolder) convertView.getTag();
        }
        // fansAppFaceBk is looked up on each call rather than held in the holder; it is hidden for
        // invisible fans and shown otherwise.
        if ((position >= 0) && (position < FansRankAdapter.topCount)) {
            TodayFans f = fans.get(position);
            ImageView bkView = (ImageView) convertView.findViewById(R.id.fansAppFaceBk);
            if (f.getIs_invisible() == 1) {
                bkView.setVisibility(View.GONE);
            } else {
                bkView.setVisibility(View.VISIBLE);
            }
        }

        if ((position >= 0) && (position < FansRankAdapter.topCount)) {
            try {
                holder.rankIcon.setVisibility(View.VISIBLE);
                Resources res = context.getResources();
                // Badge names are one-based: position 0 loads famous_1 and position 9 loads
                // famous_10.
                int idx = res.getIdentifier("famous_" + (position + 1), 
                        "drawable", context.getPackageName());
                Drawable d = res.getDrawable(idx);
                holder.rankIcon.setImageDrawable(d);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            holder.rankIcon.setVisibility(View.GONE);
        }
        
        if ((position >= 0) && (position < FansRankAdapter.topCount)) {
            holder.appFaceIcon.setVisibility(View.VISIBLE);
            TodayFans f = fans.get(position);
            if (f.getIs_invisible() == 1) {
                holder.appFaceIcon.setImageResource(R.drawable.mystery_man_icon);
            } else {
                String url = f.getAppface();
                // An avatar path with no "http" anywhere in it is turned into a full server URL;
                // backslashes are then stripped from the result either way.
                if (url.indexOf("http") < 0) {
                    url = CommonUtils.buildServerUrl(context, url);
                }
                url = url.replaceAll("\\\\", "");
                imageLoader.displayImage(url, holder.appFaceIcon, defaultIcon);
            }
        } else {
            holder.appFaceIcon.setVisibility(View.GONE);
        }

        // fans.get runs for every position here, including those past the top ten, so the list
        // must hold an entry for each counted row.
        TodayFans f = fans.get(position);
        // Invisible fans show no nickname, matching the mystery-man avatar.
        if ((position >= 0) && (position < FansRankAdapter.topCount)
                && (f.getIs_invisible() != 1)) {
            holder.nickName.setVisibility(View.VISIBLE);
            holder.nickName.setText(f.getNickname());
        } else {
            holder.nickName.setVisibility(View.GONE);
        }
        
        f = fans.get(position);
        if ((position >= 0) && (position < FansRankAdapter.topCount) && (f.getIs_invisible() != 1)) {
            holder.levelIcon.setVisibility(View.VISIBLE);
            int userVip = f.getVip();
            // VIP 1 and 2 map to the common VIP icon and 3 and 4 to the high VIP icon. VIP 6 to 12
            // map to noble_1 to noble_7, so VIP 8 loads noble_3. VIP 0, 5 and any other value hide
            // the icon.
            switch (userVip) {
            case 1:
            case 2:
                holder.levelIcon.setImageResource(R.drawable.common_level_vip);
                break;

            case 3:
            case 4:
                holder.levelIcon.setImageResource(R.drawable.high_level_vip);
                break;

            default:
                if ((userVip >= 6) && (userVip <= 12)) {
                    try {
                        Resources res = context.getResources();
                        int idx = res.getIdentifier("noble_" + (userVip - 5), "drawable", context.getPackageName());
                        Drawable bmp = res.getDrawable(idx);
                        holder.levelIcon.setImageDrawable(bmp);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.levelIcon.setVisibility(View.GONE);
                }
                break;
            }
        } else {
            holder.levelIcon.setVisibility(View.GONE);
        }
        
        // The total cost is shown only for top-ten rows.
        if ((position >= 0) && (position < FansRankAdapter.topCount)) {
            holder.totalCost.setVisibility(View.VISIBLE);
            f = fans.get(position);
            holder.totalCost.setText(f.getTotal_cost());
        } else {
            holder.totalCost.setVisibility(View.GONE);
        }
        return convertView;
    }
}
