package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's child views, so getView looks them up only when the row is first inflated.
 */
final class FamilyRankViewHolder2 {
	
	final FamilyRankAdapter2 adapter;

	ImageView  avatarView; 
	TextView rankView; 
	TextView numberView;
	TextView nameView;
	ImageView incomeIcon;
	ImageView spendIcon;
	
	FamilyRankViewHolder2(FamilyRankAdapter2 adapter) {
		this.adapter = adapter;
	}

}
