/*
 * Reacts to live-status messages. "AWAY" shows the emcee rest overlay and sets the service play
 * state to ONLINE_REST. "STAY" hides the offline cover and the rest overlay and sets
 * ONLINE_PLAYING.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.bean.tcp.receive.ModifyLiveStatusResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.service.BelneLioService;
import com.belnelio.service.PlayState;

final class RoomStatusObserver implements ChangeListener {
	final Living living;

	RoomStatusObserver(Living living) {
		this.living = living;
	}

	@Override
	public final void notifyChanged(Object chatMessage) {
		ModifyLiveStatusResponse resp = (ModifyLiveStatusResponse) chatMessage;
		// The message and its status must be non-null; any other status value changes nothing.
		if (resp.getStatus().equals("AWAY")) {
			this.living.findViewById(R.id.emcee_rest).setVisibility(
					View.VISIBLE);
			BelneLioService.playState = PlayState.ONLINE_REST;
		} else if (resp.getStatus().equals("STAY")) {
			this.living.showOfflineCover(View.GONE,
					R.string.poster_offline_msg);
			this.living.findViewById(R.id.emcee_rest).setVisibility(
					View.GONE);
			BelneLioService.playState = PlayState.ONLINE_PLAYING;
		}
	}
}
