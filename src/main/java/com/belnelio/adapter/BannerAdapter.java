/*
 * Supplies the views for a banner carousel, showing each AdColumnBean's image through the shared
 * ImageLoader with the banner drawable as placeholder. When more than one banner exists, the
 * adapter reports a practically endless count and maps every position back onto the list with a
 * modulo, so the carousel can keep scrolling. Each view is inflated from banner_item once, and its
 * ImageView is kept as the view's tag so recycled views skip the lookup.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.AdColumnBean;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Banner广告位的广告adapter
 */
public final class BannerAdapter extends BaseAdapter {

	/**
	 * Held by reference, so getCount and getItem always reflect the list's current contents.
	 */
	private ArrayList<AdColumnBean> banners;
	private Context context;
	private DisplayImageOptions placeholderIcon;
	private ImageLoader imageLoader = null;

	public BannerAdapter(ArrayList<AdColumnBean> banners, Context context) {
		this.banners = banners;
		this.context = context;
		// Built once here and shared by every banner view, rather than rebuilt on each getView
		// call.
		placeholderIcon = CommonUtils.buildDisplayOptions(R.drawable.banner);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// With two or more banners the count is Integer.MAX_VALUE so the carousel never reaches an
		// end; with zero or one banner the real size is returned.
		return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
	}

	@Override
	public Object getItem(int position) {
		// Wraps the position onto the list: with 3 banners, position 7 maps to index 1. The modulo
		// would throw ArithmeticException on an empty list, but getCount is then 0, so no item is
		// requested.
		return banners.get(position % banners.size());
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView bannerImage;

		// First use inflates the layout and stores the ImageView as the tag; a recycled view reads
		// it back instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.banner_item, null);
			bannerImage = (ImageView) convertView.findViewById(R.id.bannerimg);

			convertView.setTag(bannerImage);
		} else {
			bannerImage = (ImageView) convertView.getTag();
		}

		// Only the multi-banner branch needs the modulo, because a single-banner count equals the
		// real size.
		if (banners.size() > 1) {
			if (banners.get(position % banners.size()).getImg() != null) {
				// The last path segment of the URL is empty only when the URL itself is the empty
				// string, so such entries get no load.
				String file = banners.get(position % banners.size()).getImg()
						.split("/")[banners.get(position % banners.size())
						.getImg().split("/").length - 1];
				if (!"".equals(banners.get(position % banners.size()))) {
					if (!"".equals(file)) {

						imageLoader
								.displayImage(banners.get(position % banners.size()).getImg(),
										bannerImage,
										placeholderIcon);
					}
				}
			}
		} else {

			if (banners.get(position % banners.size()).getImg() != null) {
				String file = banners.get(position).getImg().split("/")[banners
						.get(position).getImg().split("/").length - 1];
				if (!"".equals(banners.get(position))) {
					if (!"".equals(file)) {
						imageLoader.displayImage(banners.get(position).getImg(), bannerImage,
								placeholderIcon);
					}
				}
			}
		}

		return convertView;
	}

}
