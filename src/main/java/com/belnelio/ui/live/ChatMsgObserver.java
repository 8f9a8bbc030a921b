/*
 * Turns each incoming chat message into list entries for Living. It builds HTML links for sender
 * and receiver and a UserBadge for each side. The room owner, whose uid equals the poster's room
 * id, gets master_c as level and rank 0. Messages whose private flag is 0 go to lineAdapter, and
 * when the local user is the sender or receiver a relabelled copy goes to msgAdapter. Any
 * exception is caught and shown as an "error" toast.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.ChatMsgResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

final class ChatMsgObserver implements ChangeListener {

    final Living living;

    ChatMsgObserver(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object message) {
    	ClientState entry;
    	UserBadge receiverBadge;
    	UserBadge senderBadge;
    	int senderRank;
    	int receiverRank;
        try {
            // message must be a ChatMsgResponse with both user infos present; a wrong type or a
            // null user info throws and ends in the catch below.
            ChatMsgResponse chatMsg = (ChatMsgResponse)message;
            UserInfoBean sender = chatMsg.getUser_info_from();
            UserInfoBean receiver = chatMsg.getUser_info_to();
            String senderName = CommonUtils.removeWhitespace(sender.getNickname());
            String fromUid = String.valueOf(sender.getUid());
            String senderLink = Living.buildLinkHtml(fromUid, senderName, senderName);
            String receiverName = CommonUtils.removeWhitespace(receiver.getNickname());
            String receiverUid = String.valueOf(receiver.getUid());
            String receiverLink = Living.buildLinkHtml(receiverUid, receiverName, receiverName);
            // senderLevel and receiverLevel are the sender's and receiver's user_c, clamped by deviceType.
            // Non-owners use them as level.
            int senderLevel = CommonUtils.clampValueByType(living.deviceType, sender.getUser_c());
            int receiverLevel = CommonUtils.clampValueByType(living.deviceType, receiver.getUser_c());
            // Ranks come from Living.getFirstPayLevel by uid; a room owner's badge ignores them
            // and gets rank 0.
            senderRank = living.getFirstPayLevel(sender.getUid());
            receiverRank = living.getFirstPayLevel(receiver.getUid());
            entry = new ClientState();
            receiverBadge = new UserBadge();
            senderBadge = new UserBadge();
            // Coins is set to 1 here. Count mirrors the private flag: 0 when getisPrivate() is 0
            // and 1 for any other value.
            entry.setCoins(1);
            if(chatMsg.getisPrivate() == 0)
                entry.setCount(0);
            else
                entry.setCount(1);
            // Title and subtitle hold the sender and receiver links, and notice holds the raw
            // message text.
            entry.setTitle(senderLink);
            entry.setNotice(chatMsg.getMsg());
            entry.setSubtitle(receiverLink);
            // senderBadge is the sender's badge and receiverBadge the receiver's.
            if(sender.getIs_invisible() > 0) {
                senderBadge.setInvisible(true);
            } else {
                senderBadge.setInvisible(false);
            }
            if(receiver.getIs_invisible() > 0) {
                receiverBadge.setInvisible(true);
            } else {
                receiverBadge.setInvisible(false);
            }
            // parseInt throws NumberFormatException if the poster's room id is not numeric, which
            // the catch turns into the error toast.
            if(sender.getUid() == Integer.parseInt(living.poster.getRoomid())) {
                senderBadge.setVip(sender.getVip());
                senderBadge.setLevel(sender.getMaster_c());
                senderBadge.setRank(0);
                senderBadge.setRoomOwner(true);
                // A null or empty receiver name leaves the entry with no receiver badge (backup
                // channel null).
                if(receiverName != null && !receiverName.equals("")) {
                    receiverBadge.setVip(receiver.getVip());
                    receiverBadge.setLevel(receiverLevel);
                    receiverBadge.setRank(receiverRank);
                    receiverBadge.setRoomOwner(false);
                    entry.setBackupChannel(receiverBadge);
                } else {
                    entry.setBackupChannel(null);
                }
            } else {
                senderBadge.setVip(sender.getVip());
                senderBadge.setLevel(senderLevel);
                senderBadge.setRank(senderRank);
                senderBadge.setRoomOwner(false);
                if(receiverName != null && !receiverName.equals("")) {
                    entry.setChannel(senderBadge);
                    if(receiver.getUid() == Integer.parseInt(living.poster.getRoomid())) {
                        receiverBadge.setVip(receiver.getVip());
                        receiverBadge.setLevel(receiver.getMaster_c());
                        receiverBadge.setRank(0);
                        receiverBadge.setRoomOwner(true);
                        entry.setBackupChannel(receiverBadge);
                    } else {
                        receiverBadge.setVip(receiver.getVip());
                        receiverBadge.setLevel(receiverLevel);
                        receiverBadge.setRank(receiverRank);
                        receiverBadge.setRoomOwner(false);
                        entry.setBackupChannel(receiverBadge);
                    }
                } else {
                    entry.setBackupChannel(null);
                }
            }
            // The channel ends up as senderBadge on every path, including when there is no
            // receiver.
            entry.setChannel(senderBadge);
            // Only entries with count 0 enter the line list. The list is redrawn only while
            // showDefault is set; otherwise the entry is added without a redraw.
            if(entry.getCount() == 0) {
                living.lineAdapter.addMessage(entry);
                if(living.showDefault){
                	living.lineAdapter.notifyDataSetChanged();
				}
            }
            // msgEntry copies the shared fields, so the private list can swap in a self badge and
            // the "myself" label without altering the entry already held by lineAdapter.
            ClientState msgEntry = new ClientState();
            msgEntry.setCount(entry.getCount());
            msgEntry.setNotice(entry.getNotice());
            msgEntry.setCoins(entry.getCoins());
            msgEntry.setTitle(entry.getTitle());
            msgEntry.setSubtitle(entry.getSubtitle());
            // selfBadge gets vip 20 when the user's vip is above 0, otherwise 0, always with level
            // 0, rank 0 and no owner flag.
            UserBadge selfBadge = new UserBadge();
            msgEntry.setChannel(entry.getChannel());
            // The sender check comes first, so a message whose sender and receiver are both the
            // local user is filed once, on the sender side.
            if(sender.getUid() == BelneLioApplication.getInstance().getRegister().getUid()) {
                msgEntry.setChannel(selfBadge);
                msgEntry.setBackupChannel(entry.getBackupChannel());
                if(sender.getVip() > 0) {
                    selfBadge.setVip(20);
                } else {
                    selfBadge.setVip(0);
                }
                selfBadge.setLevel(0);
                selfBadge.setRank(0);
                selfBadge.setRoomOwner(false);
                msgEntry.setTitle(Living.buildLinkHtml(String.valueOf(sender.getUid()), senderName, living.getString(R.string.myself)));
                living.setPrivateChatTipVisible(true);
                living.msgAdapter.addMessage(msgEntry);
                living.msgAdapter.notifyDataSetChanged();
                // While the activity is paused, a notification for intentUserInfo is also raised.
                if (living.paused) {
					Living.showMessageNotification(living, living.intentUserInfo);
				}
            } else if(receiver.getUid() == BelneLioApplication.getInstance().getRegister().getUid()) {
                // On this side, the sender keeps the channel copied from entry, and the local
                // user's badge replaces the backup channel.
                msgEntry.setPlayerInfo(entry.getPlayerInfo());
                msgEntry.setBackupChannel(selfBadge);
                if(receiver.getVip() > 0) {
                    selfBadge.setVip(20);
                } else {
                    selfBadge.setVip(0);
                }
                selfBadge.setLevel(0);
                selfBadge.setRank(0);
                selfBadge.setRoomOwner(false);
                msgEntry.setSubtitle(Living.buildLinkHtml(String.valueOf(receiver.getUid()), receiverName, living.getString(R.string.myself)));
                living.setPrivateChatTipVisible(true);
                living.msgAdapter.addMessage(msgEntry);
                living.msgAdapter.notifyDataSetChanged();
                if (living.paused) {
					Living.showMessageNotification(living, living.intentUserInfo);
				}
            }
        }
        catch(Exception e) {
            CommonUtils.showToast(living, "error");
            e.printStackTrace();
        }
    }
}
