/*
 * Caches one history row's dot image, background layout, time and content texts for reuse when
 * UserCenterHistoryAdapter recycles the row.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HistoryViewHolder {
	final UserCenterHistoryAdapter outerAdapter;

	HistoryViewHolder(final UserCenterHistoryAdapter outerAdapter) {
		this.outerAdapter = outerAdapter;
	}

	ImageView pointImage;
	LinearLayout mainLayout;
	TextView timeText;
	TextView contentText;
}
