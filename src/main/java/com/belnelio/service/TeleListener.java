/*
 * Pauses the playback service when a call rings or an outgoing call goes off-hook, and resumes it
 * once the line is idle again. The service's play state at the call's start is saved in temp, so
 * only playback that was running gets resumed.
 */
package com.belnelio.service;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;

import com.belnelio.util.Logger;

public class TeleListener extends PhoneStateListener {
	private Logger logger = Logger.getInstance();
	private Context cxt = null;

	private PlayState temp = PlayState.INIT;
	private boolean isIncoming = false;

	public TeleListener(Context cxt) {
		this.cxt = cxt;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case 0:
			// 电话处于空闲
			logger.debug("CALL_STATE_IDLE");
			// Resume only if the saved state was an active one, then reset temp so the next call
			// takes a fresh snapshot.
			if (temp == PlayState.FIRST_PLAYING || temp == PlayState.ONLINE_PLAYING ||temp == PlayState.ONLINE_REST) {
				play();
			}
			temp = PlayState.INIT;
			isIncoming = false;
			break;
		case 1:
			// 电话处于响铃
			logger.debug("CALL_STATE_RINGING");
			isIncoming = true;
			// Only the first event of a call saves the state.
			if (temp == PlayState.INIT) {
				temp = BelneLioService.playState;
				if (temp == PlayState.FIRST_PLAYING || temp == PlayState.ONLINE_PLAYING ||temp == PlayState.ONLINE_REST) {
					pause();
				}
			}

			break;
		case 2:
			logger.debug("CALL_STATE_OFFHOOK");
			// Off-hook after ringing means answering an incoming call, which ringing already
			// handled.
			if (isIncoming == false) {
				if (temp == PlayState.INIT) {
					temp = BelneLioService.playState;
					if (temp == PlayState.FIRST_PLAYING || temp == PlayState.ONLINE_PLAYING ||temp == PlayState.ONLINE_REST) {
						pause();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	private void pause() {
		Intent intent = new Intent(cxt, BelneLioService.class);
		intent.putExtra("value_extra", "pause_extra");
		cxt.startService(intent);
	}

	private void play() {
		Intent in_service = new Intent(cxt, BelneLioService.class);
		in_service.putExtra("value_extra", "play_extra");
		cxt.startService(in_service);
	}

}
