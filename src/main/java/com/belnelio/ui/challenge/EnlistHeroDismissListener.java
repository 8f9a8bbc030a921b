/*
 * Click handler that dismisses its CommonDialog and leaves the recruit screen untouched.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class EnlistHeroDismissListener implements View.OnClickListener {
    final EnlistHero hero;
    private final CommonDialog dialog;

    EnlistHeroDismissListener(EnlistHero enlistHero, CommonDialog commonDialog) {
        this.hero = enlistHero;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
