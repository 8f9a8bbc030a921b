/*
 * Shows living.downloadPercent followed by a percent sign, so 42 becomes "42%". The value is read
 * when the runnable runs, not when it is posted.
 */
package com.belnelio.ui.live;

final class DownloadPercentRunnable implements Runnable {
    final LivingOld living;

    DownloadPercentRunnable(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void run() {
        living.downloadActive = true;
        living.downloadPercentText.setText(new StringBuilder(String.valueOf(String
                .valueOf(living.downloadPercent))).append("%")
                .toString());
    }
}
