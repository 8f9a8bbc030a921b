/*
 * Click handler for the cancel button of cardSendDialog, holding the Living activity that owns
 * that dialog.
 */
package com.belnelio.ui.live;

import android.view.View;

/**
 * Cancel only closes cardSendDialog; nothing is sent.
 */
final class CancelDialogListener
        implements View.OnClickListener {
    CancelDialogListener(Living living) {
        this.living = living;
    }

    final Living living;

    @Override
    public final void onClick(View view) {
        this.living.cardSendDialog.dismiss();
    }
}
