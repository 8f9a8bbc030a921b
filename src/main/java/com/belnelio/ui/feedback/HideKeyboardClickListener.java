/*
 * Hides the soft keyboard for the feedback input box whenever the view it is attached to is
 * clicked.
 */
package com.belnelio.ui.feedback;

import android.view.View;

import com.belnelio.util.CommonUtils;

final class HideKeyboardClickListener implements View.OnClickListener {
	
	HideKeyboardClickListener(FeedbackActivity context) {
		activity = context;
	}

	final FeedbackActivity activity;

	@Override
	public final void onClick(View v) {
		CommonUtils.toggleSoftKeyboard(false, activity,activity.inputEdit);
	}

}
