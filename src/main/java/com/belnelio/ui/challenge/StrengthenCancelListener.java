/*
 * Cancel button handler on the strengthen screen that closes the CommonDialog it holds and does
 * nothing more.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class StrengthenCancelListener implements View.OnClickListener {
    final StrengthenMenActivity activity;
    private final CommonDialog dialog;

    StrengthenCancelListener(StrengthenMenActivity strengthenMenActivity, CommonDialog commonDialog) {
        this.activity = strengthenMenActivity;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
