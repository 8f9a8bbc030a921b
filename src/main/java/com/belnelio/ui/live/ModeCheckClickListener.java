/*
 * Click handler that sets the mode checkbox to checked, then calls LivingOld.switchMode with mode
 * 1 and false.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ModeCheckClickListener
        implements View.OnClickListener {

    final LivingOld livingOld;

    ModeCheckClickListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onClick(View v) {
        livingOld.modeCheckBox.setChecked(true);
        LivingOld.switchMode(livingOld, 1, false);
    }
}
