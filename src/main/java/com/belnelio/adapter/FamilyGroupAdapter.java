/*
 * Shows one ranked row per Cost in a list handed in by the caller, in list order. getView reuses
 * rows through a Holder kept in the view tag and binds the avatar, a 1-based rank, a user-grade
 * icon, a noble icon, a cleaned nickname and a coin amount. The adapter keeps the caller's list
 * reference, so getCount and getView read whatever that list holds at the time they are called.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FamilyGroupAdapter extends BaseAdapter {

    private BaseActivity context;
    private ArrayList<Cost> costs;
    private ImageLoader loader;
    /**
     * costs must be non-null because getCount calls size() on it directly.
     */
    public FamilyGroupAdapter(BaseActivity context, ArrayList<Cost> costs) {
        this.context = context;
        this.costs = costs;
        loader = ImageLoader.getInstance();
    }
    
    @Override
    public int getCount() {
        return costs.size();
    }

    @Override
    public Object getItem(int position) {
        return costs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // family rows are inflated from learnfamily_item only when nothing is recycled, and the
        // Holder saves the repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.learnfamily_item, null);
            holder = new Holder();
            holder.userimg = (ImageView) convertView.findViewById(R.id.userimg);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.left = (TextView) convertView.findViewById(R.id.familyrank);
            holder.right = (ImageView) convertView.findViewById(R.id.incomenumber);
            holder.income = (ImageView) convertView.findViewById(R.id.income);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Cost cost = costs.get(position);
        // With an avatar URL the loader fetches it into the rounded view, using fans_icon_bg as
        // the display-option image.
        if (cost.getAppface() != null) {
            holder.userimg.setVisibility(View.VISIBLE);
            loader.displayImage(cost.getAppface(), holder.userimg, CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
        } else {
            // Without a URL, any pending load on this recycled view is cancelled first. Otherwise
            // a late load could put the previous row's avatar over the placeholder set next.
            loader.cancelDisplayTask(holder.userimg);
            holder.userimg.setImageResource(R.drawable.fans_icon_bg);
        }
        // user_c picks the level icon through CommonUtils.getUserGradeDrawable; vip3 picks the noble icon
        // through CommonUtils.getNobleDrawable.
        int userlevel = cost.getUser_c();
        Drawable drawable = CommonUtils.getUserGradeDrawable(userlevel, context);
        Drawable vipDrawable = CommonUtils.getNobleDrawable(context, cost.getVip3());
        // The nickname goes through extractNickname before removeWhitespace.
        String nickname = CommonUtils.removeWhitespace(CommonUtils.extractNickname(cost.getNickname()));
        // Rank is position plus one, so the first row reads "1".
        holder.left.setText(CommonUtils.createRankSpan(context, String.valueOf(position + 1)));
        holder.right.setImageDrawable(drawable);
        holder.income.setImageDrawable(vipDrawable);
        holder.name.setText(CommonUtils.removeWhitespace(nickname));
        // Unlike the anchor rows, a space separates the number from "金币", e.g. 500 becomes "500
        // 金币".
        holder.number.setText(cost.getRcost() + " 金币");
        return convertView;
    }
    
    /**
     * Child views of one row, created once per inflated view.
     */
    class Holder {
        ImageView userimg;
        TextView name;
        TextView number;
        TextView left;
        ImageView right;
        ImageView income;
    }

}
