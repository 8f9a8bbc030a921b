/*
 * Handles taps on the per-user action menu of the Living screen, switching its pager, panels, chat
 * input and recipient lists to suit the tapped row. Each tap first recomputes living.defaultMode
 * from the current Register VIP values. That value picks the panel for row 1 and gates row 2. Rows
 * 3 and 4 pass the poster's room id, the target user id and a different path to sendGiftRequest.
 * The action dialog is dismissed at the end unless row 2 is refused.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

final class ChatMenuItemClickListener implements AdapterView.OnItemClickListener {

    final Living living;
    private final String nickname;
    private final String userId;

    ChatMenuItemClickListener(Living living, String nickname, String userId) {
        this.living = living;
        this.nickname = nickname;
        this.userId = userId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Register mRegister = BelneLioApplication.getInstance()
                .getRegister();
        // Recomputed on every tap, so a change in the Register VIP values takes effect on the next
        // use of the menu.
        living.defaultMode = CommonUtils.firstNonZero(
                mRegister.getVip1(), mRegister.getVip2(),
                mRegister.getVip3());
        // Row 0 opens the gift panel on the first page, hides the bottom bar and chat panel, and
        // makes the tapped user the current target.
        if (position == 0) {
            living.contentPager.setCurrentItem(0);
            EventTracker
                    .reportSendGift(living);
            living.giftParentView.setVisibility(View.VISIBLE);
            living.bottomBar.setVisibility(View.GONE);
            living.loadUserCoins();
            CommonUtils.toggleSoftKeyboard(false, living,
                    living.chatInput);
            living.switchPanel(2);
            living.setChatPanelVisible(false);
            living.keyboardShown = true;
            living.emojiShown = false;
            living.contentLayout.setVisibility(View.GONE);
            living.nameText.setText(nickname);
            living.currentRoomId = userId;
            // The user is appended to allNames and displayRoomIds together, only once, and only
            // after roomReady is set.
            if (!living.displayRoomIds
                    .contains(userId)
                    && living.roomReady) {
                living.allNames.add(nickname);
                living.displayRoomIds.add(userId);
            }
        } else if (position == 1) {
            living.contentPager.setCurrentItem(0);
            living.switchPanel(0);
            Living.showChatPartBottom(living, true);
            living.messageBody = living
                    .getString(R.string.to)
                    + CommonUtils
                    .truncateName(nickname)
                    + living.getString(R.string.talk);
            living.chatInput.setText("");
            living.chatInput.setHint(living.messageBody);
            living.nameText2.setText(nickname);
            // A defaultMode of 0 shows the public panel; any other value calls
            // showPrivateChatPanel(false), while row 2 passes true.
            if (living.defaultMode == 0) {
                living.showPublicChatPanel();
            } else {
                living.showPrivateChatPanel(false);
            }
            living.chatCheckBox.setChecked(false);
            living.nameText.setText(nickname);
            living.currentRoomName = userId;
            // Only publicIds is checked, but all four lists get the user, so they gain entries
            // together; add(index) needs at least 3 public and 1 private entry already present, or
            // it throws IndexOutOfBoundsException.
            if (!living.publicIds.contains(userId)
                    && living.roomReady) {
                living.publicNames.add(3, nickname);
                living.publicIds.add(3, userId);
                living.privateNames.add(1, nickname);
                living.privateIds.add(1, userId);
            }
            // chatType is "0" on this public path and "1" on row 2's private path; focus is
            // requested before the soft keyboard is shown, so the keyboard opens for chatInput.
            living.chatType = "0";
            living.chatInput.setFocusable(true);
            living.chatInput.setFocusableInTouchMode(true);
            living.chatInput.requestFocus();
            CommonUtils.toggleSoftKeyboard(true, living,
                    living.chatInput);
        } else if (position == 2) {
            // Row 2 refuses private chat when defaultMode is 0 and vip3 is 5 or less, and the
            // early return leaves actionDialog open; with defaultMode 0, vip3 = 5 shows the toast
            // and vip3 = 6 proceeds.
            if (living.defaultMode == 0
                    && BelneLioApplication
                    .getInstance()
                    .getRegister()
                    .getVip3() <= 5) {
                CommonUtils.showToast(living, living
                        .getString(R.string.is_not_vip_cannot_pri));
                return;
            }
            living.contentPager.setCurrentItem(1);
            living.switchPanel(0);
            Living.showChatPartBottom(living, true);
            living.messageBody = living
                    .getString(R.string.to)
                    + CommonUtils
                    .truncateName(nickname)
                    + living.getString(R.string.talk);
            living.chatInput.setText("");
            living.chatInput.setHint(living.messageBody);
            living.nameText.setText(nickname);
            living.nameText2.setText(nickname);
            living.showPrivateChatPanel(true);
            living.currentRoomName = userId;
            if (!living.publicIds.contains(userId)
                    && living.roomReady) {
                living.publicNames.add(3, nickname);
                living.publicIds.add(3, userId);
                living.privateNames.add(1, nickname);
                living.privateIds.add(1, userId);
            }
            living.chatType = "1";
            // Always-scroll mode plus selecting the last index keeps the private list at its
            // newest message; the size check avoids selecting -1 on an empty list.
            living.privateChatList
                    .setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            if (living.msgAdapter.messages.size() > 0) {
                living.privateChatList
                        .setSelection(living.msgAdapter.messages
                                .size() - 1);
            }
            living.chatInput.setFocusable(true);
            living.chatInput.setFocusableInTouchMode(true);
            living.chatInput.requestFocus();
            CommonUtils.toggleSoftKeyboard(true, living,
                    living.chatInput);
        } else if (position == 3) {
            // Rows 3 and 4 do nothing when the poster has no room id, and any other position goes
            // straight to the dismiss.
            if (living.poster.getRoomid() != null) {
                living.sendGiftRequest(
                        living.poster.getRoomid(),
                        userId,
                        "/wap/belnelio_msg/close_user_chat");
            }
        } else if (position == 4) {
            if (living.poster.getRoomid() != null) {
                living.sendGiftRequest(
                        living.poster.getRoomid(),
                        userId,
                        "/wap/belnelio_msg/kick_user");
            }
        }
        living.actionDialog.dismiss();

    }
}
