/*
 * Binds fight card slots to a grid, where each slot's fight_flag selects one of three looks. A
 * "has" slot shows the hero image, loaded with the shared ImageLoader, together with a "click
 * change" label. An "unAdd" slot shows an add image with a "click add" label. Any other flag shows
 * an unopened image with the label hidden. Cell views are reused through a ViewHolder stored in
 * the tag.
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
import com.belnelio.bean.http.CardUserInfoResponse;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 卡牌Gridview适配器
 */
public class CardFightAdapter extends BaseAdapter {
	private Context mContext;
	private int openFightCardNum;
	private DisplayImageOptions fightOptions;
	private ArrayList<CardUserInfoResponse.FightCardInfo.SingleCardInfo> fightCardList;
	
	public CardFightAdapter(Context c, ArrayList<CardUserInfoResponse.FightCardInfo.SingleCardInfo> fightInfoList, int count) {
		// The options are built once, with the default head as their placeholder, and reused for
		// every hero image load.
		fightOptions = CommonUtils.buildDisplayOptions(R.drawable.card_default_head);
		mContext = c;
		fightCardList = fightInfoList;
		openFightCardNum = count;
	}

	@Override
	public int getCount() {
		return fightCardList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Integer 0 instead of an element when the list is null.
		return fightCardList != null ? fightCardList.get(position) : 0;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.card_fight_grid_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.card_fight_img);
			holder.textInfo = (TextView) convertView.findViewById(R.id.card_info_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position < fightCardList.size()) {
			// The label is made visible first because the last branch hides it, and a recycled
			// cell may carry that hidden state.
			holder.textInfo.setVisibility(View.VISIBLE);
			String strFlag = fightCardList.get(position).getFight_flag();
			// The constant is compared first, so a null flag never throws and falls through to the
			// unopened look.
			if ("has".equals(strFlag)) {
				String heroimg = fightCardList.get(position).getHero_img();
				// A null or empty hero URL skips the image load and shows the default head.
				if (heroimg != null && !"".equals(heroimg)) {
					ImageLoader.getInstance().displayImage(heroimg, holder.imageView, fightOptions);
				} else {
					// Cancelling the pending load stops a hero image requested for this cell's
					// earlier position from replacing the default head.
					ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
					holder.imageView.setImageResource(R.drawable.card_default_head);
				}
				holder.textInfo.setText(mContext.getResources().getString(R.string.click_change));
			} else if ("unAdd".equals(strFlag)) {
				holder.imageView.setImageResource(R.drawable.card_fight_unadd);
				holder.textInfo.setText(mContext.getResources().getString(R.string.click_add));
			} else {
				// Any flag that is neither "has" nor "unAdd", null included, ends up here.
				holder.imageView.setImageResource(R.drawable.card_fight_unopen);
				holder.textInfo.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}
	
	public final class ViewHolder	{
		private ImageView imageView;
		private TextView textInfo;
	}

}
