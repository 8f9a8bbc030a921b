/*
 * Shows gifts in a grid, each with an icon, a price, a name and a background that marks the chosen
 * gift. Selection state is a single index: setSelection toggles it, and getView compares each
 * position against it to pick the background. Icons load through the shared ImageLoader, using
 * options passed in by the caller and a URL built from the gift id.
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

import com.belnelio.R;
import com.belnelio.bean.http.GiftInfoResponse;
import com.belnelio.util.Logger;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GiftItemPageAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<GiftInfoResponse.Gift> gifts;
	/**
	 * -1 means no gift is selected.
	 */
	private int selection = -1;
	private DisplayImageOptions options;

	public GiftItemPageAdapter(Context c, ArrayList<GiftInfoResponse.Gift> mGroups, DisplayImageOptions options) {
		super();
		mContext = c;
		gifts = mGroups;
        this.options = options;
	}

	/**
	 * The choice toggles: selecting the current index again clears it. Example: selection 3,
	 * setSelection(3) gives -1, and setSelection(5) gives 5. No refresh happens here, so the
	 * caller must notify the adapter to redraw the backgrounds.
	 */
	public void setSelection(int sel) {
		if (selection == sel) {
			selection = -1;
		} else
			selection = sel;
	}

	public int getSelection() {
		return selection;
	}

	@Override
	public int getCount() {
		// A null gift list reports zero cells.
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
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.player_gift_grid_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.gift_icon);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.giftBgLayout = (RelativeLayout) convertView.findViewById(R.id.gift_bg_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GiftInfoResponse.Gift gift = gifts.get(position);
		if (gift != null) {
		    // The icon URL is built from the gift id by CommonUtils.getGiftImageUrl.
		    String url = CommonUtils.getGiftImageUrl(gift.getGiftid(), mContext);
            Logger.getInstance().debug("url: "+url);
		    ImageLoader.getInstance().displayImage(url, holder.imageView, options);
			int coin = gift.getCoin();	
			String name = gift.getGift_name();
			// Price text is the coin count followed by the price string resource.
			holder.price.setText(String.valueOf(String.valueOf(coin)) + mContext.getResources().getString(R.string.price));
			// A missing name hides the label but keeps its space. The VISIBLE on the other branch
			// is needed because a recycled cell may have been hidden before.
			if (name == null) {
				holder.name.setVisibility(View.INVISIBLE);
			} else {
				holder.name.setText(name);
				holder.name.setVisibility(View.VISIBLE);
			}

			// Both branches set a background, so a recycled cell can't keep the selected look.
			if (position == selection) {
				holder.giftBgLayout.setBackgroundResource(R.drawable.living_gift_bg_select);
			} else {
				holder.giftBgLayout.setBackgroundResource(R.drawable.living_gift_bg);
			}
		
		}

		return convertView;
	}

	public final class ViewHolder {
		private ImageView imageView;
		private TextView price;
		private TextView name;
		private RelativeLayout giftBgLayout;
	}

}
