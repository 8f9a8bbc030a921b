/*
 * Stores the robot count from each FakerobotResponse in the screen's fakeRobotNum field, replacing
 * the earlier value. Nothing is redrawn here.
 */
package com.belnelio.ui.live;

import com.belnelio.bean.tcp.receive.FakerobotResponse;
import com.belnelio.observer.ChangeListener;

final class FakeRobotNumListener implements ChangeListener {

    final LivingOld livingOld;

    FakeRobotNumListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        FakerobotResponse response = (FakerobotResponse) data;
        livingOld.fakeRobotNum = response.getNum();
    }
}
