package com.belnelio.ui.live;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Sends the chat message when the editor's action or Enter key is released.
 */
final class EditorActionListener implements TextView.OnEditorActionListener {
    final LivingOld livingOld;

    EditorActionListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent event) {
        boolean flag = true;
        // With no key event the result is false and nothing is sent. Any real key event is
        // consumed (true), even one that does not send.
        if(event == null) {
            flag = false;
        } else if(event.getAction() == 1) {
            // Action 1 is KeyEvent.ACTION_UP. Ids 0 (EditorInfo.IME_NULL, the Enter key) and 4
            // (IME_ACTION_SEND) trigger sending.
            switch(id) {
                case 0:
                case 4:
                    livingOld.sendChatMessage();
                    break;
                default:
                    break;
            }
        }

        return flag;
    }
}
