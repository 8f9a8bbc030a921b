package com.belnelio.ui.live;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.ad.NobleDetailActivity;

/**
 * 显示贵族等级详情的监听器
 * 
 * */
final class NobleDetailClickListener implements View.OnClickListener {
    final Living living;

    NobleDetailClickListener(Living living) {
        this.living = living;
    }

    /**
     * refreshRoomList runs before the launch. Request code 100 is also used by the recharge
     * button, so both results arrive under the same code.
     */
    @Override
    public final void onClick(View v) {
        living.refreshRoomList();
        Intent nobleDetailIntent = new Intent(living, NobleDetailActivity.class);
        nobleDetailIntent.putExtra("fromRoom", true);
        living.startActivityForResult(nobleDetailIntent, 100);
    }
}
