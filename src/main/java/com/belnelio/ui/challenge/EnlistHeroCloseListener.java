/*
 * Close button handler whose single action is dismissing the stored CommonDialog.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class EnlistHeroCloseListener implements View.OnClickListener {
    final EnlistHero hero;
    private final CommonDialog dialog;

    EnlistHeroCloseListener(EnlistHero enlistHero, CommonDialog commonDialog) {
        this.hero = enlistHero;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
