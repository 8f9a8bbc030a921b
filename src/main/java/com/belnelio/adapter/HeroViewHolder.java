/*
 * Caches the six views of one hero row so HeroAdapter.getView can refill a recycled row without
 * new lookups.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.ui.live.CardStar;

final class HeroViewHolder {
	final HeroAdapter adapter;
	
    HeroViewHolder(HeroAdapter adapter) {
    	this.adapter = adapter;
    }
	ImageView cardImage;
	ImageView chooseIcon;
	TextView nameText;
	TextView levelText;
	TextView lifeText;
	CardStar starLevel;
}
