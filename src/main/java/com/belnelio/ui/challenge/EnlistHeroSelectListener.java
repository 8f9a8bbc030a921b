/*
 * Click handler that recruits directly into its stored slot, passing 0 as the second argument, and
 * then closes the selection dialog.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class EnlistHeroSelectListener implements View.OnClickListener {
    final EnlistHero hero;
    private final int slot;
    private final CommonDialog dialog;

    EnlistHeroSelectListener(EnlistHero enlistHero, int i, CommonDialog commonDialog) {
        this.hero = enlistHero;
        this.slot = i;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        // The slot is fixed when the listener is built, so each slot needs its own listener.
        hero.directRecruit(slot, 0);
        dialog.dismiss();
    }
}
