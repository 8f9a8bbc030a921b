/*
 * Keeps one flag in the "guideinfo" preferences file that records whether the guide has been
 * shown.
 */
package com.belnelio.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class GuideStore {
	private static SharedPreferences prefs;
	private static GuideStore instance = null;

	private GuideStore() {}
	
	public static GuideStore getInstance(Context context) {
		if (instance == null) {
			instance = new GuideStore();
		}
		
		// The static prefs are reassigned on every call, and every static method below reads them,
		// so getInstance must run first.
		prefs = context.getSharedPreferences("guideinfo", Context.MODE_PRIVATE);
		
		return instance;
	}

	public static void markGuideShown()  {
		prefs.edit().putBoolean("guidesix", true).commit();
	}
	
	public static boolean isGuideShown() {
		return prefs.getBoolean("guidesix", false);
	}
	
	/**
	 * 清除引导页标记
	 */
	public static void clearGuide() {
		prefs.edit().clear().commit();
	}
}
