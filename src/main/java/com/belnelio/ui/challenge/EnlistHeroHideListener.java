/*
 * Hide handler that closes the CommonDialog passed in at construction, with nothing else done.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class EnlistHeroHideListener implements View.OnClickListener {
    final EnlistHero hero;
    private final CommonDialog dialog;

    EnlistHeroHideListener(EnlistHero enlistHero, CommonDialog commonDialog) {
        this.hero = enlistHero;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
