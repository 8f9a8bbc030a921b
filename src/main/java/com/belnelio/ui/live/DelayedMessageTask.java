/*
 * Timer task that, on each run, queues an empty message with what 1 on effectHandler, due 500 ms
 * later.
 */
package com.belnelio.ui.live;

import java.util.TimerTask;

final class DelayedMessageTask extends TimerTask {

    final Living living;

    DelayedMessageTask(Living living) {
        this.living = living;
    }

    @Override
    public final void run() {
        this.living.effectHandler.sendEmptyMessageDelayed(1, 500L);
    }
}
