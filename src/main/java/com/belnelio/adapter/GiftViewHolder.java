/*
 * Caches the background, icon, price and name views of one gift cell together with its adapter.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 礼物展示项的ViewHolder
 */
public final class GiftViewHolder {
	
	//整体礼物的背景
	RelativeLayout backgroundLayout;
	//礼物的图片
	ImageView icon;
	//礼物的价格
	TextView priceText;
	//礼物的名字
	TextView nameText;
	/**
	 * The adapter that created this holder, set once in the constructor.
	 */
	final GiftGridAdapter adapter;

	public GiftViewHolder(GiftGridAdapter adapter2)
	{
		this.adapter=adapter2;
	}
}
