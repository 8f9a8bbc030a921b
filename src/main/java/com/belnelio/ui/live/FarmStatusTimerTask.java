/*
 * Timer task that counts each farm field's remaining time down by one per run. It then posts an
 * adapter refresh through the farm grid.
 */
package com.belnelio.ui.live;

import com.belnelio.bean.http.CardFarmStatusBean;

import java.util.TimerTask;

final class FarmStatusTimerTask extends TimerTask {
    final LivingOld living;

    FarmStatusTimerTask(LivingOld livingOld) {
        this.living = livingOld;
    }

    @Override
    public final void run() {
        if (this.living.farmFields != null) {
            for (int i = 0; i < this.living.farmFields.size(); i++) {
                int lastTime = this.living.farmFields.get(i).getLastTime();
                // Fields above 1 lose one per run, so 3 becomes 2. A field at exactly 1 reaches 0
                // and is set to status 1 in the same run, while 0 or below is left alone.
                if (lastTime > 1) {
                    this.living.farmFields.get(i).setLastTime(lastTime - 1);
                }
                if (lastTime == 1) {
                    CardFarmStatusBean bean = this.living.farmFields.get(i);
                    bean.setLastTime(lastTime - 1);
                    this.living.farmFields.get(i).setStatus(1);
                }
            }
            // TimerTask.run executes on the timer's own thread, so the adapter refresh is posted
            // to the grid to run on the view's thread.
            this.living.farmGrid.post(new RefreshAdapterRunnable(this));
        }
    }
}
