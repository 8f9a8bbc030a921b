package com.belnelio.ui.live;

import java.util.TimerTask;

/**
 * On each timer run it posts message 1 to pollHandler with a 500 ms delay, so each tick reaches
 * the handler half a second later.
 */
final class PollTimerTask extends TimerTask {
    final LivingOld livingOld;

    PollTimerTask(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void run() {
        this.livingOld.pollHandler.sendEmptyMessageDelayed(1, 500L);
    }
}
