/*
 * Handler for the second option in the power-purchase dialog. It reaches the challenge screen
 * through the ChallengeBuyPowerListener that created it.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class PowerPurchaseTwoListener implements View.OnClickListener {
    final ChallengeBuyPowerListener buyPower;
    private final CommonDialog dialog;

    PowerPurchaseTwoListener(ChallengeBuyPowerListener buyPower, CommonDialog dialog) {
        this.buyPower = buyPower;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Buys option 2, shows loading until the reply, then closes the purchase dialog.
        buyPower.challenge.buyHeroGoods(2);
        buyPower.challenge.showLoading();
        dialog.dismiss();
    }
}
