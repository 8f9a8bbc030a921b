/*
 * Opens the target of a tapped banner ad. The tapped position is wrapped onto the ad list and the
 * ad's stat event is reported. A type 0 ad then starts a live room from a UserInfo filled with the
 * ad's fields. A type 1 ad opens BannerActivity with the ad's title and URL. Any other type is
 * only reported.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.bean.http.AdColumnBean;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.util.EventTracker;

import java.util.ArrayList;

final class BannerClickListener implements AdapterView.OnItemClickListener {
    final GirlsFragment fragment;
    private final ArrayList list;

    BannerClickListener(GirlsFragment fragment2, ArrayList list) {
        this.fragment = fragment2;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // The modulo lets the banner report positions past the end of the list; with 3 ads,
        // position 7 maps to ad 1. The list must be non-empty here.
        AdColumnBean info = (AdColumnBean) list.get(position % list.size());
        // statisticsReport
        EventTracker.reportEvent(fragment.hallActivity, info.getEvent_stat());
        if (info.getType() == 0) {
            UserInfo userInfo = new UserInfo();
            userInfo.setMclass(Integer.valueOf(info.getMclass()));
            userInfo.setNick_name(info.getNick_name());
            userInfo.setRnumid(info.getRnumid());
            userInfo.setRoom_type(info.getRoom_type());
            userInfo.setRoomid(info.getRoomid());
            fragment.hallActivity.startLiving(userInfo);
        } else if (info.getType() == 1) {
            Intent intent = new Intent();
            intent.setClass(fragment.hallActivity, BannerActivity.class);
            intent.putExtra("name", info.getTitle());
            intent.putExtra("url", info.getUrl());
            fragment.startActivity(intent);
        }
    }
}
