/*
 * Hides the soft keyboard for the feedback input box on every touch of the list. It returns false
 * so the list still handles the touch and can scroll.
 */
package com.belnelio.ui.feedback;

import android.view.MotionEvent;
import android.view.View;

import com.belnelio.util.CommonUtils;

final class HideKeyboardTouchListener implements View.OnTouchListener {
	
	HideKeyboardTouchListener(FeedbackActivity context) {
		activity = context;
	}

	final FeedbackActivity activity;

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		CommonUtils.toggleSoftKeyboard(false, activity, activity.inputEdit);
		return false;
	}

}
