package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.ChatMsgResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

/**
 * Turns each chat push into list entries. Public lines go to lineAdapter. A copy goes to
 * msgAdapter only when the current user is sender or receiver.
 */
final class ChatMsgObserver implements ChangeListener {

    final Living living;

    ChatMsgObserver(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object obj) {
    	ClientState clientstate;
    	UserBadge userbadge2;
    	UserBadge userbadge3;
    	int i;
    	int j;
        // Any exception is caught, such as null user info, a non-numeric room id or a wrong
        // payload type. It shows an "error" toast and drops the message.
        try {
            ChatMsgResponse chatmsgresponse = (ChatMsgResponse)obj;
            UserInfoBean userinfoperson = chatmsgresponse.getUser_info_from();
            UserInfoBean userinfoperson2 = chatmsgresponse.getUser_info_to();
            String string = CommonUtils.removeWhitespace(userinfoperson.getNickname());
            String fromUid = String.valueOf(userinfoperson.getUid());
            String string2 = Living.buildLinkHtml(fromUid, string, string);
            String s = CommonUtils.removeWhitespace(userinfoperson2.getNickname());
            String s2 = String.valueOf(userinfoperson2.getUid());
            String s1 = Living.buildLinkHtml(s2, s, s);
            // k and l are the sender's and receiver's user_c, clamped by deviceType. Non-owners
            // use them as level.
            int k = CommonUtils.clampValueByType(living.deviceType, userinfoperson.getUser_c());
            int l = CommonUtils.clampValueByType(living.deviceType, userinfoperson2.getUser_c());
            i = living.getFirstPayLevel(userinfoperson.getUid());
            j = living.getFirstPayLevel(userinfoperson2.getUid());
            clientstate = new ClientState();
            userbadge2 = new UserBadge();
            userbadge3 = new UserBadge();
            // Coins is always 1. Count 0 marks public and 1 private, and only count 0 reaches
            // lineAdapter.
            clientstate.setCoins(1);
            if(chatmsgresponse.getisPrivate() == 0)
                clientstate.setCount(0);
            else
                clientstate.setCount(1);
            clientstate.setTitle(string2);
            clientstate.setNotice(chatmsgresponse.getMsg());
            clientstate.setSubtitle(s1);
            // userbadge3 is the sender's badge and userbadge2 the receiver's.
            if(userinfoperson.getIs_invisible() > 0) {
                userbadge3.setInvisible(true);
            } else {
                userbadge3.setInvisible(false);
            }
            if(userinfoperson2.getIs_invisible() > 0) {
                userbadge2.setInvisible(true);
            } else {
                userbadge2.setInvisible(false);
            }
            // The room owner is the user whose uid equals poster's roomid parsed as int. The owner
            // gets master_c as level, rank 0 and roomOwner true.
            if(userinfoperson.getUid() == Integer.parseInt(living.poster.getRoomid())) {
                userbadge3.setVip(userinfoperson.getVip());
                userbadge3.setLevel(userinfoperson.getMaster_c());
                userbadge3.setRank(0);
                userbadge3.setRoomOwner(true);
                // An empty or null receiver nickname means no target, so the backup channel is
                // null.
                if(s != null && !s.equals("")) {
                    userbadge2.setVip(userinfoperson2.getVip());
                    userbadge2.setLevel(l);
                    userbadge2.setRank(j);
                    userbadge2.setRoomOwner(false);
                    clientstate.setBackupChannel(userbadge2);
                } else {
                    clientstate.setBackupChannel(null);
                }
            } else {
                userbadge3.setVip(userinfoperson.getVip());
                userbadge3.setLevel(k);
                userbadge3.setRank(i);
                userbadge3.setRoomOwner(false);
                if(s != null && !s.equals("")) {
                    clientstate.setChannel(userbadge3);
                    if(userinfoperson2.getUid() == Integer.parseInt(living.poster.getRoomid())) {
                        userbadge2.setVip(userinfoperson2.getVip());
                        userbadge2.setLevel(userinfoperson2.getMaster_c());
                        userbadge2.setRank(0);
                        userbadge2.setRoomOwner(true);
                        clientstate.setBackupChannel(userbadge2);
                    } else {
                        userbadge2.setVip(userinfoperson2.getVip());
                        userbadge2.setLevel(l);
                        userbadge2.setRank(j);
                        userbadge2.setRoomOwner(false);
                        clientstate.setBackupChannel(userbadge2);
                    }
                } else {
                    clientstate.setBackupChannel(null);
                }
            }
            // Runs on every path, so the sender badge always ends up as the channel.
            clientstate.setChannel(userbadge3);
            if(clientstate.getCount() == 0) {
                living.lineAdapter.addMessage(clientstate);
                if(living.showDefault){
                	living.lineAdapter.notifyDataSetChanged();
				}
            }
            // A separate entry for msgAdapter, so the edits below do not change the one in
            // lineAdapter. The badge objects themselves are shared.
            ClientState clientstate1 = new ClientState();
            clientstate1.setCount(clientstate.getCount());
            clientstate1.setNotice(clientstate.getNotice());
            clientstate1.setCoins(clientstate.getCoins());
            clientstate1.setTitle(clientstate.getTitle());
            clientstate1.setSubtitle(clientstate.getSubtitle());
            UserBadge userbadge1 = new UserBadge();
            clientstate1.setChannel(clientstate.getChannel());
            // Own message: the sender side gets a neutral badge with vip 20 for any VIP, else 0,
            // and level and rank 0. The title keeps the uid link but shows the "myself" text.
            if(userinfoperson.getUid() == BelneLioApplication.getInstance().getRegister().getUid()) {
                clientstate1.setChannel(userbadge1);
                clientstate1.setBackupChannel(clientstate.getBackupChannel());
                if(userinfoperson.getVip() > 0) {
                    userbadge1.setVip(20);
                } else {
                    userbadge1.setVip(0);
                }
                userbadge1.setLevel(0);
                userbadge1.setRank(0);
                userbadge1.setRoomOwner(false);
                clientstate1.setTitle(Living.buildLinkHtml(String.valueOf(userinfoperson.getUid()), string, living.getString(R.string.myself)));
                // The true flag is set before the entry is added.
                living.setPrivateChatTipVisible(true);
                living.msgAdapter.addMessage(clientstate1);
                living.msgAdapter.notifyDataSetChanged();
                // Runs after the entry is added, and only when an intent user is pending.
                if (living.paused) {
					Living.showMessageNotification(living, living.intentUserInfo);
				}
            } else if(userinfoperson2.getUid() == BelneLioApplication.getInstance().getRegister().getUid()) {
                clientstate1.setPlayerInfo(clientstate.getPlayerInfo());
                clientstate1.setBackupChannel(userbadge1);
                if(userinfoperson2.getVip() > 0) {
                    userbadge1.setVip(20);
                } else {
                    userbadge1.setVip(0);
                }
                userbadge1.setLevel(0);
                userbadge1.setRank(0);
                userbadge1.setRoomOwner(false);
                clientstate1.setSubtitle(Living.buildLinkHtml(String.valueOf(userinfoperson2.getUid()), s, living.getString(R.string.myself)));
                living.setPrivateChatTipVisible(true);
                living.msgAdapter.addMessage(clientstate1);
                living.msgAdapter.notifyDataSetChanged();
                if (living.paused) {
					Living.showMessageNotification(living, living.intentUserInfo);
				}
            }
        }
        catch(Exception exception) {
            CommonUtils.showToast(living, "error");
            exception.printStackTrace();
        }
    }
}
