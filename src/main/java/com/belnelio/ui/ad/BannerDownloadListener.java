package com.belnelio.ui.ad;

import android.os.Environment;
import android.webkit.DownloadListener;

import com.belnelio.c.UrlDownloader;

final class BannerDownloadListener implements DownloadListener {
	final BannerActivity activity;

	BannerDownloadListener(BannerActivity act) {
		activity = act;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		if (!BannerActivity.lastDownloadUrl.equals(url)) {
			BannerActivity.lastDownloadUrl = url;
			new UrlDownloader(activity.getApplicationContext(),
					activity.downloadCallback, url, Environment
							.getExternalStorageDirectory() + "/belnelio").start();
		}
	}

}
