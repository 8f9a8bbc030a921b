/*
 * On any touch, stops the public chat list from auto-scrolling and restarts a five-second timer by
 * removing message 2 from sunHandler and posting it again with a 5000 ms delay.
 */
package com.belnelio.ui.live;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

final class TouchKeepAliveListener implements View.OnTouchListener {
	final Living living;

	TouchKeepAliveListener(Living living) {
		this.living = living;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent me) {
		this.living.sunHandler.removeMessages(2);
		this.living.publicChatList
				.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		this.living.sunHandler.sendEmptyMessageDelayed(2, 5000);
		// Returning false leaves the touch to the list itself, so scrolling still works.
		return false;
	}
}
