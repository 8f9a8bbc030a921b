/*
 * On click, checks the mode checkbox and switches the screen to mode 1, passing false as the
 * second switchMode argument.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ModeCheckAltClickListener
        implements View.OnClickListener {

    final LivingOld livingOld;

    ModeCheckAltClickListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onClick(View v) {
        livingOld.modeCheckBox.setChecked(true);
        LivingOld.switchMode(livingOld, 1, false);
    }
}
