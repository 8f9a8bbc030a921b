/*
 * Caches the rank image, avatar, play icon, nickname and amount views of one weekly rank row.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class WeekRankViewHolder {
	
	ImageView rankImage;
	ImageView portrait;
	ImageView playIcon;
	TextView nickname;
	TextView spendText;
	final WeekRankAdapter adapter;
	WeekRankViewHolder(WeekRankAdapter weekRankAdapter)
	{
		this.adapter=weekRankAdapter;
	}
}
