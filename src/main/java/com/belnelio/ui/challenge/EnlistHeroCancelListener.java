/*
 * Cancel button handler that just dismisses the CommonDialog it was given.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class EnlistHeroCancelListener implements View.OnClickListener {
    final EnlistHero hero;
    private final CommonDialog dialog;

    EnlistHeroCancelListener(EnlistHero enlistHero, CommonDialog commonDialog) {
        this.hero = enlistHero;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
