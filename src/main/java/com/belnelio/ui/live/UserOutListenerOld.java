/*
 * Handles a user-out notice in LivingOld: when the uid equals the poster's numeric room id, it
 * posts the offline message to chat, hides the avatar and rest views and stops the play service.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.tcp.receive.UserOutResponse;
import com.belnelio.observer.ChangeListener;

final class UserOutListenerOld implements ChangeListener {
	final LivingOld outer;

	UserOutListenerOld(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void notifyChanged(Object obj) {
		UserOutResponse response = (UserOutResponse) obj;
		if (response != null && this.outer.poster != null
				&& response.getUid() == Integer.parseInt(this.outer.poster.getRoomid())) {
			this.outer.addChatMessage(0, R.string.poster_offline_msg);
			this.outer.avatarView.setVisibility(8);
			this.outer.findViewById(R.id.emcee_rest).setVisibility(8);
			this.outer.stopPlayService();
		}
		

		// Every notice lowers fansCount by one with a floor of 1 (1 becomes 0, then 1), then
		// passes it to LivingOld.access$17600.
		this.outer.fansCount = this.outer.fansCount - 1;
		if (this.outer.fansCount <= 0) {
			this.outer.fansCount = 1;
		}
		LivingOld.access$17600(this.outer, this.outer.fansCount);
	}
}
