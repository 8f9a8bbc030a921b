/*
 * Caches the four child views of a card cell so that recycled cells skip findViewById.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class CardBagViewHolder {
	final CardBagAdapter adapter;

	public CardBagViewHolder(CardBagAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	TextView text;
	TextView num;
	ImageView lock;
}
