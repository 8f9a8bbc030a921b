package com.belnelio.ui.live;

import android.content.DialogInterface;

final class ChatTargetCancelListener implements DialogInterface.OnCancelListener {

    final Living living;

    ChatTargetCancelListener(Living living) {
        this.living = living;
    }

    /**
     * Cancelling the dialog changes nothing in Living.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
