/*
 * Posted by FarmStatusTimerTask to refresh the farm grid adapter on the view's thread, but only
 * while farmVisible is true.
 */
package com.belnelio.ui.live;

final class RefreshAdapterRunnable implements Runnable {
    final FarmStatusTimerTask timerTask;

    RefreshAdapterRunnable(FarmStatusTimerTask farmStatusTimerTask) {
        this.timerTask = farmStatusTimerTask;
    }

    @Override
    public final void run() {
        if (this.timerTask.living.farmVisible) {
            this.timerTask.living.farmAdapter.notifyDataSetChanged();
        }
    }
}
