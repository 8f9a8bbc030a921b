/*
 * Dispatches UI work by message code: 0 refreshes the chat list, 1 calls checkSunImages, and 2
 * sets chatView and fansView to transcript mode 2, TRANSCRIPT_MODE_ALWAYS_SCROLL. Other codes are
 * ignored.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

final class LivingUiHandler extends Handler {
    final LivingOld living;

    LivingUiHandler(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 1:
                this.living.checkSunImages();
                return;
            case 0:
                this.living.refreshChatList();
                return;
            case 2:
                this.living.chatView.setTranscriptMode(2);
                this.living.fansView.setTranscriptMode(2);
                return;
        }
    }
}
