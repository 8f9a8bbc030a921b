package com.belnelio.ui.live;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that does nothing; it returns false so the event stays unconsumed and the view
 * handles it as usual.
 */
final class BlankTouchListener implements View.OnTouchListener {
    final LivingOld livingOld;

    BlankTouchListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
