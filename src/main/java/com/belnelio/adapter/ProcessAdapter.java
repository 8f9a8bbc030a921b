/*
 * Binds a list of Heloinfo card entries to list rows, one inflated progress_item layout per row.
 * Each row's child views are looked up once and kept in a Holder stored as the row's tag, so
 * recycled rows skip findViewById. getView fills the name, level, stat line, star count, picture
 * and checkbox from the entry at the given position. The list is kept by reference, so callers
 * that change it must call notifyDataSetChanged to redraw.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.Heloinfo;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ProcessAdapter extends BaseAdapter {
    /**
     * Filled in the constructor with the shared ImageLoader instance; getView uses it to start and
     * cancel each row's picture load.
     */
    private ImageLoader imageLoader = null;
    private Context context;
    private DisplayImageOptions options;
    // 模式为1、2、3时不显示选择框
    private int type;
    private ArrayList<Heloinfo> list;

    public ProcessAdapter(Context context, ArrayList<Heloinfo> list, int type) {
        this.context = context;
        this.list = list;
        // Display options built around the fetebg drawable, the same picture a row shows when it
        // has no image name.
        options = CommonUtils.buildDisplayOptions(R.drawable.fetebg);
        imageLoader = ImageLoader.getInstance();
        this.type = type;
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
        // The id is just the position, so ids shift whenever entries are added to or removed from
        // the list.
        return arg0;
    }

    @Override
    public View getView(final int arg0, View convertview, ViewGroup arg2) {
        Holder holder;
        // Only a row with no view to recycle is inflated and gets a new Holder; recycled rows
        // reuse the Holder set as their tag.
        if (convertview == null) {
            holder = new Holder();
            convertview = LayoutInflater.from(context).inflate(R.layout.progress_item, null);
            holder.cardimg = (ImageView) convertview.findViewById(R.id.cardimg);
            holder.name = (TextView) convertview.findViewById(R.id.name);
            holder.choose = (ImageView) convertview.findViewById(R.id.singlechoose);
            holder.level = (TextView) convertview.findViewById(R.id.cardlevel);
            holder.life = (TextView) convertview.findViewById(R.id.life);
            holder.star = (CardStar) convertview.findViewById(R.id.starlevel);
            convertview.setTag(holder);
        } else {
            holder = (Holder) convertview.getTag();
        }

        holder.name.setText(list.get(arg0).getName());
        // String.replace swaps every letter "t" in the cardlevel text for the level, so that
        // resource may contain "t" only where the level belongs.
        String userlevel = context.getString(R.string.cardlevel).replace("t",
                list.get(arg0).getLevel());
        holder.level.setText(userlevel);
        // Builds one line of five label and value pairs, separated by single spaces; the defense
        // label comes from getText, and string concatenation turns it into plain text.
        holder.life.setText(context.getString(R.string.life)
                + list.get(arg0).getHealth() + " "
                + context.getString(R.string.attack)
                + list.get(arg0).getDamage() + " "
                + context.getText(R.string.defense)
                + list.get(arg0).getDefense() + " "
                + context.getString(R.string.speed)
                + list.get(arg0).getSpeed() + " "
                + context.getString(R.string.leader)
                + list.get(arg0).getLeadership());
        int starNum = CommonUtils.parseIntSafe(list.get(arg0).getStar_level());
        // A parsed star level of 0 is raised to 1, so every row shows at least one star; for
        // example, "0" shows one star and "3" shows three.
        if (starNum == 0) {
            starNum = 1;
        }
        holder.star.showStars(starNum);
        String imgname = list.get(arg0).getHero_img();
        // A null or empty image name skips the image load for this row and shows the default picture.
        if (imgname != null && !"".equals(imgname)) {
            imageLoader.displayImage(imgname, holder.cardimg, options);
        } else {
            // Cancelling first stops a load still pending for the row this view showed before from
            // replacing the default picture.
            imageLoader.cancelDisplayTask(holder.cardimg);
            holder.cardimg.setImageResource(R.drawable.fetebg);
        }
        // Both checkbox states are set on every call, because a recycled row would otherwise keep
        // the checked look of the entry it showed before.
        if (list.get(arg0).isChoose) {
            holder.choose.setBackgroundResource(R.drawable.checkbox_click);
        } else {
            holder.choose.setBackgroundResource(R.drawable.checkbox_bg);
        }
        if (type == 1 || type == 2 || type == 3) {
            holder.choose.setVisibility(View.GONE);
        }
        return convertview;
    }

    class Holder {
        TextView name;
        ImageView cardimg;
        TextView level;
        TextView life;
        CardStar star;
        ImageView choose;
    }

}
