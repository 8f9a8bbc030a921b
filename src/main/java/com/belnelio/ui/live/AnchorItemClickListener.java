package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.bean.http.SwitchAnchorResponse;
import com.belnelio.bean.http.UserInfo;

final class AnchorItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final Living living;

    AnchorItemClickListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        UserInfo userinfo = new UserInfo();
        // i indexes switchAnchors directly, so list order must match the grid adapter's positions.
        SwitchAnchorResponse.SwitchAnchor switchanchor = (SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(i);
        userinfo.setNick_name(switchanchor.getNick_name());
        userinfo.setRoomid(((SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(i)).getRoomid());
        userinfo.setMclass(((SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(i)).getMclass());
        userinfo.setRnumid(((SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(i)).getRnumid());
        userinfo.setOnline(((SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(i)).getOnline());
        userinfo.setRoom_type(((SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(i)).getRoom_type());
        // The anchor is passed on before the controls animate out.
        Living.reloadRoomInfo(living, userinfo);
        living.animateView(living.controlLayout, (boolean)false);
    }
}
