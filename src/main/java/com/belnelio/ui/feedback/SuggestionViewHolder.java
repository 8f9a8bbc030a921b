/*
 * Holds a row's time and message text views; the adapter stores it as the row's tag.
 */
package com.belnelio.ui.feedback;

import android.widget.TextView;

 public final class SuggestionViewHolder {

	public SuggestionViewHolder(FeedbackActivity context) {
		activity = context;
	}

	final FeedbackActivity activity;

	TextView timeView;
	TextView messageView;

}
