/*
 * Shows one list row per RCost taken from a group's master_rcost list, ranked by list order.
 * getView inflates family_detail_item only when no recycled view is offered and keeps its child
 * views in a Holder stored as the view's tag. Each row then gets an avatar, a 1-based rank, a coin
 * amount, a nickname, a grade icon and an online marker. The list reference is read once in the
 * constructor, and getCount, getItem and getView all index that same list.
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
import com.belnelio.bean.http.GroupInfoResponse;
import com.belnelio.bean.http.RCost;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FamilyAnchorAdapter extends BaseAdapter {

    private BaseActivity context;
    private ArrayList<RCost> rcosts;
    private ImageLoader loader;
    
    /**
     * info and its master_rcost list must be non-null, because getCount calls size() on the list
     * without a check.
     */
    public FamilyAnchorAdapter(BaseActivity context, GroupInfoResponse.GroupInfo info) {
        this.context = context;
        this.rcosts = info.getMaster_rcost();
        loader = ImageLoader.getInstance();
    }
    
    @Override
    public int getCount() {
        return rcosts.size();
    }

    @Override
    public Object getItem(int position) {
        return rcosts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means the ListView has no row to recycle, so a new row is inflated
        // and its Holder attached. Otherwise the Holder from the earlier inflate is reused and
        // findViewById is skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.family_detail_item, null);
            holder = new Holder();
            holder.userimg = (ImageView) convertView.findViewById(R.id.userimg);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            // Holder names don't match the ids: left holds the familyrank text, right the
            // incomenumber image and online the spendnumber image.
            holder.left = (TextView) convertView.findViewById(R.id.familyrank);
            holder.right = (ImageView) convertView.findViewById(R.id.incomenumber);
            holder.online = (ImageView) convertView.findViewById(R.id.spendnumber);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        RCost rCost = rcosts.get(position);
        if (rCost.getAppface() != null) {
            holder.userimg.setVisibility(View.VISIBLE);
            loader.displayImage(rCost.getAppface(), holder.userimg, CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
        } else {
            loader.displayImage(null, holder.userimg, CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
        }
        // Rank is 1-based: position 0 is shown as "1", rendered through CommonUtils.createRankSpan.
        holder.left.setText(CommonUtils.createRankSpan(context, String.valueOf(position + 1)));
        // master_c picks the grade icon through getEmceeGradeDrawable.
        int vip = rcosts.get(position).getMaster_c();
        Drawable drawable = CommonUtils.getEmceeGradeDrawable(vip, context);
        // The amount is rcost followed by "金币" (gold coins) with no space, e.g. 1200 becomes
        // "1200金币".
        holder.number.setText(rcosts.get(position).getRcost() + "金币");
        holder.name.setText(CommonUtils.removeWhitespace(rcosts.get(position).getNickname()));
        holder.right.setImageDrawable(drawable);
        // Any online value above zero shows the marker. INVISIBLE rather than GONE keeps the
        // marker's space, so row layouts line up either way.
        if (rcosts.get(position).getOnline() > 0) {
            holder.online.setVisibility(View.VISIBLE);
        } else {
            holder.online.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Cached child views of one row, reused each time that row view is recycled.
     */
    class Holder {
        ImageView userimg;
        TextView name;
        TextView number;
        ImageView online;
        TextView left;
        ImageView right;
    }
    
}
