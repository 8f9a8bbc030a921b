/*
 * Leaves the room when a kick notice's getTuid matches the registered user's uid as a string; null
 * notices and notices for other users are ignored.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.KickUserResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

final class KickUserListener implements ChangeListener {
	final LivingOld outer;

	KickUserListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void notifyChanged(Object obj) {
		KickUserResponse response = (KickUserResponse) obj;
		String myUid = String.valueOf(BelneLioApplication.getInstance().getRegister().getUid());
		if (response != null && response.getTuid().equals(myUid)) {
			// The "X" in the kick_out text is replaced by getFnickname() with its whitespace
			// removed.
			String msg = this.outer.getString(R.string.kick_out).replace(
					"X",
					CommonUtils.removeWhitespace(response.getFnickname()));
			// A resumeCount of 0 becomes 1, and any other value is kept; kickedOut and
			// kickedMessage are set before exitRoom runs.
			if (BelneLioApplication.getInstance().resumeCount == 0) {
				BelneLioApplication.getInstance().resumeCount = 1;
			}
			BelneLioApplication.getInstance().kickedOut = true;
			BelneLioApplication.getInstance().kickedMessage = msg;
			outer.exitRoom();
		}
	}
}
