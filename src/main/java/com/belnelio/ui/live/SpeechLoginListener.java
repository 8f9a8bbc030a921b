/*
 * Receives the result of the speech service login. An error is logged and a login-failure toast is
 * shown; success is logged at info level. The data and event callbacks are ignored.
 */
package com.belnelio.ui.live;

import android.os.Bundle;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.belnelio.util.CommonUtils;

final class SpeechLoginListener implements SpeechListener {
	final Living living;

	SpeechLoginListener(Living living) {
		this.living = living;
	}

	@Override
	public final void onData(byte[] buffer) {

	}

	@Override
	public final void onEnd(SpeechError error) {
		// A null error means the login succeeded.
		if (error != null) {
			living.logger.error(error.getErrorDesc());
			CommonUtils.showToast(living.getApplicationContext(), "登录失败");
		} else {
			this.living.logger.info("iflytek is login success");
		}
	}

	@Override
	public final void onEvent(int eventType, Bundle params) {
	}
}
