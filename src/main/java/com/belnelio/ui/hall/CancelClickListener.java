/*
 * Dismisses the purchase-failure dialog it was given when its negative button is pressed, taking
 * no other action.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class CancelClickListener implements View.OnClickListener {
    final BuyCarCallback callback;
    private final CommonDialog dialog;

    CancelClickListener(BuyCarCallback callback, CommonDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
