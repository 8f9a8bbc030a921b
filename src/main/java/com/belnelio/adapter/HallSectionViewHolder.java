/*
 * Holds view references for a row with left and right layouts, icons and labels plus title and
 * time texts, together with the EventAdapter given at construction.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HallSectionViewHolder {
	final EventAdapter outerAdapter;

	HallSectionViewHolder(final EventAdapter outerAdapter) {
		this.outerAdapter = outerAdapter;
	}

	LinearLayout leftLayout;
	LinearLayout rightLayout;
	ImageView leftIcon;
	ImageView rightIcon;
	TextView leftLabel;
	TextView rightLabel;
	TextView titleText;
	TextView timeText;
}
