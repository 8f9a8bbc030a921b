/*
 * Close button handler that dismisses the CommonDialog given at construction and takes no other
 * action.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class ChallengeDialogCloseListener implements View.OnClickListener {
    final ChuangJiangHu challenge;
    private final CommonDialog dialog;

    ChallengeDialogCloseListener(ChuangJiangHu challenge, CommonDialog dialog) {
        this.challenge = challenge;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
