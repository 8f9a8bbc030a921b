/*
 * Maps taps on the hot-gift, VIP and card tabs to selectTab indices 0, 1 and 2. Only the card tab
 * also sets cardTabSelected, and nothing here clears that flag.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;

final class GiftTabClickListener2 implements View.OnClickListener {
    final LivingOld living;

    GiftTabClickListener2(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void onClick(View paramView) {
        if (paramView.getId() == R.id.hot_gift_textview) {
            living.selectTab(0);
            return;
        }
        if (paramView.getId() == R.id.buy_vip_textview) {
            living.selectTab(1);
            return;
        }
        if (paramView.getId() == R.id.card_textview) {
            living.selectTab(2);
            living.cardTabSelected = true;
        }
    }
}
