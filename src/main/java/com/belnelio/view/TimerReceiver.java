/*
 * Rewrites the given timer view's text with TimerTextView.formatCurrentTime() each time a
 * broadcast reaches this receiver.
 */
package com.belnelio.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimerReceiver extends BroadcastReceiver {

    final TimerTextView textView;
    
    TimerReceiver(TimerTextView textView) {
		this.textView = textView;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		textView.setText(TimerTextView.formatCurrentTime());
	}
}
