/*
 * A tap during this pack's download calls cancel on the stored downloader, and a tap during
 * another pack's download shows the download_ing toast. Otherwise a RABBIT downloader is created,
 * stored on Living and started with start3.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.c.ExpressionPackDownloader;
import com.belnelio.c.ExpressionType;
import com.belnelio.util.CommonUtils;

/**
 * Starts or cancels the tusiji expression pack download. Only one pack downloads at a time,
 * tracked by downloading and downloadingPack.
 */
final class TusijiButtonListener implements View.OnClickListener {

    final Living living;

    TusijiButtonListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onClick(View view) {
        if (this.living.downloading) {
            if (this.living.downloadingPack.equals("tusiji")) {
                this.living.expressionDownloader.cancel();
            } else {
                CommonUtils.showToast(this.living,
                        this.living.getString(R.string.download_ing));
            }
        } else {
            // Both flags are set before the downloader starts, so a tap that arrives while it runs
            // reaches the branch above.
            this.living.downloading = true;
            this.living.downloadingPack = "tusiji";
            this.living.expressionDownloader = new ExpressionPackDownloader(this.living,
                    this.living.downloadListener, ExpressionType.RABBIT);
            this.living.expressionDownloader.start3();
        }
    }
}
