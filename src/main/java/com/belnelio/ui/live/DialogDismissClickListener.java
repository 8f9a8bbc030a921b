/*
 * Click handler that only dismisses the CommonDialog passed to its constructor; no state in Living
 * changes.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class DialogDismissClickListener implements android.view.View.OnClickListener {

    final Living living;
    private final CommonDialog dialog;

    DialogDismissClickListener(Living living, CommonDialog commonDialog) {
        this.living = living;
        dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
