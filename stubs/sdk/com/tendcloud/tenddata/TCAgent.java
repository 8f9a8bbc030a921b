// Stand-in for TalkingData's com.tendcloud.tenddata.TCAgent: analytics calls return without effect.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TCAgent {
	public static void init(Context context) {
	}

	public static void setReportUncaughtExceptions(boolean enable) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}
}
