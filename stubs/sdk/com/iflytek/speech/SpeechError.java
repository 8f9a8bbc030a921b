// Stand-in for iFlytek MSC's com.iflytek.speech.SpeechError (no stand-in call fails, so none is made).
package com.iflytek.speech;

public class SpeechError extends Exception {
	public String getErrorDesc() {
		return getMessage();
	}
}
