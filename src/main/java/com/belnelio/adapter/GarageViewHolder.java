/*
 * Caches the five views of one garage cell together with the adapter that created it.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GarageViewHolder {
	TextView title;
	ImageView image;
	TextView startText;
	ImageView statusIcon;
	TextView timeText;
	final GarageAdapter adapter;

	GarageViewHolder(GarageAdapter adapter)
	{
		this.adapter=adapter;
	}
}
