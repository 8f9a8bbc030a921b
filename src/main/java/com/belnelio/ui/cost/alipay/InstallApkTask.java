/*
 * Runs on the UI thread after a download completes and launches the installer for the fragment's
 * apkFileName.
 */
package com.belnelio.ui.cost.alipay;

final class InstallApkTask implements Runnable {

	final DownloadStatusListener listener;
	
	InstallApkTask(DownloadStatusListener downloadStatusListener) {
		listener = downloadStatusListener;
	}

	@Override
	public final void run() {
		listener.fragment.installApk(listener.fragment.apkFileName, listener.fragment.getActivity());
	}
	

}
