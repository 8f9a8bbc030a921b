/*
 * Receives the outcome of the speech service login started in FeedbackActivity.onCreate. A
 * non-null error is logged and a login-failed toast is shown; otherwise the success is logged. The
 * event and data callbacks do nothing.
 */
package com.belnelio.ui.feedback;

import android.os.Bundle;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.belnelio.util.CommonUtils;

final class SpeechLoginListener implements SpeechListener {

	SpeechLoginListener(FeedbackActivity context) {
		activity = context;
	}

	final FeedbackActivity activity;

	@Override
	public final void onEvent(int eventType, Bundle params) {
		
	}
	
	@Override
	public final void onData(byte[] buffer) {
		
	}
	
	@Override
	public final void onEnd(SpeechError error) {
		if (error != null) {
			activity.logger.error(error.getErrorDesc());
			CommonUtils.showToast(activity.getApplicationContext(), "登录失败");
		}else{
			activity.logger.info("iflytek is login success");
		}
	}

}
