/*
 * Starts or cancels the download of the "tusiji" expression pack, using the shared single-download
 * state of LivingOld.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.c.ExpressionPackDownloader;
import com.belnelio.c.ExpressionType;
import com.belnelio.util.CommonUtils;

final class RabbitDownloadClickListener implements View.OnClickListener {
    final LivingOld livingOld;

    RabbitDownloadClickListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onClick(View view) {
        // Clicking while this pack downloads cancels it. While a different pack downloads, the
        // click is refused with a "downloading" toast.
        if(this.livingOld.downloading) {
            if(this.livingOld.downloadKey.equals("tusiji")) {
                this.livingOld.downloader.cancel();
            } else {
                CommonUtils.showToast(this.livingOld, this.livingOld.getString(R.string.download_ing));
            }
        } else {
            // Setting the flag and key before start() marks the download as running for any click
            // that follows.
            this.livingOld.downloading = true;
            this.livingOld.downloadKey = "tusiji";
            this.livingOld.downloader = new ExpressionPackDownloader(this.livingOld, this.livingOld.requestHelper, ExpressionType.RABBIT);
            this.livingOld.downloader.start();
        }

    }
}
