// Stand-in for the GDT ad SDK's internal WebViewClient of the ad view (obfuscated in the SDK, named
// here by its role).
package com.qq.e.ads;

import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
	AdWebViewClient(AdController controller) {
	}
}
