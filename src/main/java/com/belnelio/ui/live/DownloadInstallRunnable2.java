/*
 * Marks the download active and relabels the download button with the install string. It then
 * disables the button so further taps are ignored.
 */
package com.belnelio.ui.live;

import com.belnelio.R;

final class DownloadInstallRunnable2 implements Runnable {
    final LivingOld living;

    DownloadInstallRunnable2(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void run() {
        living.downloadActive = true;
        living.downloadButtonText.setText(living.getString(R.string.download_install));
        living.downloadButton.setEnabled(false);
    }
}
