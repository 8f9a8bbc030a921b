package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.observer.ChangeListener;

/**
 * When notified of a room swap it shows the swap-room reconnect tip and ignores the data it is
 * given.
 */
final class SwapRoomTipListener implements ChangeListener {
    final LivingOld livingOld;

    SwapRoomTipListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        String tip = this.livingOld.getString(R.string.swap_room_tips);
        this.livingOld.showReconnectTip(tip);
    }
}
