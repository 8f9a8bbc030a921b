// Stand-in for Tencent MTA's com.tencent.stat.StatConfig: settings are accepted and ignored.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
	public static void setDebugEnable(boolean enable) {
	}

	public static void setAppKey(Context context, String appKey) {
	}
}
