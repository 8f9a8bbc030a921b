package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.ui.ad.ChargeDetailActivity;

/**
 * 充值明细按钮单击事件
 * */
final class ChargeDetailClickListener implements View.OnClickListener {
    final Living living;

    ChargeDetailClickListener(Living living) {
        this.living = living;
    }

    /**
     * Opens the charge detail screen with 0 passed to openCardPage. The clicked view is not used.
     */
    @Override
    public final void onClick(View v) {
        Living.openCardPage(living, ChargeDetailActivity.class, 0);
    }
}
