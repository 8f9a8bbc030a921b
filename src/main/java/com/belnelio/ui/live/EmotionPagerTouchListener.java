package com.belnelio.ui.live;

import android.view.MotionEvent;
import android.view.View;

final class EmotionPagerTouchListener implements View.OnTouchListener {
	final Living living;

	EmotionPagerTouchListener(Living living) {
		this.living = living;
	}

	/**
	 * Returning false leaves the event unconsumed, so the view's normal touch handling still runs.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent me) {
		return false;
	}
}
