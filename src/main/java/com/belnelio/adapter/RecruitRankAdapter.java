/*
 * Fills ranking rows from a list of ExpenseRank entries: a round portrait, the nickname, a
 * user-level icon, a noble icon, a count followed by "个", and a styled rank number. getView keeps
 * the row's views in a Holder stored as the tag, so recycled rows skip the lookups. Picture loads
 * go through the shared ImageLoader, with fans_icon_bg as the fallback when an entry has no
 * portrait URL. The two private helpers turn an entry's user_c and vip values into drawables
 * through CommonUtils, and getView calls one of them for each icon. Every view is set on every
 * call, so no recycled row keeps data from the entry it showed before.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RecruitRankAdapter extends BaseAdapter {
    public ArrayList<ExpenseRankResponse.ExpenseRank> list;
    private Context context;
    private ImageLoader imageLoader = null;
    private DisplayImageOptions options;

    public RecruitRankAdapter(Context context, ArrayList<ExpenseRankResponse.ExpenseRank> list) {
        this.context = context;
        this.list = list;
        // Round display options, so portraits are drawn through
        // CommonUtils.buildRoundDisplayOptions with fans_icon_bg passed in.
        options = CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg);
        imageLoader = ImageLoader.getInstance();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int postion, View convertview, ViewGroup arg2) {
        Holder holder;
        if (convertview == null) {
            holder = new Holder();
            // Only a row with no view to recycle is inflated and gets a new Holder; the other rows
            // use the Holder kept as their tag.
            convertview = LayoutInflater.from(context).inflate(R.layout.item_mobile, null);
            holder.numrank = (TextView) convertview.findViewById(R.id.ranknum);
            holder.potraitImg = (ImageView) convertview.findViewById(R.id.userpotrait);
            holder.right = (ImageView) convertview.findViewById(R.id.incomenumber);
            holder.nickname = (TextView) convertview.findViewById(R.id.nickname);
            holder.img = (ImageView) convertview.findViewById(R.id.img);
            holder.nicknumber = (TextView) convertview.findViewById(R.id.nicknumber);
            convertview.setTag(holder);
        } else {
            holder = (Holder) convertview.getTag();
        }
        String smallpotraitIng = list.get(postion).getAppface();

        if (smallpotraitIng != null && !"".equals(smallpotraitIng)) {
            imageLoader.displayImage(smallpotraitIng, holder.potraitImg, options);
        } else {
            // Cancelling first keeps a portrait load still pending for this recycled view from
            // replacing the fallback picture.
            imageLoader.cancelDisplayTask(holder.potraitImg);
            holder.potraitImg.setImageResource(R.drawable.fans_icon_bg);
        }
        String nickname = list.get(postion).getNickname();
        holder.nickname.setText(nickname);
        // The user-level icon in holder.right is only shown for rows whose nickname is non-null
        // and non-empty.
        if (nickname != null && !"".equals(nickname)) {
            setAnchorName(holder.right, list.get(postion));
        } else {
            // Clearing the drawable keeps a recycled row from showing the level icon of the entry
            // it displayed before.
            holder.right.setImageDrawable(null);
        }
        // The noble icon is set for every row, whatever the nickname.
        seticonName(holder.img, list.get(postion));
        // The pick count is shown as given, followed by "个"; for example, 12 becomes "12个".
        holder.nicknumber.setText(list.get(postion).getPick_num() + "个");
        // The rank is the 1-based position passed to CommonUtils.createRankSpan as a string; for example,
        // position 0 gives "1". The list must therefore already be in rank order.
        holder.numrank.setText(CommonUtils.createRankSpan(context, String.valueOf(postion + 1)));
        return convertview;
    }

    class Holder {
        TextView numrank;
        ImageView potraitImg;
        TextView nickname;
        ImageView right;
        ImageView img;
        TextView nicknumber;
    }

    /**
     * The level image comes from getUser_c through CommonUtils.getUserGradeDrawable.
     */
    private void setAnchorName(ImageView v, ExpenseRankResponse.ExpenseRank u) {
        int user_c = u.getUser_c();
        Drawable gainGrade = CommonUtils.getUserGradeDrawable(user_c, context);
        // Whatever drawable the lookup returns replaces the image currently in the view.
        v.setImageDrawable(gainGrade);

    }

    /**
     * The noble image comes from getVip through CommonUtils.getNobleDrawable.
     */
    private void seticonName(ImageView v, ExpenseRankResponse.ExpenseRank u) {
        Drawable d = CommonUtils.getNobleDrawable(context, u.getVip());
        // The drawable returned for the vip value always replaces the view's image, so recycled
        // rows do not keep an earlier entry's icon.
        v.setImageDrawable(d);
    }

}
