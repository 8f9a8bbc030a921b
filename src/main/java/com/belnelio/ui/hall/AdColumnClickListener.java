/*
 * Handles taps on the hall banner: it picks the tapped column, reports its stat event, then either
 * opens a live room built from the column's fields (type 0) or opens the column's page in
 * BannerActivity (type 1).
 */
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

final class AdColumnClickListener implements AdapterView.OnItemClickListener {
	final HallGirlsFragment fragment;
	private final ArrayList columns;
	AdColumnClickListener(HallGirlsFragment fragment,
			ArrayList columns) {
		this.fragment = fragment;
		this.columns = columns;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// Positions wrap with modulo, so a banner that repeats its items still maps to a column;
		// with 3 columns, position 7 picks index 1.
		AdColumnBean column = (AdColumnBean) this.columns.get(position% this.columns.size());
		EventTracker.reportEvent(fragment.activity,column.getEvent_stat());
		if (column.getType() == 0) {
			UserInfo userInfo = new UserInfo();
			userInfo.setMclass(Integer.valueOf(column.getMclass()));
			userInfo.setNick_name(column.getNick_name());
			userInfo.setRnumid(column.getRnumid());
			userInfo.setRoom_type(column.getRoom_type());
			userInfo.setRoomid(column.getRoomid());
			fragment.activity.startLiving(userInfo);
		} else {
			if (column.getType() == 1) {
				Intent intent = new Intent();
				intent.setClass(fragment.activity,BannerActivity.class);
				intent.putExtra("name",column.getTitle());
				String url = column.getUrl();
				intent.putExtra("url", url);
				// Sign-in pages are started from the activity with request code 1040, so the
				// result goes to the activity; other pages start from the fragment. Types other
				// than 0 and 1 only report the event.
				if (url.contains(AppUrls.signinEntryPath)) {
					EventTracker.reportHallSignInCount(fragment.activity);
					fragment.activity.startActivityForResult(intent, 1040);
				} else {
					fragment.startActivity(intent);
				}
			}
		}
	}
}
