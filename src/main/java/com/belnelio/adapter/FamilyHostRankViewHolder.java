package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's child views, so getView looks them up only when the row is first inflated.
 */
final class FamilyHostRankViewHolder {
	
	final FamilyHostRankAdapter adapter;

	ImageView  avatarView; 
	TextView rankView; 
	TextView numberView;
	TextView nameView;
	ImageView incomeIcon;
	ImageView spendIcon;
	
	FamilyHostRankViewHolder(FamilyHostRankAdapter adapter) {
		this.adapter = adapter;
	}

}
