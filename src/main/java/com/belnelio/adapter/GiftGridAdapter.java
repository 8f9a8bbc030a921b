/*
 * Builds a grid of gifts, each cell showing the icon from CommonUtils.getGiftImageUrl with the
 * caller's placeholder options, the coin price with the R.string.price suffix, and the name. At
 * most one cell is selected at a time, and its background is living_gift_bg_select instead of
 * living_gift_bg. toggleSelection only changes the stored position, so the grid repaints only
 * after the adapter is notified. Each inflated view keeps a GiftViewHolder as its tag.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.GiftInfoResponse;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.Logger;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 礼物展示的gridview的适配器
 */
public final class GiftGridAdapter extends BaseAdapter {
	
	private ArrayList<GiftInfoResponse.Gift> gifts;
	private DisplayImageOptions placeholderIcon;
	private Context context;
	
	/**
	 * -1 means no gift is selected; getSelectedPosition returns this value unchanged.
	 */
	private int selectedPosition = -1;
	
	public GiftGridAdapter(Context context, ArrayList<GiftInfoResponse.Gift> gifts, DisplayImageOptions placeholderIcon) {
		this.context = context;
		this.gifts = gifts;
		this.placeholderIcon = placeholderIcon;
	}
	
	/**
	 * 切换选中的位置，再次选中同一位置时取消选中
	 */
	public void toggleSelection(int position) {
		// Tapping the selected cell again deselects it: selected 3, toggle(3) gives -1, and
		// toggle(5) gives 5.
		if (selectedPosition == position) {
			selectedPosition = -1;
		} else {
			selectedPosition = position;
		}
	}
	
	/**
	 * 获取选中的位置，未选中时为-1
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
		return gifts != null ? gifts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder = null;
		if (convertView == null) {
			holder = new GiftViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.player_gift_grid_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.gift_icon);
			holder.priceText = (TextView) convertView.findViewById(R.id.price);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.gift_bg_layout);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		
		GiftInfoResponse.Gift gift = gifts.get(position);
		// A null entry skips all binding, so the cell keeps whatever a recycled view last showed.
		if (gift != null) {
			int giftId = gift.getGiftid();
			String url = CommonUtils.getGiftImageUrl(giftId, context);
			Logger.getInstance().debug("url: " + url);
			ImageLoader.getInstance().displayImage(url, holder.icon, placeholderIcon);
			int price = gift.getCoin();
			String name = gift.getGift_name();
			String priceStr = String.valueOf(price);
			holder.priceText.setText(priceStr + context.getResources().getString(R.string.price));
			if (name == null) {
				// INVISIBLE rather than GONE keeps the name's space, so cells stay the same
				// height.
				holder.nameText.setVisibility(View.INVISIBLE);
			} else {
				holder.nameText.setText(name);
				holder.nameText.setVisibility(View.VISIBLE);
			}
			// Both branches set a background so a recycled cell never keeps the selected look.
			if (position == selectedPosition) {
				//选中时的背景
				holder.backgroundLayout.setBackgroundResource(R.drawable.living_gift_bg_select);
			} else {
				holder.backgroundLayout.setBackgroundResource(R.drawable.living_gift_bg);
			}
		}
		return convertView;
	}
}
