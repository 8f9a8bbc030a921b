/*
 * Click handler for the cancel button of useCardDialog, the same dialog ConfirmGiftDialogListener
 * closes before acting.
 */
package com.belnelio.ui.live;

import android.view.View;

/**
 * Cancel only closes useCardDialog; nothing is sent.
 */
final class CancelGiftDialogListener
        implements View.OnClickListener {
    CancelGiftDialogListener(Living living) {
        this.living = living;
    }

    final Living living;

    @Override
    public final void onClick(View view) {
        this.living.useCardDialog.dismiss();
    }
}
