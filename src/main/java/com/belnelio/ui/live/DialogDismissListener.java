/*
 * Closes the given CommonDialog on click, behaving the same as DialogDismissClickListener; nothing
 * else happens on the tap.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class DialogDismissListener implements android.view.View.OnClickListener {

    final Living living;
    private final CommonDialog dialog;

    DialogDismissListener(Living living, CommonDialog commonDialog) {
        this.living = living;
        dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
