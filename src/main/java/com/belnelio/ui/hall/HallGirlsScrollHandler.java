package com.belnelio.ui.hall;

import android.os.Handler;
import android.os.Message;

/**
 * 根据当前索引滚动到指定位置
 */
final class HallGirlsScrollHandler extends Handler {
    /**
     * Scrolls the list toward the top, one index per message from VisiblePositionPoller.
     */
    final HallGirlsFragment fragment;

    HallGirlsScrollHandler(HallGirlsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        final int index = (Integer) msg.obj;
        // Reaching 0 selects the top row and stops the sender.
        if (index == 0) {
            fragment.listView.setSelection(index);
            fragment.refreshTask.stop();
        } else {
            // Steps back by about a tenth each time. 25 goes to 22, 5 to 4, 1 to 0. Writing the
            // value back makes the sender post it next.
            int targetIndex = index - (index + 10) / 10;
            if (targetIndex < 0) {
                targetIndex = 0;
            }
            fragment.refreshTask.position = targetIndex;
            fragment.listView.setSelection(targetIndex);
        }
    }
};
