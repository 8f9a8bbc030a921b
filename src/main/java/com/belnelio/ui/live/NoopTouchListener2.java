package com.belnelio.ui.live;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener2 implements View.OnTouchListener {
	final Living living;

	NoopTouchListener2(Living living) {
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
