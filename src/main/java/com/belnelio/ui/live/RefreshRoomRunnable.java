package com.belnelio.ui.live;

/**
 * Lets refreshRoomList be scheduled as a Runnable; it holds no state of its own.
 */
final class RefreshRoomRunnable implements Runnable {

    final Living living;

    RefreshRoomRunnable(Living living) {
        this.living = living;
    }

    @Override
    public final void run() {
        this.living.refreshRoomList();
    }
}
