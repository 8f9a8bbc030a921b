/*
 * Lists cost-ranking entries, one row per Cost in the given list, in rank order. getView reuses
 * rows through a CostViewHolder kept in the row's tag. It loads the avatar from appface through
 * the shared ImageLoader and takes the grade and noble icons from CommonUtils lookups. It also
 * fills a rank label built from position plus one, the cleaned nickname, and the rcost figure
 * followed by the gold-coin label.
 */
package com.belnelio.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.Cost;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class CostAdapter extends BaseAdapter {

    private BaseActivity activity;
    private ArrayList<Cost> costs;
    private ImageLoader imageLoader;

    public CostAdapter(BaseActivity activity, ArrayList<Cost> costs) {
        super();
        this.activity = activity;
        this.costs = costs;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public final int getCount() {
        // costs must not be null; the count is taken straight from it.
        return costs.size();
    }

    @Override
    public final Object getItem(int position) {
        return costs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the row id, so ids do not follow an entry when the list changes.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        CostViewHolder viewHolder = null;
        // A new row is inflated and its views looked up once; recycled rows take the same holder
        // back from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.learnfamily_item, null);
            viewHolder = new CostViewHolder(this);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.userimg);
            viewHolder.number = (TextView) convertView.findViewById(R.id.number);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.rank = (TextView) convertView.findViewById(R.id.familyrank);
            viewHolder.numberIcon = (ImageView) convertView.findViewById(R.id.incomenumber);
            viewHolder.incomeIcon = (ImageView) convertView.findViewById(R.id.income);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CostViewHolder) convertView.getTag();
        }
        Cost cost = costs.get(position);
        // A null appface skips the avatar load and shows the default avatar image.
        if (cost.getAppface() != null) {
            viewHolder.avatar.setVisibility(View.VISIBLE);
            imageLoader.displayImage(cost.getAppface(), viewHolder.avatar, 
                    CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
        } else {
            // Cancelling the pending load keeps an image started for a previous row from landing
            // on this recycled view after the default is set.
            imageLoader.cancelDisplayTask(viewHolder.avatar);
            viewHolder.avatar.setImageResource(R.drawable.fans_icon_bg);
        }
        Drawable costDrawable = CommonUtils.getUserGradeDrawable(cost.getUser_c(), activity);
        Drawable incomeDrawable = CommonUtils.getNobleDrawable(activity, cost.getVip3());
        String nickname = CommonUtils.extractNickname(cost.getNickname());
        nickname = CommonUtils.removeWhitespace(nickname);
        // Rank is one-based: position 0 shows rank 1.
        viewHolder.rank.setText(CommonUtils.createRankSpan(activity, String.valueOf(position + 1)));
        viewHolder.numberIcon.setImageDrawable(costDrawable);
        viewHolder.incomeIcon.setImageDrawable(incomeDrawable);
        viewHolder.name.setText(CommonUtils.removeWhitespace(nickname));
        // rcost is joined with a space and the coin label, so a cost of 500 shows as "500 金币".
        viewHolder.number.setText(cost.getRcost() + " 金币");
        return convertView;
    }
}
