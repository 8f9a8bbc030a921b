/*
 * Dispatches three message codes for the live room: 0 fetches the sun count, 1 updates the sun
 * timers, and 2 changes how both chat lists scroll.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

/**
 * 处理直播间消息的Handler
 * 
 * */
final class LivingHandler extends Handler {
    final Living living;

    LivingHandler(Living living) {
        this.living = living;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Living.fetchSun(living);
                return;
            case 1:
                living.updateSunTimers();
                return;
            case 2:
                // Mode 2 is ListView's always-scroll transcript mode, so new rows pull both lists
                // to the bottom.
                living.publicChatList.setTranscriptMode(2);
                living.privateChatList.setTranscriptMode(2);
                return;
            default:
                return;
        }
    }
}
