/*
 * Starts or cancels the ali expression pack download from a button tap, using the downloading and
 * downloadingPack fields on Living that the other pack buttons also check. A tap during this
 * pack's download cancels it, and a tap during another pack's download shows the download_ing
 * toast.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.c.ExpressionPackDownloader;
import com.belnelio.c.ExpressionType;
import com.belnelio.util.CommonUtils;

final class AliButtonListener implements View.OnClickListener {

    final Living living;

    AliButtonListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onClick(View view) {
        if (this.living.downloading) {
            if (this.living.downloadingPack.equals("ali")) {
                this.living.expressionDownloader.cancel();
            } else {
                CommonUtils.showToast(this.living, this.living
                        .getString(R.string.download_ing));
            }
        } else {
            // Both flags are set before start3, so a repeat tap reaches the cancel branch above.
            this.living.downloading = true;
            this.living.downloadingPack = "ali";
            this.living.expressionDownloader = new ExpressionPackDownloader(this.living, this.living.downloadListener,
                    ExpressionType.ORACCOONDOG);
            this.living.expressionDownloader.start3();
        }
    }
}
