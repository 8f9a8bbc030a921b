/*
 * Restores the download progress view through showDownloadProgress, then clears the emotionLoading
 * flag.
 */
package com.belnelio.ui.live;

final class ResetStateTask implements Runnable {
	ResetStateTask(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void run() {
		livingOld.showDownloadProgress();
		livingOld.emotionLoading = false;
	}
}
