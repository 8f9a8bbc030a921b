/*
 * Passes the ArrayList in each message's obj to LivingOld.updateMessageList. Senders must put an
 * ArrayList there, or the cast throws.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class MessageListHandler extends Handler {
    final LivingOld living;

    MessageListHandler(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        ArrayList localArrayList = (ArrayList) paramMessage.obj;
        this.living.updateMessageList(localArrayList);
    }
}
