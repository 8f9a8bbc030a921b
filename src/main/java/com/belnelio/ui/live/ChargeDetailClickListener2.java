/*
 * Opens ChargeDetailActivity through LivingOld.openActivity with 0 as its second argument, on
 * every click, whichever view was tapped.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.ui.ad.ChargeDetailActivity;

final class ChargeDetailClickListener2 implements View.OnClickListener {
    final LivingOld living;

    ChargeDetailClickListener2(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void onClick(View paramView) {
        this.living.openActivity(ChargeDetailActivity.class, 0);
    }
}
