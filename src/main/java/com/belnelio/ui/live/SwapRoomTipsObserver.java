/*
 * Change listener that ignores the changed object and, on every notification, shows the
 * swap_room_tips string through showWarmTips.
 */
package com.belnelio.ui.live;

import com.belnelio.R;

final class SwapRoomTipsObserver implements com.belnelio.observer.ChangeListener {

    final Living living;

    SwapRoomTipsObserver(Living living) {
        super();
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object changed) {
        String tips = living.getString(R.string.swap_room_tips);
        this.living.showWarmTips(tips);
    }
}
