package com.belnelio.ui.live;

import android.content.DialogInterface;

final class LivingCancelListener2 implements DialogInterface.OnCancelListener {

    final Living living;

    LivingCancelListener2(Living living) {
        this.living = living;
    }

    /**
     * Cancelling the dialog changes nothing in Living.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
