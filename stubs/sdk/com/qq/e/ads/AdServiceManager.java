// Stand-in for the GDT ad SDK's com.qq.e.ads.AdServiceManager: remembers the last ad view.
package com.qq.e.ads;

public class AdServiceManager {
	private static AdView adView;

	public static void setAdview(AdView view) {
		adView = view;
	}
}
