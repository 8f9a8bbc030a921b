/*
 * Observer for room-entry events on LivingOld, which ignores any notification that is not a
 * UserInResponse. Each entry raises onlineCount by one and refreshes the shown count. It also sets
 * adminStatus when the entrant is the registered user. If the nickname passes the filter, it
 * appends an entry announcement to the public chat adapter.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.UserInResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

// Someone enter live room
final class UserEnterListener implements ChangeListener {
    final LivingOld living;

    UserEnterListener(LivingOld livingOld) {
        living = livingOld;
    }

    @Override
    public final void notifyChanged(Object obj) {
        if (obj instanceof UserInResponse) {
            UserInResponse userInResponse = (UserInResponse) obj;
            living.onlineCount += 1;
            LivingOld.updateOnlineCount(living, living.onlineCount);
            UserInfoBean userInfoBean = userInResponse.getUserInfoBean();
            Register register = BelneLioApplication.getInstance().getRegister();
            // Only when both the register and the user info exist and the uids match is
            // adminStatus taken from the entrant's admin value.
            if (!(register == null || userInfoBean == null || userInfoBean.getUid() != register.getUid())) {
                living.adminStatus = CommonUtils.isNonZero(userInfoBean.getAdmin());
            }
            if (userInfoBean != null) {
                // An empty or null cleaned nickname skips the announcement, even though the count
                // has already gone up.
                String removeWhitespace = CommonUtils.removeWhitespace(userInfoBean.getNickname());
                // Entries are announced for users of level 20 and up, or while the room has at most 30 entries
                if (removeWhitespace != null && !removeWhitespace.equals("") && (userInfoBean.getUser_c() >= 20 || living.onlineCount <= 30)) {
                    ClientState clientState = new ClientState();
                    LiveRoomInfo liveRoomInfo = new LiveRoomInfo();
                    // Invisibility is checked before the patrol flag, so an invisible entrant with
                    // is_patrol_manage 1 is still announced, with the secret-entry text in place
                    // of a name.
                    if (userInResponse.getInfo().getIs_invisible() > 0) {
                        String string = living.getString(R.string.secret_enter_room);
                        liveRoomInfo.setLocation("");
                        liveRoomInfo.setUserName("");
                        liveRoomInfo.setAvatarUrl(string);
                        liveRoomInfo.setRoomTitle("");
                        liveRoomInfo.setCoverUrl("");
                    } else if (userInResponse.getInfo().getIs_patrol_manage() == 1) {
                        return;
                    } else {
                        if (userInResponse.getInfo().getCar() != null) {
                            // The car image path is the result of CommonUtils.buildServerUrl with
                            // an empty path, followed by /images/car/png/, the car id and .png, so
                            // car id 12 ends in /images/car/png/12.png.
                            liveRoomInfo.setLocation(new StringBuilder(String.valueOf(CommonUtils.buildServerUrl(living, ""))).append("/images/car/png/").append(userInResponse.getInfo().getCar().getCarid()).append(".png").toString());
                            String str = new StringBuilder(String.valueOf(living.getString(R.string.welcome))).append(removeWhitespace).append(living.getString(R.string.drive)).append(userInResponse.getInfo().getCar().getCname()).append(living.getString(R.string.enter_room)).toString();
                            // In the car branch the welcome text goes to setUserName, the nickname
                            // to setAvatarUrl, the drive text plus the car name to setRoomTitle
                            // and the enter-room text to setCoverUrl.
                            liveRoomInfo.setUserName(living.getString(R.string.welcome));
                            liveRoomInfo.setAvatarUrl(removeWhitespace);
                            liveRoomInfo.setRoomTitle(new StringBuilder(String.valueOf(living.getString(R.string.drive))).append(userInResponse.getInfo().getCar().getCname()).toString());
                            liveRoomInfo.setCoverUrl(living.getString(R.string.enter_room));
                        } else {
                            String str2 = new StringBuilder(String.valueOf(removeWhitespace)).append(living.getString(R.string.enter_room)).toString();
                            liveRoomInfo.setLocation("");
                            liveRoomInfo.setUserName("");
                            // Without a car only the nickname and the enter-room text are set, and
                            // the other fields are empty strings.
                            liveRoomInfo.setAvatarUrl(removeWhitespace);
                            liveRoomInfo.setRoomTitle("");
                            liveRoomInfo.setCoverUrl(living.getString(R.string.enter_room));
                        }
                    }
                    // Every announcement is added with coins set to 3 and the built LiveRoomInfo,
                    // then the adapter is told to redraw.
                    clientState.setCoins(3);
                    clientState.setPlayerInfo(liveRoomInfo);
                    living.publicChatAdapter.addItem(clientState);
                    living.publicChatAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
