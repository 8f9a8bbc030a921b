/*
 * Cancel listener that unchecks LivingOld's gift-number toggle when its dialog is cancelled.
 */
package com.belnelio.ui.live;

import android.content.DialogInterface;

final class UncheckOnCancelListener implements DialogInterface.OnCancelListener {
    final LivingOld living;

    UncheckOnCancelListener(LivingOld livingOld) {
        living = livingOld;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        living.giftNumToggle.setChecked(false);
    }
}
