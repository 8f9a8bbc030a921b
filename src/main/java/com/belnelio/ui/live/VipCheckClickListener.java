/*
 * Toggles the private chat option on click. If chatCheckBox is already checked, it is unchecked,
 * the input hint is reset with type 1 and nameText2's text, and chatType becomes "0".
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.belnelio.util.CommonUtils;

final class VipCheckClickListener implements android.view.View.OnClickListener {

    final Living living;

    VipCheckClickListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onClick(View view) {
        if (!living.chatCheckBox.isChecked()) {
            Register register = BelneLioApplication.getInstance().getRegister();
            // defaultMode comes from the user's three vip values through firstNonZero; when it is
            // 0, the public panel is shown with a not-vip toast instead.
            living.defaultMode = CommonUtils.firstNonZero(register.getVip1(), register.getVip2(), register.getVip3());
            if (living.defaultMode == 0) {
                living.showPublicChatPanel();
                CommonUtils.showToast(living, living.getString(R.string.is_not_vip_quitesay_click_toast));
            } else if ("0".equals(living.currentRoomName)) {
                CommonUtils.showToast(living, living.getString(R.string.living_tips_select_quitesay_towho));
            } else {
                living.showPrivateChatPanel(true);
                living.chatType = "1";
            }
        } else {
            living.chatCheckBox.setChecked(false);
            living.updateInputHint(1, living.nameText2.getText().toString());
            living.chatType = "0";
        }
    }
}
