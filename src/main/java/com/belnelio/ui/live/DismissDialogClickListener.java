/*
 * Click listener that dismisses the CommonDialog it was built with, whichever view is clicked.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    final LivingOld living;
    private final CommonDialog dialog;

    DismissDialogClickListener(LivingOld livingOld, CommonDialog commonDialog) {
        this.living = livingOld;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
