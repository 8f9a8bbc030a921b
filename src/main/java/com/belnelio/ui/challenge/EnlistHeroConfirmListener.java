/*
 * Confirm button handler that opens recharge through the EnlistHero screen and then closes the
 * prompt dialog.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class EnlistHeroConfirmListener implements View.OnClickListener {
    final EnlistHero hero;
    private final CommonDialog dialog;

    EnlistHeroConfirmListener(EnlistHero enlistHero, CommonDialog commonDialog) {
        this.hero = enlistHero;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        hero.openRecharge();
        dialog.dismiss();
    }
}
