package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

/**
 * Every message launches one firework over the room, whatever its what.
 */
final class FireworkHandler extends Handler {
    final Living living;

    FireworkHandler(Living living) {
        this.living = living;
    }

    @Override
    public final void handleMessage(Message msg) {
        living.showFireworks();
    }
}
