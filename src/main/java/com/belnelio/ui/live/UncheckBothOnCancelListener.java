/*
 * Cancel listener that unchecks both the target toggle and the chat target toggle on LivingOld
 * when the dialog is cancelled.
 */
package com.belnelio.ui.live;

import android.content.DialogInterface;

final class UncheckBothOnCancelListener implements DialogInterface.OnCancelListener {
    final LivingOld living;

    UncheckBothOnCancelListener(LivingOld livingOld) {
        living = livingOld;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        living.targetToggle.setChecked(false);
        living.chatTargetToggle.setChecked(false);
    }
}
