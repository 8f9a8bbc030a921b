/*
 * Moves to another anchor's room when an item in the switch list is tapped. The tapped entry's
 * name, room id, class, room number, online state and room type are copied into a new UserInfo.
 * switchRoom runs with that UserInfo, and then enterRoom is called with the screen's
 * currentUserInfo and false.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.bean.http.UserInfo;

final class SwitchAnchorClickListener
        implements AdapterView.OnItemClickListener {

    final LivingOld livingOld;

    SwitchAnchorClickListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        UserInfo anchor = new UserInfo();
        anchor.setNick_name(livingOld.switchAnchorList.get(position).getNick_name());
        anchor.setRoomid(livingOld.switchAnchorList.get(position).getRoomid());
        anchor.setMclass(livingOld.switchAnchorList.get(position).getMclass());
        anchor.setRnumid(livingOld.switchAnchorList.get(position).getRnumid());
        anchor.setOnline(livingOld.switchAnchorList.get(position).getOnline());
        anchor.setRoom_type(livingOld.switchAnchorList.get(position).getRoom_type());
        LivingOld.switchRoom(livingOld, anchor);
        livingOld.enterRoom(livingOld.currentUserInfo, false);
    }
}
