/*
 * Calls LivingOld.refreshDelayed for every message, whatever its what code, so any posted or
 * delayed message triggers a refresh.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

final class DelayedRefreshHandler extends Handler {
    final LivingOld living;

    DelayedRefreshHandler(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        this.living.refreshDelayed();
    }
}
