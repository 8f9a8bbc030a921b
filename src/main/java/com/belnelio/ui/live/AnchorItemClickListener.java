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
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserInfo userInfo = new UserInfo();
        // position indexes switchAnchors directly, so list order must match the grid adapter's
        // positions.
        SwitchAnchorResponse.SwitchAnchor anchor = (SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(position);
        userInfo.setNick_name(anchor.getNick_name());
        userInfo.setRoomid(((SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(position)).getRoomid());
        userInfo.setMclass(((SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(position)).getMclass());
        userInfo.setRnumid(((SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(position)).getRnumid());
        userInfo.setOnline(((SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(position)).getOnline());
        userInfo.setRoom_type(((SwitchAnchorResponse.SwitchAnchor)living.switchAnchors.get(position)).getRoom_type());
        // The anchor is passed on before the controls animate out.
        Living.reloadRoomInfo(living, userInfo);
        living.animateView(living.controlLayout, (boolean)false);
    }
}
