/*
 * Announces a level-up in the chat list and then passes the new level to the screen. The message
 * depends on whose uid the response carries: the room owner levelling as a user, the room owner
 * levelling as host, or another user levelling as a user. The chosen strings, the level index and
 * a grade category prefix are packed into a LiveRoomInfo on a ClientState with coins 2, which is
 * added to chatAdapter. updateUserLevel runs for every response, even when no chat row is added.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.UserLevelUpResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

final class UserLevelUpListener implements ChangeListener {

    final LivingOld livingOld;

    UserLevelUpListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        UserLevelUpResponse response = (UserLevelUpResponse) data;
        UserInfoBean bean = response.getUserInfoBean();
        // Every value starts empty, so a response that matches no branch leaves string empty and
        // skips the chat row.
        String string = "";
        String start_time = "";
        String nick_name = "";
        String descrip = "";
        int view_count = 0;
        String category = "";
        ClientState clientState = new ClientState();
        LiveRoomInfo info = new LiveRoomInfo();
        clientState.setCoins(2);
        // The room owner is recognized when the response uid equals the poster's room id parsed as
        // an int.
        if (response.getUid() == Integer
                .parseInt(livingOld.poster.getRoomid())) {
            // If the owner's uid also matches the attached bean, the level shown is the user grade
            // from user_c with the user_grade_ prefix. Otherwise it is master_c with the
            // emcee_grade_ prefix and the big_gun text.
            nick_name = livingOld.poster.getM_nickname();
            // 本主播
            if (response.getUid() == bean.getUid()) {
                // 本主播=接收对象
                string = new StringBuilder(
                        livingOld.getString(R.string.congratulations))
                        .append(nick_name)
                        .append(livingOld.getString(R.string.rich_upgrade))
                        .toString();
                start_time = livingOld
                        .getString(R.string.congratulations);
                descrip = livingOld.getString(R.string.rich_upgrade);
                view_count = CommonUtils.setServerIndex(
                        livingOld.context, response.getUser_c());
                category = "user_grade_";
            } else {
                // 本主播 ！=接收对象
                string = new StringBuilder(
                        livingOld.getString(R.string.congratulations))
                        .append(nick_name)
                        .append(livingOld.getString(R.string.big_gun))
                        .toString();
                start_time = livingOld
                        .getString(R.string.congratulations);
                descrip = livingOld.getString(R.string.big_gun);
                view_count = response.getMaster_c();
                category = "emcee_grade_";
            }
        } else {
            // 非本主播
            if (response.getUid() == bean.getUid()) {
                // 非本主播=接收对象
                nick_name = bean.getNickname();
                // A non-owner is announced only when it matches the bean's uid. An invisible user
                // is named with the secret-person string instead of the bean nickname.
                if (bean.getIs_invisible() > 0) {
                    nick_name = livingOld.getString(R.string.secret_person);
                }
                string = new StringBuilder(
                        livingOld.getString(R.string.congratulations))
                        .append(nick_name)
                        .append(livingOld.getString(R.string.rich_upgrade))
                        .toString();
                start_time = livingOld
                        .getString(R.string.congratulations);
                descrip = livingOld.getString(R.string.rich_upgrade);
                view_count = CommonUtils.setServerIndex(
                        livingOld.context, response.getUser_c());
                category = "user_grade_";
            }
        }
        // string is used only for this emptiness test. The row carries its parts separately:
        // start_time, nick_name, descrip, the level and the category.
        if (!CommonUtils.removeWhitespace(string).equals("")) {
            info.setStartTime(start_time);
            info.setAvatarUrl(nick_name);
            info.setDescription(descrip);
            info.setViewerCount(view_count);
            info.setCategory(category);
            clientState.setPlayerInfo(info);
            livingOld.chatAdapter.addItem(clientState);
            livingOld.chatAdapter.notifyDataSetChanged();
        }
        livingOld.updateUserLevel(bean, response.getUser_c());
    }
}
