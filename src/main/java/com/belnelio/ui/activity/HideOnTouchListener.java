/*
 * Touch listener that closes the activity's effect popup on any touch. It returns true, which
 * consumes the event.
 */
package com.belnelio.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class HideOnTouchListener implements View.OnTouchListener {
	final BaseActivity activity;

	HideOnTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.dismissEffectPopup();
		return true;
	}
}
