/*
 * Handles a user-out notice: if the uid equals the poster's room id, it shows the offline cover,
 * hides the loading and rest views and calls notifyOffline. Every notice then lowers tabIndex by
 * one, floored at 1, and refreshes the user list tab.
 */
package com.belnelio.ui.live;

import android.view.View;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.UserOutResponse;
import com.belnelio.observer.ChangeListener;

final class UserOutListener implements ChangeListener {
	final Living living;

	UserOutListener(Living living) {
		this.living = living;
	}

	@Override
	public final void notifyChanged(Object obj) {
		UserOutResponse response = (UserOutResponse) obj;
		// getRoomid must be numeric, because it is parsed with Integer.parseInt.
		if (response != null 
				&& this.living.poster != null
				&& response.getUid() == Integer.parseInt(this.living.poster.getRoomid())) {
			this.living.showOfflineCover(View.VISIBLE, R.string.poster_offline_msg);
			this.living.loadingIcon.setVisibility(View.GONE);
			this.living.findViewById(R.id.emcee_rest).setVisibility(View.GONE);

			this.living.notifyOffline();
		}
		

		// For example, a tabIndex of 1 becomes 0 and is reset to 1, while 5 becomes 4.
		this.living.tabIndex = this.living.tabIndex - 1;
		if (this.living.tabIndex <= 0) {
			this.living.tabIndex = 1;
		}
		
		this.living.updateUserListTab(this.living.tabIndex);
	}
}
