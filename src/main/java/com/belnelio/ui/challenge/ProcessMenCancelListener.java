/*
 * Cancel button handler for ProcessMenActivity that only dismisses its CommonDialog and keeps the
 * current selection.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class ProcessMenCancelListener implements View.OnClickListener {
    final ProcessMenActivity activity;
    private final CommonDialog dialog;

    ProcessMenCancelListener(ProcessMenActivity processMenActivity, CommonDialog commonDialog) {
        this.activity = processMenActivity;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
