package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;

/**
 * Tab按钮的事件处理监听器
 * 
 * */
final class GiftTabClickListener implements View.OnClickListener {
    final Living living;

    GiftTabClickListener(Living living) {
        this.living = living;
    }

    /**
     * Tabs 0 to 2 just switch. The warehouse loads the user's bag, switches to 3 and sets
     * bagGrouped. The close layout maps to 4, and any other view does nothing.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.gift_daoju_textview) {
            living.selectTab(0);
        } else if (v.getId() == R.id.gift_haohua_textview) {
            living.selectTab(1);
        } else if (v.getId() == R.id.gift_jingdian_textview) {
            living.selectTab(2);
        } else if (v.getId() == R.id.gift_cangku_textview) {
            living.loadUserBag();
            living.selectTab(3);
            living.bagGrouped = true;
        } else if (v.getId() == R.id.gift_close_layout) {
            living.selectTab(4);
        }
    }
}
