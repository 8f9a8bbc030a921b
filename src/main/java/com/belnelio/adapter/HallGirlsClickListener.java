/*
 * Handles clicks on either cell of a HallGirlsAdapter row: a logged-in user opens the tagged
 * UserInfo through startLiving, and anyone else is sent to login.
 */
package com.belnelio.adapter;

import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfo;

final class HallGirlsClickListener implements View.OnClickListener {
	private final HallGirlsAdapter adapter;

	HallGirlsClickListener(final HallGirlsAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		// Ids other than the two cell layouts are ignored.
		switch (v.getId()) {
		case R.id.header_item_layout1:
		case R.id.header_item_layout2:
			// The login check comes first; the UserInfo tag, stored by showItemLayout when the row
			// was bound, is read only when that check passes.
			if (BelneLioApplication.getInstance().isTencentLoggedIn()) {
				// 如果已经登陆
				UserInfo girlsItem = (UserInfo) v.getTag();
				// getRoom_type may be null. "stage_2" sets resumeCount to 0 and any other
				// type sets 2, before startLiving.
				if ("stage_2".equals(girlsItem.getRoom_type())) {
					BelneLioApplication.getInstance().resumeCount = 0;
					adapter.activity.startLiving(girlsItem);
				} else {
					BelneLioApplication.getInstance().resumeCount = 2;
					adapter.activity.startLiving(girlsItem);
				}
			} else {
				// 登陆
				adapter.activity.login();
			}
			break;

		}

	}
}
