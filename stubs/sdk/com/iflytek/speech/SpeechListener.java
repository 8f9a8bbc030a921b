// Stand-in for iFlytek MSC's com.iflytek.speech.SpeechListener (answer of SpeechUser.login).
package com.iflytek.speech;

import android.os.Bundle;

public interface SpeechListener {
	void onEvent(int eventType, Bundle params);

	void onData(byte[] buffer);

	void onEnd(SpeechError error);
}
