/*
 * Button handler for a HallActivity dialog. onClick only dismisses the CommonDialog it was
 * constructed with and takes no other action.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class ConfirmDialogListener implements View.OnClickListener {
    final HallActivity activity;
    private final CommonDialog dialog;

    ConfirmDialogListener(HallActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
