package com.belnelio.ui.live;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the chat list is touched it stops auto-scrolling and restarts a 5-second timer.
 */
final class TouchTimeoutListener implements View.OnTouchListener {
    final LivingOld livingOld;

    TouchTimeoutListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Removing the pending message 2 first keeps only one queued, so the 5 seconds count from
        // the latest touch. Transcript mode 0 is AbsListView.TRANSCRIPT_MODE_DISABLED. Returning
        // false lets the list still scroll.
        livingOld.keepAliveHandler.removeMessages(2);
        livingOld.chatList.setTranscriptMode(0);
        livingOld.keepAliveHandler.sendEmptyMessageDelayed(2, 5000L);
        return false;
    }
}
