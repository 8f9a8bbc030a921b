/*
 * Handler for a MoveImageView: messages 0 and 1 redraw the view, message 2 resets its frame index
 * to 0 and its speed to 3, and any other code is ignored. handleMessage runs on the thread whose
 * Looper the handler was created with.
 */
package com.belnelio.view;

import android.os.Handler;
import android.os.Message;

final class MoveImageHandler extends Handler
{
    MoveImageHandler(MoveImageView view)
    {
        this.view = view;
    }

    final MoveImageView view;

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                view.invalidate();
                break;
            case 1:
                view.invalidate();
                break;
            case 2:
                view.currentIndex = 0;
                view.speed = 3;
                break;
            default:
                break;
        }
    }
}
