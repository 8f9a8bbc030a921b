/*
 * Listens for apply-alert messages and, when the alert type is "pass" or "cancel", hands the
 * activity's current intent back to its onNewIntent.
 */
package com.belnelio.ui.live;

import com.belnelio.bean.tcp.receive.ApplyAlertResponse;
import com.belnelio.observer.ChangeListener;

final class ApplyAlertObserver implements ChangeListener {
	final Living living;

	ApplyAlertObserver(Living living) {
		this.living = living;
	}

	@Override
	public final void notifyChanged(Object chatMessage) {
		ApplyAlertResponse resp = (ApplyAlertResponse) chatMessage;
		if (resp != null) {
			// The alert type must be non-null here; any other type is ignored.
			if (resp.getAlert_type().equals("pass")) {
				living.onNewIntent(living.getIntent());
			} else if (resp.getAlert_type().equals("cancel")) {
				living.onNewIntent(living.getIntent());
			}
		}
	}
}
