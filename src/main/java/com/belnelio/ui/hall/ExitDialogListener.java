/*
 * Button handler for a HallActivity CommonDialog. onClick only dismisses the dialog it was given
 * and does not touch the activity.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class ExitDialogListener implements View.OnClickListener {
    final HallActivity activity;
    private final CommonDialog dialog;

    ExitDialogListener(HallActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
