/*
 * Exit button handler whose only effect is to dismiss the CommonDialog it was created with.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class ChallengeExitListener implements View.OnClickListener {
    final ChuangJiangHu challenge;
    private final CommonDialog dialog;

    ChallengeExitListener(ChuangJiangHu challenge, CommonDialog dialog) {
        this.challenge = challenge;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
