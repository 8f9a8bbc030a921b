/*
 * Refreshes the room list for every message it gets; what, arg and obj are all ignored.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新直播间列表的Handler
 * */
final class RefreshHandler extends Handler {
    final Living living;

    RefreshHandler(Living living) {
        this.living = living;
    }

    @Override
    public final void handleMessage(Message msg) {
        living.refreshRoomList();
    }
}
