// Stand-in for the GDT ad SDK's internal table of advertised app downloads (obfuscated in the SDK,
// named here by its role). Only a clicked ad adds to it, and no ad is ever shown, so it stays empty.
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

class DownloadRegistry {
	private static final Map<String, AppDownloadInfo> downloads = new HashMap<String, AppDownloadInfo>();

	static synchronized AppDownloadInfo get(String packageName) {
		return downloads.get(packageName);
	}

	static synchronized AppDownloadInfo getByDownloadId(long downloadId) {
		for (AppDownloadInfo info : downloads.values()) {
			if (info.getDownloadId() == downloadId) {
				return info;
			}
		}
		return null;
	}

	static synchronized void remove(String packageName) {
		downloads.remove(packageName);
	}

	static synchronized boolean isEmpty() {
		return downloads.isEmpty();
	}
}
