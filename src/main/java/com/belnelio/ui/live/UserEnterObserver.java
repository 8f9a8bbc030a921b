/*
 * Reacts to a user entering the room. Anything but a UserInResponse is ignored. Otherwise tabIndex
 * and the user list tab are bumped, isVip is updated when the entrant is the registered user, and
 * a ClientState line for the entry is appended to lineAdapter. Invisible entrants get only the
 * secret_enter_room text, visible patrol managers add no line, entrants with a car get the car
 * image and name, and others get a plain name line.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.UserInResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

final class UserEnterObserver implements ChangeListener {

    final Living living;

    UserEnterObserver(Living living) {
        super();
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object changed) {
        if (!(changed instanceof UserInResponse))
            return;
        UserInResponse userInResponse = (UserInResponse) changed;
        // tabIndex is bumped before the nickname and level filters, so users whose line is
        // filtered out still count.
        this.living.tabIndex = (1 + this.living.tabIndex);
        this.living.updateUserListTab(this.living.tabIndex);
        UserInfoBean userInfoBean = userInResponse
                .getUserInfoBean();
        Register register = BelneLioApplication.getInstance().getRegister();
        // isVip changes only when the entrant's uid matches the registered user's, and isNonZero
        // on the admin value decides it.
        if ((register != null) && (userInfoBean != null)
                && (userInfoBean.getUid() == register.getUid()))
            this.living.isVip = CommonUtils.isNonZero(userInfoBean
                    .getAdmin());
        if (userInfoBean != null) {
            String nickname = CommonUtils.removeWhitespace(userInfoBean
                    .getNickname());
            if ((nickname == null) || (nickname.equals("")))
                return;
            // Entries of users below level 20 are only shown while at most 30 are online
            if ((userInfoBean.getUser_c() < 20)
                    && (this.living.tabIndex > 30))
                return;
            ClientState clientState = new ClientState();
            LiveRoomInfo roomInfo = new LiveRoomInfo();
            // For invisible users the text goes in the avatarUrl slot and every other slot is
            // empty, so the line carries no name or car.
            if (userInResponse.getInfo().getIs_invisible() > 0) {
                String secretText = this.living.getString(R.string.secret_enter_room);
                roomInfo.setLocation("");
                roomInfo.setUserName("");
                roomInfo.setAvatarUrl(secretText);
                roomInfo.setRoomTitle("");
                roomInfo.setCoverUrl("");
            } else {
                // This patrol manager check runs only in the visible branch, so an invisible
                // manager still gets the secret line.
                if (userInResponse.getInfo().getIs_patrol_manage() == 1)
                    return;
                if (userInResponse.getInfo().getCar() != null) {
                    // The image path is buildServerUrl plus /images/car/png/<carid>.png, so carid
                    // 12 gives .../images/car/png/12.png.
                    String carImageUrl = CommonUtils.buildServerUrl(this.living, "") + "/images/car/png/" + userInResponse
                            .getInfo().getCar().getCarid() + ".png";
                    String welcomeText = this.living.getString(R.string.welcome) + nickname + this.living
                            .getString(R.string.drive)
                            + userInResponse.getInfo().getCar()
                            .getCname()
                            + this.living.getString(R.string.enter_room);
                    // The line is split across the five setters in reading order: car image,
                    // welcome, nickname, drive plus car name, and enter_room.
                    roomInfo.setLocation(carImageUrl);
                    roomInfo
                            .setUserName(this.living
                                    .getString(R.string.welcome));
                    roomInfo.setAvatarUrl(nickname);
                    roomInfo.setRoomTitle(this.living
                            .getString(R.string.drive)
                            + userInResponse.getInfo().getCar()
                            .getCname());
                    roomInfo.setCoverUrl(this.living
                            .getString(R.string.enter_room));
                } else {
                    String enterText = nickname
                            + this.living.getString(R.string.enter_room);
                    roomInfo.setLocation("");
                    roomInfo.setUserName("");
                    roomInfo.setAvatarUrl(nickname);
                    roomInfo.setRoomTitle("");
                    roomInfo.setCoverUrl(this.living
                            .getString(R.string.enter_room));
                }
            }
            // Every entry line gets setCoins(3), and lineAdapter is refreshed after each single
            // addMessage.
            clientState.setCoins(3);
            clientState.setPlayerInfo(roomInfo);
            this.living.lineAdapter.addMessage(clientState);
            this.living.lineAdapter.notifyDataSetChanged();
        }
    }
}
