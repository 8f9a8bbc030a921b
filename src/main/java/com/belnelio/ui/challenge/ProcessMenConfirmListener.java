/*
 * Confirms the hero selection on ProcessMenActivity. It closes the dialog, returns the selected
 * ids and a numbers text to the calling activity with result code 103, and finishes the activity.
 */
package com.belnelio.ui.challenge;

import android.content.Intent;
import android.view.View;

import com.belnelio.view.CommonDialog;

final class ProcessMenConfirmListener implements View.OnClickListener {
    final ProcessMenActivity activity;
    private final CommonDialog dialog;

    ProcessMenConfirmListener(ProcessMenActivity processMenActivity, CommonDialog commonDialog) {
        this.activity = processMenActivity;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        String numbers = this.activity.buildNumbersText();
        intent.putExtra("ids", this.activity.getSelectedIds());
        intent.putExtra("numbers", numbers);
        // The result must be set before finish() so that the caller receives code 103 with both
        // extras.
        this.activity.setResult(103, intent);
        this.activity.finish();
    }
}
