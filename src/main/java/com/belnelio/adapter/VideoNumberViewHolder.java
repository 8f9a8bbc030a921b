/*
 * Caches the id text, price text and buy button of one video-number cell, plus its adapter.
 */
package com.belnelio.adapter;

import android.widget.Button;
import android.widget.TextView;

final class VideoNumberViewHolder {
	TextView goodId;
	TextView moneyText;
	Button buyButton;
	final VideoNumberAdapter adapter;
	VideoNumberViewHolder(VideoNumberAdapter adapter)
	{
		this.adapter=adapter;
	}
}
