/*
 * Opens a live room for a tapped ranking row of FamilyHostActivity. The row position picks an
 * RCost from master_rcost, and a UserInfo built from it is passed to startLiving.
 */
package com.belnelio.ui.family;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.bean.http.RCost;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

import java.util.ArrayList;

final class RankItemClickListener implements AdapterView.OnItemClickListener {
	final FamilyHostActivity activity;
	/**
	 * A raw ArrayList, so each item is cast to RCost when read.
	 */
	private final ArrayList rcosts;

	RankItemClickListener(FamilyHostActivity activity,
			ArrayList<RCost> master_rcosts) {
		this.activity = activity;
		this.rcosts = master_rcosts;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		EventTracker.reportFamilyHostInCount(activity.getApplicationContext());
		RCost cost = (RCost) rcosts.get(position);
		UserInfo userInfo = new UserInfo();
		// Whitespace is removed from the nickname before extractNickname runs. The room id is the
		// uid as a string, and room_type is left empty.
		String nickname = CommonUtils.removeWhitespace(cost.getNickname());
		nickname = CommonUtils.extractNickname(nickname);
		userInfo.setNick_name(nickname);
		userInfo.setRoomid(String.valueOf(cost.getUid()));
		userInfo.setRnumid(cost.getNumid());
		userInfo.setMclass(cost.getMaster_c());
		userInfo.setRoom_type("");
		activity.startLiving(userInfo);
	}
}
