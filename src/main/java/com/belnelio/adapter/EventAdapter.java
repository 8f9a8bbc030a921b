/*
 * Shows the event zone as a list whose rows alternate sides: even positions fill the right-hand
 * layout and odd positions the left-hand one. Each row's HTML content is rendered with
 * Html.fromHtml and a UrlImageGetter scaled by a ratio picked once from screen density. The
 * event's face image and formatted event time go into the icon and label on the visible side. Rows
 * are reused through a HallSectionViewHolder stored in the row's tag.
 */
package com.belnelio.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.EventBean;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.view.UrlImageGetter;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 活动专区
 *
 */
public final class EventAdapter extends BaseAdapter {

    private HallActivity activity;
    private ArrayList<EventBean> events;
    private ImageLoader imageLoader = null;
    /**
     * Scale passed to UrlImageGetter for inline HTML images; set once in the constructor.
     */
    private float imageRatio;

    public EventAdapter(HallActivity activity, ArrayList<EventBean> events) {
        super();
        this.activity = activity;
        this.events = events;
        imageLoader = ImageLoader.getInstance();
        float scale = DeviceUtils.getScreenDensity(activity);
        // A density above 1.5 picks ratio 2.5, otherwise 1.5; a density of 2.0 gives 2.5, and
        // exactly 1.5 gives 1.5.
        if (scale > 1.5) {
            imageRatio = 2.5f;
        } else {
            imageRatio = 1.5f;
        }
    }

    @Override
    public final int getCount() {
        return  events.size();
    }

    @Override
    public final Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        HallSectionViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_big_event, null);
            viewHolder = new HallSectionViewHolder(this);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.leftname);
            viewHolder.leftLayout = (LinearLayout) convertView.findViewById(R.id.left_layout);
            viewHolder.leftIcon = (ImageView) convertView.findViewById(R.id.left_img);
            viewHolder.leftLabel = (TextView) convertView.findViewById(R.id.left_time);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.rightname);
            viewHolder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_layout);
            viewHolder.rightIcon = (ImageView) convertView.findViewById(R.id.right_img);
            viewHolder.rightLabel = (TextView) convertView.findViewById(R.id.right_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HallSectionViewHolder) convertView.getTag();
        }
        String faceImageUrl = events.get(position).getFace_img();
        // The placeholder drawable is read from resources on every getView call and handed to
        // UrlImageGetter as its default drawable.
        Drawable defaultDrawable = activity.getResources().getDrawable(R.drawable.html_img_bg);
        // Even rows (0, 2, 4…) hide the left layout and use titleText, rightIcon and rightLabel;
        // odd rows use the mirrored set. Every visibility is set in both branches because a
        // recycled row may last have shown the other side.
        if (position % 2 == 0) {
            viewHolder.leftLayout.setVisibility(View.GONE);
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setVisibility(View.GONE);
            viewHolder.titleText.setText(Html.fromHtml(events.get(position).getContent(), 
                    new UrlImageGetter(imageRatio, defaultDrawable, viewHolder.titleText), null));
            // A null or empty face URL cancels any pending load and clears the icon, so a recycled
            // row does not keep the previous event's image.
            if (faceImageUrl != null && !"".equals(faceImageUrl)) {
                imageLoader.displayImage(faceImageUrl, viewHolder.rightIcon, 
                        CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
            } else {
                imageLoader.cancelDisplayTask(viewHolder.rightIcon);
                viewHolder.rightIcon.setImageDrawable(null);
            }
            // The formatted event time goes in the label on the same side as the icon.
            viewHolder.rightLabel.setText(CommonUtils.
                    formatDisplayTime(events.get(position).getEvent_time()));
        } else {
            // Odd positions mirror the even branch onto the left-hand views.
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            viewHolder.rightLayout.setVisibility(View.GONE);
            viewHolder.titleText.setVisibility(View.GONE);
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.timeText.setText(Html.fromHtml(events.get(position).getContent(), 
                    new UrlImageGetter(imageRatio, defaultDrawable, viewHolder.timeText), null));
            if (faceImageUrl != null && !"".equals(faceImageUrl)) {
                imageLoader.displayImage(faceImageUrl, viewHolder.leftIcon, 
                        CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
            } else {
                imageLoader.cancelDisplayTask(viewHolder.leftIcon);
                viewHolder.leftIcon.setImageDrawable(null);
            }
            viewHolder.leftLabel.setText(CommonUtils.
                    formatDisplayTime(events.get(position).getEvent_time()));
        }
        return convertView;
    }
}
