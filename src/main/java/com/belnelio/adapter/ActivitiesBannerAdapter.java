/*
 * Binds a list of activity records to banner rows. Each row shows the activity image, loaded
 * through the shared ImageLoader with a banner placeholder, and an overlay text that appears once
 * the activity's end time has passed. getView finds a row's views through an
 * ActivitiesBannerViewHolder stored as the view tag. It resets the image and the overlay before
 * binding because rows are recycled.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.ActivitiesData;
import com.belnelio.util.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ActivitiesBannerAdapter extends BaseAdapter {

	private Context context;

	private List<ActivitiesData> activities;
	private DisplayImageOptions imageOptions;

	private ImageLoader imageLoader = null;

	public ActivitiesBannerAdapter(List<ActivitiesData> activities,
			Context context) {
		this.activities = activities;
		this.context = context;
		imageOptions = CommonUtils.buildDisplayOptions(R.drawable.banner);
		 imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return this.activities.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView bannerImageView;
		TextView layerTextView;
		ActivitiesBannerViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.my_activities_banner_item, null);

			bannerImageView = (ImageView) convertView
					.findViewById(R.id.bannerimg);
			layerTextView = (TextView) convertView.findViewById(R.id.layer);

			viewHolder = new ActivitiesBannerViewHolder(this);
			viewHolder.bannerImage = bannerImageView;
			viewHolder.layerText = layerTextView;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ActivitiesBannerViewHolder) convertView.getTag();
			bannerImageView = viewHolder.bannerImage;
			layerTextView = viewHolder.layerText;
		}

		ActivitiesData data = this.activities.get(position);
		// Stops any load still pending for this recycled ImageView from an earlier position, then
		// shows the placeholder and hides the overlay, so items without a usable image URL do not
		// keep the previous row's picture.
		imageLoader.cancelDisplayTask(bannerImageView);
		bannerImageView.setImageResource(R.drawable.banner);
		layerTextView.setVisibility(View.GONE);

		if (null != this.activities.get(position).getImg()) {
			String[] str_array = this.activities.get(position).getImg()
					.split("/");
			// Only URLs with at least one slash load: "img/a.jpg" splits into two parts and loads,
			// while "a.jpg" gives one part and keeps the placeholder.
			if (str_array.length > 1) {
				String fileName = str_array[(-1 + str_array.length)];
				if ("".equals(this.activities.get(position)) || "".equals(fileName)) {
					
				}else{
					imageLoader.displayImage(this.activities.get(position).getImg(),
							bannerImageView, imageOptions);
					
					boolean isEnded = isEnded(data.getEnd_time());// 活动是否结束
					if (isEnded) {
						layerTextView.setVisibility(View.VISIBLE);
					} else {
						layerTextView.setVisibility(View.GONE);
					}
				}
			}
		}

		return convertView;
	}

	/**
	 * 活动是否结束
	 */
	private static boolean isEnded(String timeStr) {
		// Starts as ended, so a time that fails to parse counts as ended and shows the overlay.
		boolean isEnded = true;
		// Parsing is minute-precise and equality falls to the ended branch, so an end time of
		// 18:30 today counts as ended from 18:30 on.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			date = formatter.parse(timeStr);// 活动最晚结束时间
			Date nowDate = new Date();
			long time = nowDate.getTime();// 当前时间
			if (date.getTime() > time) {
				isEnded = false;
			}else{
				isEnded = true;
			}
		} catch (ParseException e) {

		}
		return isEnded;
	}
}
