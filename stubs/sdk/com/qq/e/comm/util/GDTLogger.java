// Stand-in for the GDT ad SDK's internal logger (obfuscated in the SDK as com.qq.e.a.*, named here by its role).
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
	private static final String TAG = "gdt_ad";

	/** 1 turns on WebView debugging in the ad view; off in the stand-in. */
	public static int debugMode = 0;

	public static void d(String tag, String message) {
		Log.d(TAG, tag + " " + message);
	}

	public static void d(String message) {
		Log.d(TAG, message);
	}
}
