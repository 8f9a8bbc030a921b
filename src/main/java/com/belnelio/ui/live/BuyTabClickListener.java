/*
 * Maps the two purchase tabs to an index for performPosterRoomAction. The common view gives 0 and
 * the high view gives 1, and any other clicked view does nothing.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;

/**
 * 普通和高级购买的切换Tab监听器
 * 
 * */
final class BuyTabClickListener implements View.OnClickListener {
    final Living living;

    BuyTabClickListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.buy_common_textview) {
            Living.performPosterRoomAction(living, 0);
        } else if (v.getId() == R.id.buy_high_textview) {
            Living.performPosterRoomAction(living, 1);
        }
    }
}
