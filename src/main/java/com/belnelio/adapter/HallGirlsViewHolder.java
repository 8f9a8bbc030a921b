/*
 * Caches the views of one HallGirlsAdapter row, so recycled rows skip findViewById: a shared
 * header image plus two cells, each with layout, cover, count, name, badge and bottom bar.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HallGirlsViewHolder {
	final HallGirlsAdapter outerAdapter;

	HallGirlsViewHolder(final HallGirlsAdapter outerAdapter) {
		this.outerAdapter = outerAdapter;
	}

	ImageView headerImage;
	RelativeLayout headerLayout1;
	ImageView coverImage1;
	TextView numText1;
	TextView nameText1;
	ImageView nobleImage1;
	RelativeLayout bottomLayout1;
	RelativeLayout headerLayout2;
	ImageView coverImage2;
	TextView numText2;
	TextView nameText2;
	ImageView nobleImage2;
	RelativeLayout bottomLayout2;
}
