/*
 * Stores the number carried by each FakerobotResponse message in Living.userCount. Nothing is
 * redrawn here, so the value shows only where other code reads it.
 */
package com.belnelio.ui.live;

import com.belnelio.bean.tcp.receive.FakerobotResponse;
import com.belnelio.observer.ChangeListener;

final class FakeRobotNumObserver implements ChangeListener {

    final Living living;

    FakeRobotNumObserver(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object message) {
        FakerobotResponse response = (FakerobotResponse)message;
        living.userCount = response.getNum();
    }
}
