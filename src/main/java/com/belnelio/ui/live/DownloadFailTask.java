/*
 * Runnable that reports a failed download with a toast, then calls showDownloadProgress on the
 * activity.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

final class DownloadFailTask implements Runnable {
	DownloadFailTask(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void run() {
		CommonUtils.showToast(livingOld, livingOld.getString(R.string.download_fail));
		livingOld.showDownloadProgress();
	}
}
