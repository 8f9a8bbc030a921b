/*
 * Click handler that dismisses the CommonDialog it was built with, so one class serves the buttons
 * of any such dialog.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class DismissDialogListener implements View.OnClickListener {

    final Living living;

    private final CommonDialog dialog;

    DismissDialogListener(Living living, CommonDialog dialog) {
        this.living = living;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
