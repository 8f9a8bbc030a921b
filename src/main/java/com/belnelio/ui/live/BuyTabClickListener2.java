/*
 * Routes clicks from the two buy tabs to LivingOld.selectBuyTab. The common tab maps to index 0,
 * the high tab maps to index 1, and any other view id is ignored.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;

final class BuyTabClickListener2 implements View.OnClickListener {
    final LivingOld living;

    BuyTabClickListener2(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void onClick(View paramView) {
        if (paramView.getId() == R.id.buy_common_textview) {
            living.selectBuyTab(0);
            return;
        }
        if (paramView.getId() == R.id.buy_high_textview)
            living.selectBuyTab(1);
    }
}
