/*
 * Starts or cancels the jinguanzh expression pack download from a button tap, sharing the download
 * flags on Living with the other pack buttons. A tap during this pack's download cancels it, and a
 * tap during another pack's download shows a busy toast. Otherwise a GOLDCURATOR downloader is
 * created and started.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.c.ExpressionPackDownloader;
import com.belnelio.c.ExpressionType;
import com.belnelio.util.CommonUtils;

final class JinguanzhButtonListener implements View.OnClickListener {

    final Living living;

    JinguanzhButtonListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onClick(View view) {
        if (this.living.downloading) {
            if (this.living.downloadingPack.equals("jinguanzh")) {
                this.living.expressionDownloader.cancel();
            } else {
                CommonUtils.showToast(this.living, this.living
                        .getString(R.string.download_ing));
            }
        } else {
            // downloading and downloadingPack are set before start3, so a repeat tap takes the
            // cancel branch.
            this.living.downloading = true;
            this.living.downloadingPack = "jinguanzh";
            // The downloader is stored on Living so that a later tap can call cancel on it.
            this.living.expressionDownloader = new ExpressionPackDownloader(this.living, this.living.downloadListener,
                    ExpressionType.GOLDCURATOR);
            this.living.expressionDownloader.start3();
        }
    }
}
