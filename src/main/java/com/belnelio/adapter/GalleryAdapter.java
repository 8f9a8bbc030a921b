/*
 * Supplies banner images for a gallery and makes a list of several banners look endless. getCount
 * reports a huge count when there is more than one banner, and getItem and getView fold the
 * position back into the list with a modulo. Each row is banner_item, with its ImageView stored
 * directly as the view tag. Images load through one shared ImageLoader, using display options
 * built from the banner drawable.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.bean.http.AdColumnBean;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AdColumnBean> list;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions options;

	public GalleryAdapter(ArrayList<AdColumnBean> list, Context context) {
		this.list = list;
		this.context = context;
		options = CommonUtils.buildDisplayOptions(R.drawable.banner);
        imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// With two or more banners the count is Integer.MAX_VALUE, so the gallery can keep
		// scrolling. One banner gives a count of 1, and an empty list gives 0.
		return list.size() > 1 ? Integer.MAX_VALUE : list.size();
		
	}

	@Override
	public Object getItem(int position) {
		// Example: with 3 banners, position 7 maps to 7 % 3 = 1, the second banner.
		return list.get(position % list.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
			img = (ImageView) convertView.findViewById(R.id.bannerimg);
			convertView.setTag(img);

		} else {
			img = (ImageView) convertView.getTag();
		}
		// In the endless case every index goes through position % size.
		if (list.size() > 1) {
			if (list.get(position % list.size()).getImg() != null) {
				// imgname is the text after the last "/". For an empty img string it is "", so no
				// load is started.
				String imgname = list.get(position % list.size()).getImg().split("/")[list.get(position % list.size())
						.getImg().split("/").length - 1];
				if (!"".equals(list.get(position % list.size())) && !"".equals(imgname)) {
					imageLoader.displayImage(list.get(position % list.size()).getImg(), img, options);
				}
			}
		} else {
			// With one banner the count is 1, so position is 0 and indexes the list directly.
			if (list.get(position%list.size()).getImg() != null) {
				String imgname = list.get(position).getImg().split("/")[list.get(position).getImg().split("/").length - 1];
				if (!"".equals(list.get(position)) && !"".equals(imgname)) {
					
					imageLoader.displayImage(list.get(position).getImg(), img, options);
				}
			}
		}
		return convertView;
	}

}
