package com.belnelio.ui.live;

import com.belnelio.bean.tcp.receive.ApplyAlertResponse;
import com.belnelio.observer.ChangeListener;

/**
 * Reacts to a "pass" or "cancel" apply alert by re-running onNewIntent with the activity's current
 * intent, which reloads the room. Null data and any other alert type are ignored. The data must be
 * an ApplyAlertResponse, because of the cast.
 */
final class ApplyAlertListener implements ChangeListener {
    final LivingOld livingOld;

    ApplyAlertListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        ApplyAlertResponse response = (ApplyAlertResponse)data;
        if(response != null) {
            if(response.getAlert_type().equals("pass")) {
                livingOld.onNewIntent(livingOld.getIntent());
            } else if(response.getAlert_type().equals("cancel")) {
                livingOld.onNewIntent(livingOld.getIntent());
            }
        }

    }
}
