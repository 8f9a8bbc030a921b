/*
 * Sends the chat message when the keyboard's send or enter action is released.
 */
package com.belnelio.ui.live;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class LivingEditorActionListener implements TextView.OnEditorActionListener {
	final Living living;

	LivingEditorActionListener(Living living) {
		this.living = living;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId,
			KeyEvent event) {
		boolean result = true;
		// With no key event, nothing is sent, and returning false leaves the action to the
		// editor's default handling.
		if (event == null) {
			result = false;
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (actionId) {
			case EditorInfo.IME_NULL:
			case EditorInfo.IME_ACTION_SEND:
				this.living.sendChatMessage();
				break;
			default:
				break;
			}
		}
		return result;
	}

}
