package com.belnelio.ui.live;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.cost.RechargeActivity;

/**
 * 直播间充值按钮的监听器
 * 
 * */
final class BuyNobleClickListener implements View.OnClickListener {
    final Living living;

    BuyNobleClickListener(Living living) {
        this.living = living;
    }

    /**
     * refreshRoomList runs before the launch. Request code 100 is the same as the noble
     * detail screen's, and nobledatail is always false from this button.
     */
    @Override
    public final void onClick(View v) {
        living.refreshRoomList();
        Intent intent = new Intent(living, RechargeActivity.class);
        intent.putExtra("fromRoom", true);
        intent.putExtra("nobledatail", false);
        living.startActivityForResult(intent, 100);
    }
}
