/*
 * Touch listener with no effect; returning false leaves the event for the view's normal handling.
 */
package com.belnelio.ui.live;

import android.view.MotionEvent;
import android.view.View;

final class IgnoreTouchListener implements View.OnTouchListener {
    final LivingOld livingOld;

    IgnoreTouchListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
