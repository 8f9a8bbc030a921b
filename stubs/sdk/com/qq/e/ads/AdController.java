// Stand-in for the GDT ad SDK's internal ad controller behind AdView (obfuscated in the SDK, named
// here by its role): no ad is fetched, the ad page is empty, so nothing visible is shown.
package com.qq.e.ads;

import android.app.Activity;

class AdController {
	static int adHeight;
	static int adWidth;

	private AdView adView;
	private AdListener listener;

	AdController(Activity activity, AdSize size, String posId) {
	}

	void setAdView(AdView adView) {
		this.adView = adView;
	}

	void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	String buildAdPage(AdRequest request) {
		return "<html></html>";
	}

	void onExposed() {
	}

	void onHidden() {
	}

	void onShown() {
	}
}
