/*
 * Toasts when a chat-closing notice targets the current user, comparing the notice's tuid with the
 * registered uid as text. The "X" in shut_up_tips is replaced by the sender's nickname with
 * whitespace removed. Null notices and notices for other users are ignored.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.CloseUserChat;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

final class ShutUpListener implements ChangeListener {
    final LivingOld living;

    ShutUpListener(LivingOld livingOld) {
        this.living = livingOld;
    }

    @Override
    public final void notifyChanged(Object obj) {
        CloseUserChat closeUserChat = (CloseUserChat) obj;
        String uid = String.valueOf(BelneLioApplication.getInstance().getRegister().getUid());
        if (closeUserChat != null && closeUserChat.getTuid().equals(uid)) {
            CommonUtils.showToast(living, living.getString(R.string.shut_up_tips).replace("X", CommonUtils.removeWhitespace(closeUserChat.getFnickname())));
        }
    }
}
