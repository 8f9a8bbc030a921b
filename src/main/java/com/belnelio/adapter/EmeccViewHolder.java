/*
 * Caches a label row's check icon and name text so that recycled rows skip lookups.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class EmeccViewHolder {
	ImageView checkIcon;
	TextView nameText;
	final EmeccSelectAdapter adapter;
	EmeccViewHolder(EmeccSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
