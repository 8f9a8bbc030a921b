/*
 * Positive-button handler for the recharge prompt from SendGiftCallback2. It dismisses the prompt,
 * then reaches LivingOld through the parent callback's living field and opens recharge.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class RechargeConfirmListener implements View.OnClickListener {
    final SendGiftCallback2 parent;
    private final CommonDialog dialog;

    RechargeConfirmListener(SendGiftCallback2 giftCallback, CommonDialog commonDialog) {
        parent = giftCallback;
        dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        parent.living.openRecharge();
    }
}
