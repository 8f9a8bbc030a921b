/*
 * Switches the download UI into its cancel state. It marks the download active, hides the progress
 * bar, icon and hint, shows the percent text, recolors the button and relabels it with the cancel
 * string.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;

final class DownloadCancelRunnable implements Runnable {
    final LivingOld living;

    DownloadCancelRunnable(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void run() {
        living.downloadActive = true;
        living.downloadProgress.setVisibility(View.INVISIBLE);
        living.downloadButtonText.setText(living.getString(R.string.download_cancel));
        living.downloadButton.setBackgroundColor(-14474461);
        living.downloadIcon.setVisibility(View.INVISIBLE);
        living.downloadHint.setVisibility(View.INVISIBLE);
        living.downloadPercentText.setVisibility(View.VISIBLE);
    }
}
