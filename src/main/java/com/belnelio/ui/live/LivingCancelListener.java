package com.belnelio.ui.live;

import android.content.DialogInterface;

/**
 * Cancel listener for a dialog of Living; cancelling adds no behaviour beyond closing the dialog.
 */
final class LivingCancelListener implements DialogInterface.OnCancelListener {
    final Living living;

    LivingCancelListener(Living living) {
        this.living = living;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
