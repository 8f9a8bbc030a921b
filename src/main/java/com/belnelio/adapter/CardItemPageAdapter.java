/*
 * Fills a grid with bag entries that are either cards or other items. An entry whose numeric type
 * is above 1 shows its own URL with no caption or lock. Other entries take their image from
 * tipsdata, build a caption from its rcn_count and level, and show a lock when isready is nonzero.
 * Both kinds show an "X<n>" badge when gift_count is above 1. Selection is a toggled index kept
 * apart from the views, and bGiftBag picks the cell layout.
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
import com.belnelio.bean.http.CardBagResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CardItemPageAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CardBagResponse.BagInfo.UserBagInfo> cards;
	private DisplayImageOptions options;
	/**
	 * -1 means that nothing is selected.
	 */
	private int selection = -1;// 所选第几项
	/**
	 * Read only when a cell is inflated, so it chooses one layout for every cell this adapter
	 * creates.
	 */
	private boolean bGiftBag;

	public CardItemPageAdapter(Context c, ArrayList<CardBagResponse.BagInfo.UserBagInfo> cards, DisplayImageOptions options, boolean bGiftBag) {
		this.mContext = c;
		this.cards = cards;
		this.options = options;
		this.bGiftBag = bGiftBag;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return cards != null ? cards.size() : 0;
	}

	/**
	 * Calling with the current index clears it, and any other index replaces it. From 3,
	 * setSelection(3) gives -1 and setSelection(1) gives 1. No redraw is requested here.
	 */
	public void setSelection(int sel) {
		if (selection == sel)
			selection = -1;
		else
			selection = sel;
	}
	
	public int getSelection()	{
		return selection;
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (bGiftBag)
				convertView = LayoutInflater.from(mContext).inflate(R.layout.player_card_grid_item, null);
			else
				convertView = LayoutInflater.from(mContext).inflate(R.layout.card_store_grid_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.card_icon);
			holder.image_lock = (ImageView) convertView.findViewById(R.id.card_lock);
			holder.textNum = (TextView) convertView.findViewById(R.id.card_num);
			holder.text = (TextView) convertView.findViewById(R.id.card_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position < cards.size()) {
			String picUrl;
			// parseInt throws on a null or non-numeric type. Type "2" takes the plain-item branch,
			// while "1" or "0" takes the card branch.
			if (Integer.parseInt(cards.get(position).getType()) > 1) {
				picUrl = cards.get(position).getUrl();
				holder.text.setVisibility(View.INVISIBLE);
				holder.image_lock.setVisibility(View.GONE);
			} else {
				picUrl = cards.get(position).getTipsdata().getUrl();
				String text_msg = "";
				String rcn_count = cards.get(position).getTipsdata().getRcn_count();
				String level = cards.get(position).getTipsdata().getLevel();
				// Both "0" gives the unlevel text. Otherwise the parts are added in order:
				// rcn_count "2" with level "0" gives only card_has_rcn, and both nonzero gives
				// card_has_rcn followed by card_has_level. A null value is not "0", so it adds its
				// part.
				if ("0".equals(rcn_count) && "0".equals(level))
					text_msg = mContext.getResources().getString(R.string.card_unlevel);
				else {
					if (!"0".equals(rcn_count))
						text_msg += mContext.getResources().getString(R.string.card_has_rcn);
					if (!"0".equals(level))
						text_msg += mContext.getResources().getString(R.string.card_has_level);
				}
				// The lock is set on both paths here and hidden in the type-above-1 branch, so a
				// recycled cell never keeps a stale lock.
				if (cards.get(position).getIsready() != 0)
					holder.image_lock.setVisibility(View.VISIBLE);
				else
					holder.image_lock.setVisibility(View.GONE);

				holder.text.setText(text_msg);
				holder.text.setVisibility(View.VISIBLE);
			}

			// Both branches load picUrl with the options passed in by the caller.
			ImageLoader.getInstance().displayImage(picUrl, holder.imageView, options);

			// A count of 5 shows "X5". A count of 1 or less clears the text, so a recycled cell
			// drops its earlier badge.
			if (cards.get(position).getGift_count() > 1) {
				holder.textNum.setText("X" + String.valueOf(cards.get(position).getGift_count()));
			} else {
				holder.textNum.setText("");
			}
		}

		return convertView;
	}

	public final class ViewHolder {
		private ImageView imageView;
		private ImageView image_lock;
		private TextView textNum;
		private TextView text;
	}

}
