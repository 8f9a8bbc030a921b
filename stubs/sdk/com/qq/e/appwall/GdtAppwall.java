// Stand-in for the GDT ad SDK's app wall com.qq.e.appwall.GdtAppwall: it opens nothing.
package com.qq.e.appwall;

import android.content.Context;

public class GdtAppwall {
	public static void init(Context context, String appId, boolean testAd) {
	}

	public static void showAppwall() {
	}
}
