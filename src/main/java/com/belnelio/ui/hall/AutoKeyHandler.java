/*
 * Advances the banner automatically. Each message with code 127 simulates a right D-pad press on
 * the fragment's banner. It then posts 127 again on bannerHandler three seconds later, so once
 * started the cycle keeps rescheduling itself.
 */
package com.belnelio.ui.hall;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

final class AutoKeyHandler extends Handler {
    final HallGirlsFragment fragment;

    AutoKeyHandler(HallGirlsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 127:
                fragment.banner.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                fragment.bannerHandler.sendEmptyMessageDelayed(127, 3000);
                break;
            default:
                break;
        }
    };
}
