/*
 * Closes the purchase-success dialog through callback.activity.loadingDialog2, which must be
 * assigned before the button is clicked.
 */
package com.belnelio.ui.hall;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final BuyCarCallback callback;

    DismissDialogListener(BuyCarCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadingDialog2.dismiss();
    }
}
