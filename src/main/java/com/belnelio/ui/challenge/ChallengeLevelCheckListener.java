/*
 * Closes the result dialog and, when the hero level in the screen's lastResult is above the stored
 * heroLevel, opens the level-up dialog.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class ChallengeLevelCheckListener implements View.OnClickListener {
    final ChuangJiangHu challenge;
    private final CommonDialog dialog;

    ChallengeLevelCheckListener(ChuangJiangHu challenge, CommonDialog dialog) {
        this.challenge = challenge;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // For example, heroLevel 5 with a result level of 6 opens the level-up dialog; equal
        // levels do not.
        if (challenge.heroLevel < challenge.lastResult.getHero_level()) {
            challenge.showLevelUpDialog();
        }
    }
}
