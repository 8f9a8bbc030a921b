/*
 * Renders a list of events as a two-sided timeline, where the row's position decides which side
 * holds the HTML content and which holds the avatar and time. getView reuses rows through a Holder
 * stored as the view's tag, so each call must set every visibility and image again. Content is
 * parsed with Html.fromHtml, and inline images go through a UrlImageGetter built with the
 * density-based scale and a placeholder drawable. Avatars load through the shared ImageLoader with
 * round display options, or fall back to a fixed icon when the URL is empty.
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
import com.belnelio.view.UrlImageGetter;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BigEventAdapter extends BaseAdapter {

	private HallActivity activity;
	/**
	 * The caller's list is stored as given and read on every getCount and getView, so changing it
	 * needs a notifyDataSetChanged call on this adapter.
	 */
	private ArrayList<EventBean> list;
	private ImageLoader imageLoader = null;
	private float scale;
	
	public BigEventAdapter(HallActivity activity, ArrayList<EventBean> list) {
		this.activity = activity;
		this.list = list;
		imageLoader = ImageLoader.getInstance();
		// Factor handed to UrlImageGetter for images inside event content: 2.5 on screens denser
		// than 1.5, otherwise 1.5 (a density of exactly 1.5 gets 1.5).
		if(DeviceUtils.getScreenDensity(activity) > 1.5)
			scale = 2.5f;
		else
			scale = 1.5f;
	}
	
	@Override
	public int getCount() {
		 return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow an event if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A null convertView means a fresh row, so it is inflated and its child views are cached
		// in a Holder; a recycled row gets its Holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_big_event, null);
			holder = new Holder();
			holder.leftname = (TextView)convertView.findViewById(R.id.leftname);
			holder.leftlayout = (LinearLayout) convertView.findViewById(R.id.left_layout);
			holder.leftimg = (ImageView)convertView.findViewById(R.id.left_img);
			holder.lefttime = (TextView)convertView.findViewById(R.id.left_time);
			holder.rightname = (TextView)convertView.findViewById(R.id.rightname);
			holder.rightlayout = (LinearLayout) convertView.findViewById(R.id.right_layout);
			holder.rightimg = (ImageView)convertView.findViewById(R.id.right_img);
			holder.righttime = (TextView)convertView.findViewById(R.id.right_time);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		String url = list.get(position).getFace_img();
		
		// Fetched again on each call and handed only to the UrlImageGetter of the text being
		// bound.
		Drawable defaultDrawable = activity.getResources().getDrawable(R.drawable.html_img_bg);
		
		// Parity picks the side: position 0 shows the text on the left with the avatar and time on
		// the right, position 1 is mirrored, position 2 matches position 0, and so on.
		if(position % 2 == 0) {
			// All four visibilities are set in both branches because a recycled row may come from
			// the other parity and would otherwise show both sides or neither.
			holder.leftlayout.setVisibility(View.GONE);
			holder.rightlayout.setVisibility(View.VISIBLE);
			holder.leftname.setVisibility(View.VISIBLE);
			holder.rightname.setVisibility(View.GONE);
			// Each bind builds a new UrlImageGetter tied to the TextView that receives the text.
			holder.leftname.setText(Html.fromHtml(list.get(position).getContent(), new UrlImageGetter(scale,defaultDrawable,holder.leftname), null));
			if(url != null && !"".equals(url)) {
				imageLoader.displayImage(url, holder.rightimg, CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
			}else {
				// Cancelling any load still pending on this recycled ImageView keeps an earlier
				// row's avatar from arriving after the fallback icon is set.
				imageLoader.cancelDisplayTask(holder.rightimg);
				holder.rightimg.setImageResource(R.drawable.fans_icon_bg);
			}
			holder.righttime.setText(CommonUtils.formatDisplayTime(list.get(position).getEvent_time()));
		}else {
			holder.leftlayout.setVisibility(View.VISIBLE);
			holder.rightlayout.setVisibility(View.GONE);
			holder.leftname.setVisibility(View.GONE);
			holder.rightname.setVisibility(View.VISIBLE);
			holder.rightname.setText(Html.fromHtml(list.get(position).getContent(), new UrlImageGetter(scale,defaultDrawable,holder.rightname), null));
			if(url != null && !"".equals(url)) {
				imageLoader.displayImage(url, holder.leftimg, CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
			}else {
				imageLoader.cancelDisplayTask(holder.leftimg);
				holder.leftimg.setImageResource(R.drawable.fans_icon_bg);
			}
			// On odd rows the time goes in the left column, next to the avatar.
			holder.lefttime.setText(CommonUtils.formatDisplayTime(list.get(position).getEvent_time()));
		}
		return convertView;
	}
	
	class Holder {
		TextView leftname;
		LinearLayout leftlayout;
		ImageView leftimg;
		TextView lefttime;
		TextView rightname;
		LinearLayout rightlayout;
		ImageView rightimg;
		TextView righttime;
	}
}
