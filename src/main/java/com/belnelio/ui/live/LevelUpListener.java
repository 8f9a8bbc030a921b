/*
 * Adds a level-up line to the chat adapter and then updates the user's state. The response uid
 * picks the case: the room's anchor upgrading as a user, the anchor upgrading as a host, or the
 * info's own user. Any other uid leaves the text empty, so no line is added, though
 * updateUserState still runs.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.UserLevelUpResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

/**
 * 处理等级提升事件的notify监听器
 * */
final class LevelUpListener implements ChangeListener {
    final Living living;

    LevelUpListener(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object obj) {
        UserLevelUpResponse response = (UserLevelUpResponse) obj;
        UserInfoBean userInfo = response.getUserInfoBean();
        String displayContent = "";
        String startTime = "";
        String nickname = "";
        String endTime = "";
        int viewerCount = 0;
        String category = "";
        // Coins value 2 marks a level-up line, while the lottery listeners use 4 for theirs.
        ClientState newContact = new ClientState();
        LiveRoomInfo playerInfo = new LiveRoomInfo();
        newContact.setCoins(2);
        // The room id must parse as an int. There is no catch here, so a bad id throws out of the
        // listener before updateUserState.
        if (response.getUid() == Integer.parseInt(living.poster.getRoomid())) {
            nickname = living.poster.getM_nickname();
            if (response.getUid() == userInfo.getUid()) {
                displayContent = living.getString(R.string.congratulations) + nickname + living.getString(R.string.rich_upgrade);
                startTime = living.getString(R.string.congratulations);
                endTime = living.getString(R.string.rich_upgrade);
                viewerCount = CommonUtils.clampValueByType(living.deviceType, response.getUser_c());
                category = "user_grade_";
            } else {
                displayContent = living.getString(R.string.congratulations) + nickname + living.getString(R.string.big_gun);
                startTime = living.getString(R.string.congratulations);
                endTime = living.getString(R.string.big_gun);
                // A host upgrade shows master_c as it arrives and uses the emcee icon prefix,
                // while user upgrades pass user_c through clampValueByType.
                viewerCount = response.getMaster_c();
                category = "emcee_grade_";
            }
        } else if (response.getUid() == userInfo.getUid()) {
            nickname = userInfo.getNickname();
            // A hidden user is shown with the secret-person label instead of their nickname.
            if (userInfo.getIs_invisible() > 0) {
                nickname = living.getString(R.string.secret_person);
            }
            displayContent = living.getString(R.string.congratulations) + nickname + living.getString(R.string.rich_upgrade);
            startTime = living.getString(R.string.congratulations);
            endTime = living.getString(R.string.rich_upgrade);
            viewerCount = CommonUtils.clampValueByType(living.deviceType, response.getUser_c());
            category = "user_grade_";
        }
        // Only the three matched cases fill displayContent, and a text of whitespace alone also
        // counts as empty.
        if (!CommonUtils.removeWhitespace(displayContent).equals("")) {
            playerInfo.setStartTime(startTime);
            playerInfo.setAvatarUrl(nickname);
            playerInfo.setDescription(endTime);
            playerInfo.setViewerCount(viewerCount);
            playerInfo.setCategory(category);
            newContact.setPlayerInfo(playerInfo);
            living.lineAdapter.addMessage(newContact);
            living.lineAdapter.notifyDataSetChanged();
        }
        living.updateUserState(userInfo, response.getUser_c());
    }
}
