package com.belnelio.ui.live;

import android.view.View;

/**
 * Only logs focus changes of the view it is attached to, at debug level.
 */
final class FocusChangeLogger implements View.OnFocusChangeListener {
    final LivingOld livingOld;

    FocusChangeLogger(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        livingOld.logger.debug("hasFocus: " + hasFocus);
    }
}
