/*
 * Starts or cancels the xiaoyaoji expression pack download on a tap, using the downloading and
 * downloadingPack fields on Living that the other pack buttons also check. Another pack in
 * progress brings the download_ing toast; otherwise a CHICKEN downloader is created, stored and
 * started with start3.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.c.ExpressionPackDownloader;
import com.belnelio.c.ExpressionType;
import com.belnelio.util.CommonUtils;

final class XiaoyaojiButtonListener implements View.OnClickListener {

    final Living living;

    XiaoyaojiButtonListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onClick(View view) {
        if (this.living.downloading) {
            if (this.living.downloadingPack.equals("xiaoyaoji")) {
                this.living.expressionDownloader.cancel();
            } else {
                CommonUtils.showToast(this.living, this.living
                        .getString(R.string.download_ing));
            }
        } else {
            this.living.downloading = true;
            this.living.downloadingPack = "xiaoyaoji";
            this.living.expressionDownloader = new ExpressionPackDownloader(this.living, this.living.downloadListener,
                    ExpressionType.CHICKEN);
            this.living.expressionDownloader.start3();
        }
    }
}
