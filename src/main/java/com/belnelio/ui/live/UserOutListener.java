package com.belnelio.ui.live;

import android.view.View;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.UserOutResponse;
import com.belnelio.observer.ChangeListener;

final class UserOutListener implements ChangeListener {
	final Living outer;

	UserOutListener(Living outer) {
		this.outer = outer;
	}

	@Override
	public final void notifyChanged(Object obj) {
		UserOutResponse response = (UserOutResponse) obj;
		if (response != null 
				&& this.outer.poster != null
				&& response.getUid() == Integer.parseInt(this.outer.poster.getRoomid())) {
			this.outer.showOfflineCover(View.VISIBLE, R.string.poster_offline_msg);
			this.outer.loadingIcon.setVisibility(View.GONE);
			this.outer.findViewById(R.id.emcee_rest).setVisibility(View.GONE);

			this.outer.notifyOffline();
		}
		

		// Drops on every leave event but never below 1, e.g. 1 goes to 0, then back to 1.
		this.outer.tabIndex = this.outer.tabIndex - 1;
		if (this.outer.tabIndex <= 0) {
			this.outer.tabIndex = 1;
		}
		
		this.outer.updateUserListTab(this.outer.tabIndex);
	}
}
