/*
 * Handles a tap on an entry in the anchor switch grid. It copies the tapped SwitchAnchor's nick
 * name, room id, mclass, rnumid, online count and room type into a new UserInfo. It then has
 * Living reload the room from that UserInfo and animates controlLayout out.
 */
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
        SwitchAnchorResponse.SwitchAnchor anchor = living.switchAnchors.get(position);
        userInfo.setNick_name(anchor.getNick_name());
        userInfo.setRoomid(living.switchAnchors.get(position).getRoomid());
        userInfo.setMclass(living.switchAnchors.get(position).getMclass());
        userInfo.setRnumid(living.switchAnchors.get(position).getRnumid());
        userInfo.setOnline(living.switchAnchors.get(position).getOnline());
        userInfo.setRoom_type(living.switchAnchors.get(position).getRoom_type());
        // The room reload runs before the panel is hidden, and switchAnchors is left as it is,
        // unlike the close button, which clears it.
        Living.reloadRoomInfo(living, userInfo);
        living.animateView(living.controlLayout, false);
    }
}
