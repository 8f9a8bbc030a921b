// Stand-in for iFlytek MSC's com.iflytek.speech.SpeechUser: login always succeeds.
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechUser {
	private static final SpeechUser user = new SpeechUser();

	public static SpeechUser getUser() {
		return user;
	}

	public boolean login(Context context, String userName, String password, String params,
			final SpeechListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onEnd(null);
			}
		});
		return true;
	}
}
