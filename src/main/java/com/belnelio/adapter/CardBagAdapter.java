/*
 * Supplies grid cells for a list of bag items, inflating one of two cell layouts chosen by the
 * playerMode flag given at construction; both layouts must contain the card_icon, card_lock,
 * card_num and card_text views. The list is kept by reference and read on every getView call, so
 * changes to it appear once notifyDataSetChanged is called. Cells are recycled through a
 * CardBagViewHolder kept as the view tag, which is why every branch below sets text and visibility
 * explicitly.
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
import com.belnelio.bean.http.CardBagResponse;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class CardBagAdapter extends BaseAdapter {

	private Context context;
	private boolean playerMode;
	private DisplayImageOptions imageOptions;
	private ArrayList<CardBagResponse.BagInfo.UserBagInfo> bagList;
	private int selectedIndex = -1;

	public CardBagAdapter(Context context, ArrayList<CardBagResponse.BagInfo.UserBagInfo> bagList,
			DisplayImageOptions imageOptions, boolean playerMode) {
		this.context = context;
		this.bagList = bagList;
		this.imageOptions = imageOptions;
		this.playerMode = playerMode;
	}

	@Override
	public int getCount() {
		return bagList != null ? bagList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return bagList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardBagViewHolder holder = null;
		if (convertView == null) {
			holder = new CardBagViewHolder(this);
			if (playerMode) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.player_card_grid_item, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.card_store_grid_item, null);
			}
			holder.icon = (ImageView) convertView.findViewById(R.id.card_icon);
			holder.lock = (ImageView) convertView.findViewById(R.id.card_lock);
			holder.num = (TextView) convertView.findViewById(R.id.card_num);
			holder.text = (TextView) convertView.findViewById(R.id.card_text);
			convertView.setTag(holder);
		} else {
			holder = (CardBagViewHolder) convertView.getTag();
		}
		// A position past the end of the list returns the recycled view without rebinding it.
		if (position < bagList.size()) {
			String url = "";
			// getType is parsed as an integer, so a non-numeric or null type throws
			// NumberFormatException. Types above 1 use the item's own image and hide the tip
			// (INVISIBLE keeps its space) and the lock.
			if (Integer.parseInt(bagList.get(position).getType()) > 1) {
				url = bagList.get(position).getUrl();
				holder.text.setVisibility(View.INVISIBLE);
				holder.lock.setVisibility(View.GONE);
			} else {
				url = bagList.get(position).getTipsdata().getUrl();
				String tip = "";
				String rcn_count = bagList.get(position).getTipsdata()
						.getRcn_count();
				String level = bagList.get(position).getTipsdata().getLevel();
				// Both counts "0" give card_unlevel; otherwise one string is appended for each
				// nonzero count. For example, rcn_count "2" with level "0" gives only
				// card_has_rcn.
				if ("0".equals(rcn_count) && "0".equals(level)) {
					tip = context.getResources().getString(
							R.string.card_unlevel);
				} else {
					if (!"0".equals(rcn_count)) {
						tip += context.getResources().getString(R.string.card_has_rcn);
					}
					if (!"0".equals(level)) {
						tip += context.getResources().getString(
								R.string.card_has_level);
					}
				}
				if (bagList.get(position).getIsready() != 0) {
					holder.lock.setVisibility(View.VISIBLE);
				} else {
					holder.lock.setVisibility(View.GONE);
				}
				holder.text.setText(tip);
				holder.text.setVisibility(View.VISIBLE);
			}
			ImageLoader.getInstance().displayImage(url, holder.icon, imageOptions);
			// Counts above 1 show as "X" plus the number, so 3 gives "X3"; 0 or 1 clear the text
			// so a recycled cell keeps no earlier count.
			if (bagList.get(position).getGift_count() > 1) {
				holder.num.setText("X"
						+ String.valueOf(bagList.get(position).getGift_count()));
			} else {
				holder.num.setText("");
			}
		}
		return convertView;
	}
}
