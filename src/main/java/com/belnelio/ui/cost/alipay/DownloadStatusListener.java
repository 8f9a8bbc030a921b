/*
 * Moves ApkDownloader callbacks, which run on the download thread, onto the UI thread by posting
 * tasks through the fragment's install button. The value logged as path is the download URL that
 * ApkDownloader passes.
 */
package com.belnelio.ui.cost.alipay;

final class DownloadStatusListener implements ApkDownloadListener {

	final InstallHelperFragment fragment;
	
	DownloadStatusListener(InstallHelperFragment installHelperFragment) {
		fragment = installHelperFragment;
	}

	@Override
	public final void onDownloadStart() {
		fragment.installButton.post(new ShowProgressTask(this));
	}

	@Override
	public final void onDownloadComplete(String path) {
		fragment.logger.debug("download file path: " + path);
		fragment.installButton.post(new InstallApkTask(this));
	}

	@Override
	public final void onDownloadFailed() {
		fragment.installButton.post(new DownloadFailedTask(this));
	}

}
