/*
 * Turns each incoming chat message into a chat row. When the local user sent or received the
 * message, it also makes a second row for the user-list tab. notifyChanged casts the payload to
 * ChatMsgResponse, builds clickable name links and a badge for the sender and the recipient, and
 * fills a ClientState whose count marks public (0) or private (1) chat. Only public rows go to
 * chatAdapter, while the local user's copy goes to userListAdapter after refreshUserTab. The room
 * owner is found by comparing a uid with the poster's room id parsed as an int. Any exception,
 * including a failed cast or parse, is caught and reported with an "error" toast.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.ChatMsgResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

final class ChatMsgListener implements ChangeListener {

    /**
     * The room screen whose adapters, flags, poster and helpers this listener reads and updates;
     * it is set once in the constructor.
     */
    final LivingOld livingOld;

    ChatMsgListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        try {
            ChatMsgResponse response = (ChatMsgResponse) data;
            UserInfoBean user_info_from = response
                    .getUser_info_from();
            UserInfoBean user_info_to = response
                    .getUser_info_to();
            // Whitespace is stripped from the nicknames first, and the same stripped name is
            // passed as both the second and the third argument of buildUserLink.
            String user_from_name_before = CommonUtils
                    .removeWhitespace(user_info_from.getNickname());
            String userFromNameClickable = LivingOld.buildUserLink(
                    String.valueOf(user_info_from.getUid()),
                    user_from_name_before, user_from_name_before);
            String user_to_name_before = CommonUtils
                    .removeWhitespace(user_info_to.getNickname());
            String userToNameClickable = LivingOld.buildUserLink(
                    String.valueOf(user_info_to.getUid()),
                    user_to_name_before, user_to_name_before);
            // Both grades are computed before the branches from user_c through setServerIndex. The
            // sender's grade is used only when the sender is not the room owner.
            final int userFromGrade = CommonUtils.setServerIndex(livingOld.context,
                    user_info_from.getUser_c());
            final int userToGrade = CommonUtils.setServerIndex(livingOld.context,
                    user_info_to.getUser_c());
            // Positions of both users in the room's user list, which setRank receives for every
            // badge that is not the owner's.
            final int userIndexFrom = LivingOld.getUserIndexByUid(
                    livingOld, user_info_from.getUid());
            final int userIndexTo = LivingOld.getUserIndexByUid(
                    livingOld, user_info_to.getUid());
            // 聊天
            ClientState clientState = new ClientState();
            UserBadge userBadgeFrom = new UserBadge();
            UserBadge userBadgeTo = new UserBadge();
            // A coins value of 1 marks this row as a chat message; the level-up listener uses 2
            // and the lottery listeners use 4.
            clientState.setCoins(1);
            // An isPrivate of 0 gives count 0 (public). Any other value gives count 1, which later
            // keeps the row out of the main chat list.
            if (response.getisPrivate() == 0) {
                // 公聊
                clientState.setCount(0);
            } else {
                // 私聊
                clientState.setCount(1);
            }
            clientState.setTitle(userFromNameClickable);
            clientState.setNotice(response.getMsg());
            clientState.setSubtitle(userToNameClickable);
            // Any positive is_invisible value flags the badge invisible, and zero or a negative
            // value leaves it visible.
            if (user_info_from.getIs_invisible() > 0) {
                // 隐身
                userBadgeFrom.setInvisible(true);
            } else {
                // 公开
                userBadgeFrom.setInvisible(false);
            }
            if (user_info_to.getIs_invisible() > 0) {
                // 隐身
                userBadgeTo.setInvisible(true);
            } else {
                // 公开
                userBadgeTo.setInvisible(false);
            }
            // The sender is the room owner when its uid equals the poster's room id parsed as an
            // int. A non-numeric room id throws NumberFormatException, which the catch block below
            // handles.
            if (user_info_from.getUid() == Integer
                    .parseInt(livingOld.poster.getRoomid())) {
                // 主播
                userBadgeFrom.setVip(user_info_from.getVip());
                // For the room owner the level comes from master_c and the rank is fixed at 0,
                // instead of the user-grade index and list position used for other users.
                userBadgeFrom.setLevel(user_info_from.getMaster_c());
                userBadgeFrom.setRank(0);
                userBadgeFrom.setRoomOwner(true);
                // A null or empty stripped recipient name means the message has no target, so the
                // backup channel is cleared and the recipient badge is left unused.
                if (user_to_name_before == null
                        || user_to_name_before.equals("")) {
                    // 消息对象为空
                    clientState.setBackupChannel(null);
                } else {
                    // 对象不为空
                    userBadgeTo.setVip(user_info_to.getVip());
                    userBadgeTo.setLevel(userToGrade);
                    userBadgeTo.setRank(userIndexTo);
                    userBadgeTo.setRoomOwner(false);
                    clientState.setBackupChannel(userBadgeTo);
                }
            } else {
                // 非主播
                userBadgeFrom.setVip(user_info_from.getVip());
                userBadgeFrom.setLevel(userFromGrade);
                userBadgeFrom.setRank(userIndexFrom);
                userBadgeFrom.setRoomOwner(false);
                if (user_to_name_before == null
                        || user_to_name_before.equals("")) {
                    // 消息对象为空
                    clientState.setBackupChannel(null);
                } else {
                    // 对象不为空
                    clientState
                            .setChannel(userBadgeFrom);
                    // When a non-owner addresses the room owner, the recipient badge gets the
                    // owner treatment: master_c as the level, rank 0 and the owner flag.
                    if (user_info_to.getUid() == Integer
                            .parseInt(livingOld.poster
                                    .getRoomid())) {
                        // 消息对象是主播
                        userBadgeTo.setVip(user_info_to
                                .getVip());
                        userBadgeTo.setLevel(user_info_to
                                .getMaster_c());
                        userBadgeTo.setRank(0);
                        userBadgeTo.setRoomOwner(true);
                        clientState.setBackupChannel(userBadgeTo);
                    } else {
                        // 消息对象不是主播。
                        userBadgeTo.setVip(user_info_to
                                .getVip());
                        userBadgeTo.setLevel(userToGrade);
                        userBadgeTo.setRank(userIndexTo);
                        userBadgeTo.setRoomOwner(false);
                        clientState.setBackupChannel(userBadgeTo);
                    }
                }
            }
            // The sender badge is attached after every branch has finished filling it, so it is
            // set on all paths.
            clientState.setChannel(userBadgeFrom);
            // Only public messages (count 0) enter the main chat list, and the list is redrawn
            // only while isChatVisible is true.
            if (clientState.getCount() == 0) {
                livingOld.chatAdapter.addItem(clientState);
                if (livingOld.isChatVisible)
                    livingOld.chatAdapter.notifyDataSetChanged();
            }
            // 与本人相关的消息另存一份
            final ClientState mUserClientState = new ClientState();
            // The copy takes the chat row's count, text, coins, title, subtitle and sender badge.
            // The branches below then swap in the local user's own badge and name link.
            mUserClientState.setCount(clientState.getCount());
            mUserClientState.setNotice(clientState.getNotice());
            mUserClientState.setCoins(clientState.getCoins());
            mUserClientState.setTitle(clientState.getTitle());
            mUserClientState.setSubtitle(clientState.getSubtitle());
            // The local user's badge, shared by both branches: vip shows as 20 for any positive
            // vip and as 0 otherwise, and level, rank and owner flag are cleared.
            final UserBadge bean = new UserBadge();
            mUserClientState.setChannel(clientState.getChannel());
            // The local user is identified by the registered uid in the application singleton.
            // Because of the else-if, a message a user sends to themselves is handled only as
            // sent.
            if (user_info_from.getUid() == BelneLioApplication.getInstance()
                    .getRegister().getUid()) {
                // 本人：1发言
                mUserClientState.setChannel(bean);
                mUserClientState.setBackupChannel(clientState
                        .getBackupChannel());
                if (user_info_from.getVip() > 0) {
                    bean.setVip(20);
                } else {
                    bean.setVip(0);
                }
                bean.setLevel(0);
                bean.setRank(0);
                bean.setRoomOwner(false);
                // The title link is rebuilt with the localized myself string where the chat row
                // repeated the stripped name.
                mUserClientState
                        .setTitle(LivingOld.buildUserLink(String
                                .valueOf(user_info_from
                                        .getUid()), user_from_name_before,
                                livingOld.getString(R.string.myself)));
                // The user tab is refreshed before the row is added. After that the adapter is
                // redrawn, and the chat label is updated only when it is shown.
                LivingOld.refreshUserTab(livingOld, true);
                livingOld.userListAdapter.addItem(mUserClientState);
                livingOld.userListAdapter
                        .notifyDataSetChanged();
                if (livingOld.isChatLabelShown) {
                    LivingOld.updateChatLabel(livingOld, livingOld.chatLabel);
                }
            } else if (user_info_to.getUid() == BelneLioApplication
                    .getInstance().getRegister()
                    .getUid()) {
                // 本人：2接收
                mUserClientState
                        .setPlayerInfo(clientState
                                .getPlayerInfo());
                // In the receive case the sender badge stays as copied, and only the recipient
                // side and the subtitle link are replaced for the local user.
                mUserClientState.setBackupChannel(bean);
                if (user_info_to.getVip() > 0) {
                    bean.setVip(20);
                } else {
                    bean.setVip(0);
                }
                bean.setLevel(0);
                bean.setRank(0);
                bean.setRoomOwner(false);
                mUserClientState
                        .setSubtitle(LivingOld.buildUserLink(String
                                .valueOf(user_info_to.getUid()),
                                user_to_name_before,
                                livingOld.getString(R.string.myself)));
                LivingOld.refreshUserTab(livingOld, true);
                livingOld.userListAdapter.addItem(mUserClientState);
                livingOld.userListAdapter
                        .notifyDataSetChanged();
                if (livingOld.isChatLabelShown) {
                    LivingOld.updateChatLabel(livingOld, livingOld.chatLabel);
                }
            }
        } catch (Exception e) {
            // Any failure while building the rows, such as a bad cast or a null user, shows a
            // generic toast and prints the stack trace. Rows added before the failure stay in
            // their lists.
            CommonUtils.showToast(livingOld, "error");
            e.printStackTrace();
        }
    }
}
