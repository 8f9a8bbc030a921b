/*
 * Caches a collect row's seven child views so that recycled rows skip findViewById.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CollectViewHolder {
	final CollectAdapter adapter;

	CollectViewHolder(CollectAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatar;
	TextView anchorName;
	TextView enterTime;
	TextView roomType;
	ImageView grade;
	ImageView chooseImage;
	ImageView online;
}
