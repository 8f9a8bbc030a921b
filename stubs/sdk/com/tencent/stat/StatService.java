// Stand-in for Tencent MTA's com.tencent.stat.StatService: analytics calls return without effect.
package com.tencent.stat;

import android.content.Context;

public class StatService {
	public static void trackCustomEvent(Context context, String eventId, String... args) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
