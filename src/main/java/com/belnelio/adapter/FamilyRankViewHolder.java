/*
 * Caches a ranking row's five child views so that recycled rows skip findViewById.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FamilyRankViewHolder {
	final FamilyRankAdapter adapter;
	FamilyRankViewHolder(FamilyRankAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatar;
	TextView leaderName;
	ImageView incomeNumber;
	TextView rankText;
	TextView familyName;
}
