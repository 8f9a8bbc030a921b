/*
 * Confirm button for a challenge prompt. It starts the adventure for the stage info it was given,
 * passing 1 as the second argument, and then closes the prompt dialog.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.bean.http.ChuangGuanInfo;
import com.belnelio.view.CommonDialog;

final class ChallengeConfirmListener implements View.OnClickListener {
    final ChuangJiangHu challenge;
    private final ChuangGuanInfo info;
    private final CommonDialog dialog;

    ChallengeConfirmListener(ChuangJiangHu challenge, ChuangGuanInfo info, CommonDialog dialog) {
        this.challenge = challenge;
        this.info = info;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The adventure call runs before the dismiss, so the dialog is still open while
        // startAdventure executes.
        challenge.startAdventure(info, 1);
        dialog.dismiss();
    }
}
