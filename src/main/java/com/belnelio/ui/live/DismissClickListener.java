/*
 * Click handler that closes the CommonDialog it was built with and does nothing else on click.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class DismissClickListener implements View.OnClickListener {
    final LivingOld living;
    private final CommonDialog dialog;

    DismissClickListener(LivingOld livingOld, CommonDialog commonDialog) {
        living = livingOld;
        dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
