/*
 * Click handler for a charge prompt dialog: it dismisses the dialog, then opens
 * ChargeDetailActivity through Living.openCardPage with 0 as the last argument.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.ui.ad.ChargeDetailActivity;
import com.belnelio.view.CommonDialog;

final class ChargeDialogClickListener implements android.view.View.OnClickListener {

    final Living living;
    private final CommonDialog dialog;

    ChargeDialogClickListener(Living living, CommonDialog commonDialog) {
        this.living = living;
        dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Living.openCardPage(living, ChargeDetailActivity.class, 0);
    }
}
