package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.bean.http.AdColumnBean;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.EventTracker;

import java.util.ArrayList;

/**
 * Reports the clicked entry's stat event, then opens its target according to its type.
 */
final class AdColumnClickListener implements AdapterView.OnItemClickListener {
	final HallGirlsFragment fragment;
	private final ArrayList columns;
	AdColumnClickListener(HallGirlsFragment paramHallGirlsFragment,
			ArrayList paramArrayList) {
		this.fragment = paramHallGirlsFragment;
		this.columns = paramArrayList;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// Positions wrap modulo the column count, matching the banner selection listener; the list
		// must be non-empty.
		AdColumnBean localAdColumnBean = (AdColumnBean) this.columns.get(paramInt% this.columns.size());
		EventTracker.reportEvent(fragment.activity,localAdColumnBean.getEvent_stat());
		// Type 0 enters the live room described by the entry; type 1 opens its URL in
		// BannerActivity; other types only report the event.
		if (localAdColumnBean.getType() == 0) {
			UserInfo localUserInfo = new UserInfo();
			localUserInfo.setMclass(Integer.valueOf(localAdColumnBean.getMclass()));
			localUserInfo.setNick_name(localAdColumnBean.getNick_name());
			localUserInfo.setRnumid(localAdColumnBean.getRnumid());
			localUserInfo.setRoom_type(localAdColumnBean.getRoom_type());
			localUserInfo.setRoomid(localAdColumnBean.getRoomid());
			fragment.activity.startLiving(localUserInfo);
		} else {
			if (localAdColumnBean.getType() == 1) {
				Intent localIntent = new Intent();
				localIntent.setClass(fragment.activity,BannerActivity.class);
				localIntent.putExtra("name",localAdColumnBean.getTitle());
				String str = localAdColumnBean.getUrl();
				localIntent.putExtra("url", str);
				// Sign-in pages are counted and started from the activity with request code 1040,
				// so the activity gets the result; other URLs start from the fragment.
				if (str.contains(AppUrls.signinEntryPath)) {
					EventTracker.reportHallSignInCount(fragment.activity);
					fragment.activity.startActivityForResult(localIntent, 1040);
				} else {
					fragment.startActivity(localIntent);
				}
			}
		}
	}
}
