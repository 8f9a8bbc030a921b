/*
 * Posted when a download starts. On the UI thread it swaps the install button for the progress
 * bar, so the button cannot be pressed mid-download.
 */
package com.belnelio.ui.cost.alipay;

import android.view.View;

final class ShowProgressTask implements Runnable {

	final DownloadStatusListener listener;
	
	ShowProgressTask(DownloadStatusListener downloadStatusListener) {
		listener = downloadStatusListener;
	}

	@Override
	public final void run() {
		listener.fragment.downloadProgressBar.setVisibility(View.VISIBLE);
		listener.fragment.installButton.setVisibility(View.GONE);
	}
}
