/*
 * Repeatedly posts the list's current index to the fragment's uiHandler, sleeping between posts.
 * stop() ends the loop by setting index to -1, then interrupts and clears fragment.scrollThread.
 */
package com.belnelio.ui.hall;

import android.os.Message;

/**
 * 轮询发送当前美女的位置
 */
final class ScrollPositionSender implements Runnable {
    GirlsFragment fragment;
    int firstVisible;
    int index;

    @Override
    public void run() {
        firstVisible = fragment.listView.getFirstVisiblePosition();
        index = firstVisible;
        // Keeps posting the current index until stop() makes it negative. ScrollPositionHandler
        // lowers index between posts.
        while (index >= 0) {
            try {
                Message msg = fragment.bannerHandler.obtainMessage();
                msg.obj = index;
                fragment.uiHandler.sendMessage(msg);
                if (firstVisible > 0) {
                    // The delay shrinks as the starting row grows: first visible row 5 waits 100
                    // ms and row 1 waits 500 ms. Row 0 uses 500 ms, which avoids dividing by zero.
                    Thread.sleep(500 / firstVisible);
                } else {
                    Thread.sleep(500);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }

    public void stop() {
        index = -1;
        if (fragment.scrollThread != null) {
            fragment.scrollThread.interrupt();
            fragment.scrollThread = null;
        }
    }
};
