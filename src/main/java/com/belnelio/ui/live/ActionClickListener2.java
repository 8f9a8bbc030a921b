/*
 * Click handler that closes the warning dialog on the LivingOld screen and then runs the confirmed
 * warning action.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {
    final LivingOld living;

    ActionClickListener2(LivingOld livingOld) {
        living = livingOld;
    }

    @Override
    public final void onClick(View view) {
        living.dismissWarnDialog();
        living.confirmWarnAction();
    }
}
