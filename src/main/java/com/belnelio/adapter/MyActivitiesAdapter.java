/*
 * Lists activity banners. Each row resets to the banner placeholder, loads the entry's image
 * through the shared ImageLoader, and shows a layer over it when the activity's end time has
 * passed. Hander keeps a recycled row's image and text views.
 */
package com.belnelio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.ActivitiesData;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyActivitiesAdapter extends BaseAdapter {
	private List<ActivitiesData> list;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions options;
	private Context context;

	public MyActivitiesAdapter(List<ActivitiesData> list, Context context) {
		this.list = list;
		this.context = context;
		// Display options use the banner drawable as the placeholder.
		this.options = CommonUtils.buildDisplayOptions(R.drawable.banner);
		imageLoader = ImageLoader.getInstance();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img;
		TextView layer;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_activities_banner_item, null);
			img = (ImageView) convertView.findViewById(R.id.bannerimg);
			layer = (TextView) convertView.findViewById(R.id.layer);
			Hander hander = new Hander();
			hander.setImg(img);
			hander.setTextview(layer);
			convertView.setTag(hander);
		} else {
			Hander hander = (Hander) convertView.getTag();
			img = hander.getImg();
			layer = hander.getTextview();
		}
		ActivitiesData data = list.get(position);
		// Cancelling any pending load and resetting image and layer before binding keeps a
		// recycled row from showing the previous entry's picture or layer.
		imageLoader.cancelDisplayTask(img);
		img.setImageResource(R.drawable.banner);
		layer.setVisibility(View.GONE);
		if (data.getImg() != null) {
			// The URL must split on "/" into at least two parts whose last part is non-empty;
			// "a.png" splits into one part and is not loaded.
			String[] imgArray = list.get(position).getImg().split("/");
			if (imgArray.length > 1) {
				String imgname = imgArray[imgArray.length - 1];
				if (!"".equals(list.get(position)) && !"".equals(imgname)) {
					imageLoader.displayImage(list.get(position).getImg(), img,
							options);
					// The layer is shown only when an image was requested. Otherwise it stays
					// hidden.
					if (checkActivityEndtime(data.getEnd_time())) {
						layer.setVisibility(View.VISIBLE);
					} else {
						layer.setVisibility(View.GONE);
					}
				}
			}
		}
		return convertView;
	}

	@SuppressLint("SimpleDateFormat")
	private boolean checkActivityEndtime(String endTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Starting at true makes an unparseable end time count as ended, since the catch leaves
		// the value unchanged.
		boolean ended = true;

		try {
			Date endDate = sdf.parse(endTime);
			long cur = new Date().getTime();
			if (endDate.getTime() > cur) {
				// 活动未结束
				ended = false;
			} else {
				ended = true;
			}

		} catch (ParseException e) {
		}

		return ended;

	}

	/**
	 * Holds the two views of one row, stored as that row's tag.
	 */
	class Hander {
		ImageView img;
		TextView textview;

		public ImageView getImg() {
			return img;
		}

		public void setImg(ImageView img) {
			this.img = img;
		}

		public TextView getTextview() {
			return textview;
		}

		public void setTextview(TextView textview) {
			this.textview = textview;
		}

	}

}
