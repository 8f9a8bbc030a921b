/*
 * Dismisses NetworkSwitchReceiver's mobile-data warning dialog if it is still showing, and does
 * nothing else.
 */
package com.belnelio.service;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final NetworkSwitchReceiver receiver;

    ExitClickListener(NetworkSwitchReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View v) {
        if (receiver.warningDialog != null && receiver.warningDialog.isShowing()) {
            receiver.warningDialog.dismiss();
        }
    }
}
