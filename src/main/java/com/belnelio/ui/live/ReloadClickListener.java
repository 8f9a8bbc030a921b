package com.belnelio.ui.live;

import android.view.View;

/**
 * On click it checks refreshCheck and then reloads the user info, which starts the room loading
 * again.
 */
final class ReloadClickListener implements View.OnClickListener {
    final LivingOld livingOld;

    ReloadClickListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onClick(View view) {
        livingOld.refreshCheck.setChecked(true);
        livingOld.loadUserInfo();
    }
}
