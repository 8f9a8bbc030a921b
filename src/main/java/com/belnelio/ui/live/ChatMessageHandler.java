/*
 * Takes message 0, whose obj is a String, and passes it to living.changeUser. Every other what
 * value is ignored. The no-arg Handler constructor binds it to the looper of the thread that
 * creates it.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;

final class ChatMessageHandler extends Handler
{
    final Living living;

    ChatMessageHandler(Living living1)
    {
        super();
        living = living1;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 0: // '\0'
            String s = (String)message.obj;
            living.changeUser(s);
            return;
        }
    }
}
