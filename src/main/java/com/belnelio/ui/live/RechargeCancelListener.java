/*
 * Negative-button handler for the recharge prompt that SendGiftCallback2 shows when coins run
 * short; clicking it only dismisses the prompt.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class RechargeCancelListener implements View.OnClickListener {
    final SendGiftCallback2 parent;
    private final CommonDialog dialog;

    RechargeCancelListener(SendGiftCallback2 giftCallback, CommonDialog commonDialog) {
        parent = giftCallback;
        dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
