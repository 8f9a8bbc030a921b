/*
 * Builds rows for a list of CollectInfo items shown in a CollectOrSeenFragment. selectMode
 * switches between two displays: mode 1 hides the choose icon and shows the online marker for
 * items whose live_minute is not "0", while any other value shows the choose icon. Each item's
 * isDel flag picks the choose icon drawable and the row background. setSelectMode only stores the
 * value, so rows change only when the list is redrawn. getCount reads items.size() directly, so
 * the list must not be null.
 */
package com.belnelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.CollectInfo;
import com.belnelio.ui.collect.CollectOrSeenFragment;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class CollectAdapter extends BaseAdapter {

	private CollectOrSeenFragment fragment;
	private DisplayImageOptions imageOptions;
	private int selectMode;
	private ImageLoader imageLoader = null;
	private ArrayList<CollectInfo> items;

	public CollectAdapter(CollectOrSeenFragment fragment, ArrayList<CollectInfo> items) {
		this.fragment = fragment;
		this.items = items;
		imageOptions = CommonUtils
				.buildDisplayOptions(R.drawable.header_search);
		imageLoader = ImageLoader.getInstance();
	}

	public int getSelectMode() {
		return selectMode;
	}

	public void setSelectMode(int selectMode) {
		this.selectMode = selectMode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new CollectViewHolder(this);
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.collect_item, null);
			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.anchorimg);
			viewHolder.roomType = (TextView) convertView
					.findViewById(R.id.roomtype);
			viewHolder.grade = (ImageView) convertView
					.findViewById(R.id.grade);
			viewHolder.enterTime = (TextView) convertView
					.findViewById(R.id.entertime);
			viewHolder.anchorName = (TextView) convertView
					.findViewById(R.id.anchorname);
			viewHolder.chooseImage = (ImageView) convertView
					.findViewById(R.id.chooseimg);
			viewHolder.online = (ImageView) convertView
					.findViewById(R.id.online);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CollectViewHolder) convertView.getTag();
		}
		// The background is set on every bind so that recycled rows all start from the same frame.
		viewHolder.avatar.setBackgroundResource(R.drawable.fans_icon_bg);
		String url = items.get(position).getFace_url();
		// With a URL the image loads asynchronously; without one the pending load is cancelled so
		// that an earlier row's image cannot arrive in this recycled view, and the image is then
		// cleared.
		if (url != null && !"".equals(items.get(position).getFace_url())) {
			imageLoader.displayImage(url, viewHolder.avatar, imageOptions);
		} else {
			imageLoader.cancelDisplayTask(viewHolder.avatar);
			viewHolder.avatar.setImageDrawable(null);
		}
		// The grade drawable comes from CommonUtils, keyed by the item's mclass value.
		viewHolder.grade.setBackgroundDrawable(CommonUtils.
			getEmceeGradeDrawable(items.get(position).getMclass(), fragment.getActivity()));
		viewHolder.anchorName.setText(CommonUtils.removeWhitespace(items
				.get(position).getNick_name()));
		String text = fragment.getString(R.string.lasttime);
		// Shows the lasttime label, then live_minute, then a fixed literal suffix.
		String time = text + items.get(position).getLive_minute() + "分钟";
		viewHolder.enterTime.setText(time);
		viewHolder.roomType.setVisibility(View.GONE);
		// live_minute is compared as the text "0": in that case the time and online marker are
		// hidden, while "15", for example, shows the time.
		if (("0").equals(items.get(position).getLive_minute())) {
			viewHolder.enterTime.setVisibility(View.GONE);
			viewHolder.online.setVisibility(View.GONE);
		} else {
			viewHolder.enterTime.setVisibility(View.VISIBLE);
			if (selectMode == 1) {
				viewHolder.online.setVisibility(View.VISIBLE);
			} else {
				viewHolder.online.setVisibility(View.GONE);
			}
		}
		// The tag is reset on every bind so a recycled icon never carries a previous row's item.
		viewHolder.chooseImage.setTag(items.get(position));
		if (selectMode == 1) {
			// INVISIBLE keeps the icon's space so the row layout does not shift between modes.
			viewHolder.chooseImage.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.chooseImage.setVisibility(View.VISIBLE);
		}
		if (items.get(position).isDel) {
			viewHolder.chooseImage
					.setBackgroundResource(R.drawable.edit_choose);
			convertView.setBackgroundColor(fragment.getActivity()
					.getResources()
					.getColor(R.color.collect_seen_item_select_color));
		} else {
			viewHolder.chooseImage.setBackgroundResource(R.drawable.edit);
			convertView.setBackgroundColor(fragment.getActivity()
					.getResources()
					.getColor(R.color.collect_seen_item_normal_color));
		}
		return convertView;
	}

}
