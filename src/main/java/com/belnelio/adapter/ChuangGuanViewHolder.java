/*
 * Caches a stage row's six child views so that recycled rows skip findViewById.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ChuangGuanViewHolder {
	final ChuangGuanAdapter adapter;
	ChuangGuanViewHolder(ChuangGuanAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView head;
	TextView title;
	TextView tiLi;
	TextView winGet;
	TextView chanceGet;
	TextView button;
}
