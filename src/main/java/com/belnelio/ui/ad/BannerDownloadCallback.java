package com.belnelio.ui.ad;

import com.belnelio.c.UrlDownloadListener;
import com.belnelio.c.UrlDownloader;
import com.belnelio.download.DownloadHelper;

final class BannerDownloadCallback implements UrlDownloadListener {
	final BannerActivity activity;

	BannerDownloadCallback(BannerActivity act) {
		activity = act;
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onProgress(int fileSize, int downLoadFileSize,
			String fileName) {
		if (!activity.currentDownloadUrl.equals(fileName)) {
			activity.currentDownloadUrl = fileName;
			activity.initNotification();
			fileName = fileName.substring(fileName.lastIndexOf("/") + 1);

			activity.showDownloadProgress(
					downLoadFileSize * 100 / fileSize, fileName);
		} else {
			activity.updateDownloadPercent(downLoadFileSize * 100 / fileSize);
		}
	}

	@Override
	public final void onError() {
		UrlDownloader.stop();
		activity.notificationManager.cancel(DownloadHelper.APK_NOTIFITICATION);
	}

	@Override
	public final void onComplete(String filePath) {
		activity.notificationManager.cancel(DownloadHelper.APK_NOTIFITICATION);
		BannerActivity.installApk(filePath,
				activity.getApplication());
	}
}
