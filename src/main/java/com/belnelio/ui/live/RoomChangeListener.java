/*
 * Reacts to room change notifications, cast to MC_ChangeResponse, while a room is loaded. "off"
 * either follows the host to another room or stops and closes. "add" hides the offline hints and
 * restarts playback if the service is offline. "change" stops playback and reloads. A move to
 * another room goes through messageHandler message 0, sent one second later, which calls
 * getInitData with the new uid.
 */
package com.belnelio.ui.live;

import android.os.Message;
import android.view.View;

import com.belnelio.R;
import com.belnelio.bean.tcp.receive.MC_ChangeResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.service.BelneLioService;
import com.belnelio.service.PlayState;

import java.util.ArrayList;

final class RoomChangeListener implements ChangeListener {
	final LivingOld livingOld;

	RoomChangeListener(LivingOld livingOld) {
		this.livingOld = livingOld;
	}

	public final void notifyChanged(Object data) {
		MC_ChangeResponse response = (MC_ChangeResponse) data;
		if (response == null || livingOld.roomInfo == null) {
			return;
		}
		if (response.getAction().equals("off")) {
			ArrayList<String> uids = response.getUids();
			// An "off" whose first uid differs from the response's uid is ignored.
			if (uids != null && uids.size() > 0 && !uids.get(0).equals(response.getUid())) {
				return;
			}
			// If the uid differs from the current room id, playback stops behind the cover. A
			// non-empty first uid schedules the reload, and any non-empty uids list returns early.
			// In every other case, including a uid equal to the room id, stopAndFinish closes the
			// room.
			if (response.getUid() != null && !response.getUid().equals(livingOld.roomInfo.getRoomid())) {
				livingOld.stopPlayService();
				livingOld.offlineCover.setVisibility(View.VISIBLE);
				if (uids != null && uids.size() > 0) {
					String uid = uids.get(0);
					if (uid != null && !uid.equals("")) {
						Message msg = livingOld.messageHandler.obtainMessage(0);
						msg.obj = String.valueOf(uids.get(0));
						livingOld.messageHandler.sendMessageDelayed(msg, 1000L);
					}
					return;
				}
			}
			livingOld.stopAndFinish();
		} else if (response.getAction().equals("add")) {
			// Removes pending messages with code 101 from the activity's handler before clearing
			// the offline UI.
			livingOld.handler.removeMessages(101);
			livingOld.offlineTip.setVisibility(View.GONE);
			if (BelneLioService.playState == PlayState.OFFLINE) {
				livingOld.start();
			}
			livingOld.findViewById(R.id.emcee_rest).setVisibility(View.GONE);
			livingOld.showTeaOrMainTain(View.GONE, R.string.poster_offline_msg);
			livingOld.offlineCover.setVisibility(View.VISIBLE);
		} else if (response.getAction().equals("change")) {
			livingOld.stopPlayService();
			livingOld.offlineCover.setVisibility(View.VISIBLE);
			ArrayList<String> uids = response.getUids();
			if (uids == null || uids.size() <= 0) {
				return;
			}
			String uid = uids.get(0);
			if (uid != null && !uid.equals("")) {
				Message msg = livingOld.messageHandler.obtainMessage(0);
				msg.obj = String.valueOf(uid);
				livingOld.messageHandler.sendMessageDelayed(msg, 1000L);
			}
		}
	}
}
