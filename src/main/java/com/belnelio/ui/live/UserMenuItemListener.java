/*
 * Item-click handler for the per-user menu on LivingOld, built with the chosen user's name and id.
 * Position 0 opens the gift panel aimed at that user, and 1 starts a public-side chat to them.
 * Position 2 starts a private chat when the VIP rules allow it. Positions 3 and 4 send close-chat
 * and kick requests for the current room.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.belnelio.util.CommonUtils;

final class UserMenuItemListener implements AdapterView.OnItemClickListener {
    final LivingOld living;
    private final String userName;
    private final String userId;

    UserMenuItemListener(LivingOld livingOld, String str, String str2) {
        living = livingOld;
        userName = str;
        userId = str2;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long j) {
        Register register = BelneLioApplication.getInstance().getRegister();
        // vipLevel is recomputed from the register on every click, so the later checks in this
        // call see the current VIP values.
        living.vipLevel = CommonUtils.firstNonZero(register.getVip1(), register.getVip2(), register.getVip3());
        if (position == 0) {
            living.giftPanel.setVisibility(0);
            living.inputPanel.setVisibility(8);
            living.resetBottomPanel();
            CommonUtils.toggleSoftKeyboard(false, living, living.chatInput);
            // The steps up to here swap the input panel for the gift panel and reset the keyboard
            // and input state before the target is set.
            LivingOld.clearInputState(living);
            living.inputToggleButton.setImageResource(R.drawable.keyboard_selector);
            LivingOld.refreshChatHistory(living);
            LivingOld.refreshPanelState(living);
            living.targetNameText.setText(userName);
            living.giftTargetId = userId;
            // The id is appended only when it is not already listed and rememberTargets is on,
            // which keeps the name and id lists aligned and free of duplicates.
            if (!living.giftTargetIds.contains(userId) && living.rememberTargets) {
                living.giftTargetNames.add(userName);
                living.giftTargetIds.add(userId);
            }
            living.contentPager.setCurrentItem(0);
        } else if (position == 1) {
            CommonUtils.toggleSoftKeyboard(true, living, living.chatInput);
            living.chatHint = new StringBuilder(String.valueOf(living.getString(R.string.to))).append(CommonUtils.truncateName(userName)).append(living.getString(R.string.talk)).toString();
            living.chatInput.setFocusable(true);
            living.chatInput.setFocusableInTouchMode(true);
            living.chatInput.requestFocus();
            living.chatInput.setText("");
            living.chatInput.setHint(living.chatHint);
            living.chatTargetText.setText(userName);
            // A user with vipLevel 0 is sent to public chat; otherwise private chat is explicitly
            // turned off.
            if (living.vipLevel == 0) {
                living.switchToPublicChat();
            } else {
                living.setPrivateChat(false);
            }
            living.targetNameText.setText(userName);
            living.chatTargetId = userId;
            if (!living.chatTargetIds.contains(userId) && living.rememberTargets) {
                living.chatTargetNames.add(userName);
                living.chatTargetIds.add(userId);
            }
            living.chatMode = "0";
            living.contentPager.setCurrentItem(0);
        } else if (position == 2) {
            // Private chat is allowed if vipLevel is non-zero or getVip3() exceeds 5, so vipLevel
            // 0 with a getVip3() of 6 passes while 5 is refused.
            if (living.vipLevel != 0 || BelneLioApplication.getInstance().getRegister().getVip3() > 5) {
                CommonUtils.toggleSoftKeyboard(true, living, living.chatInput);
                living.chatHint = new StringBuilder(String.valueOf(living.getString(R.string.to))).append(CommonUtils.truncateName(userName)).append(living.getString(R.string.talk)).toString();
                living.chatInput.setText("");
                living.chatInput.setHint(living.chatHint);
                living.targetNameText.setText(userName);
                living.chatTargetText.setText(userName);
                living.setPrivateChat(true);
                living.chatTargetId = userId;
                if (!living.chatTargetIds.contains(userId) && living.rememberTargets) {
                    living.chatTargetNames.add(userName);
                    living.chatTargetIds.add(userId);
                }
                living.contentPager.setCurrentItem(1);
                // chatMode is "1" here and "0" in position 1, matching pager pages 1 and 0.
                living.chatMode = "1";
                living.privateChatListView.setTranscriptMode(2);
                if (living.privateChatAdapter.items.size() > 0) {
                    living.privateChatListView.setSelection(living.privateChatAdapter.items.size() - 1);
                }
            } else {
                CommonUtils.showToast(living, living.getString(R.string.is_not_vip_cannot_pri));
                // This return skips the dismiss below, so the menu stays open after the refusal
                // toast.
                return;
            }
        } else if (position == 3) {
            // Both moderation requests are sent only when the room id is known; with a null id the
            // menu just closes.
            if (living.roomInfo.getRoomid() != null) {
                living.requestUserAction(living.roomInfo.getRoomid(), userId, "/wap/belnelio_msg/close_user_chat");
            }
        } else if (position == 4 && living.roomInfo.getRoomid() != null) {
            living.requestUserAction(living.roomInfo.getRoomid(), userId, "/wap/belnelio_msg/kick_user");
        }
        // Positions outside 0 to 4 reach here doing nothing but closing the menu.
        living.userMenuDialog.dismiss();
    }
}
