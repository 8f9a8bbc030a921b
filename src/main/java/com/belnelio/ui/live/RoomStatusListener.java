package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.bean.tcp.receive.ModifyLiveStatusResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.service.BelneLioService;
import com.belnelio.service.PlayState;

/**
 * Applies a live-status change sent over the chat connection, updating both the rest overlay and
 * the service's shared playState. The message must be a ModifyLiveStatusResponse.
 */
final class RoomStatusListener implements ChangeListener {
    final LivingOld livingOld;

    RoomStatusListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object msg) {
        ModifyLiveStatusResponse response = (ModifyLiveStatusResponse)msg;
        // "AWAY" shows the rest overlay and marks the state ONLINE_REST. "STAY" hides the offline
        // tip and the overlay and marks it ONLINE_PLAYING. Any other status changes nothing.
        if(response.getStatus().equals("AWAY")) {
            this.livingOld.findViewById(R.id.emcee_rest).setVisibility(View.VISIBLE);
            BelneLioService.playState = PlayState.ONLINE_REST;
        } else if(response.getStatus().equals("STAY")) {
            // 8 is View.GONE, so the offline tip is hidden.
            this.livingOld.setOfflineTip(8,R.string.poster_offline_msg);
            this.livingOld.findViewById(R.id.emcee_rest).setVisibility(View.GONE);
            BelneLioService.playState = PlayState.ONLINE_PLAYING;
        }

    }
}
