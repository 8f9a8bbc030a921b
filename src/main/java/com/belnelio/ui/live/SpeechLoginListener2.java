/*
 * Callback for the iFlytek speech login. When onEnd gets an error, it logs the error description
 * and shows a fixed toast. Without an error it logs success. The data and event callbacks do
 * nothing.
 */
package com.belnelio.ui.live;

import android.os.Bundle;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.belnelio.util.CommonUtils;

final class SpeechLoginListener2 implements SpeechListener {
	SpeechLoginListener2(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void onData(byte[] data) {
	}

	public final void onEnd(SpeechError error) {
		if (error != null) {
			livingOld.logger.error(error.getErrorDesc());
			CommonUtils.showToast(livingOld.getApplicationContext(), "\u767b\u5f55\u5931\u8d25");
			return;
		} else {
			livingOld.logger.info("iflytek is login success");
			return;
		}
	}

	public final void onEvent(int eventType, Bundle data) {
	}
}
