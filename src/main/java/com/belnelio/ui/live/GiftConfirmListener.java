package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.bean.http.GiftInfoResponse;
import com.belnelio.view.CommonDialog;

/**
 * Confirms a gift using the dialog passed in at construction, not a dialog field on Living.
 */
final class GiftConfirmListener implements View.OnClickListener {

    final Living living;

    private final int coins;

    private final int count;

    private final CommonDialog dialog;

    private final int flag1;

    private final int flag2;

    private final GiftInfoResponse.Gift gift;

    private final int num;

    GiftConfirmListener(Living living, CommonDialog dialog,
                        GiftInfoResponse.Gift gift, int count, int num, int coins, int flag1,
                        int flag2) {
        this.living = living;
        this.dialog = dialog;
        this.gift = gift;
        this.count = count;
        this.num = num;
        this.coins = coins;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes before sendGift, which gets the stored values in constructor
        // order.
        this.dialog.dismiss();
        this.living.sendGift(this.gift, this.count, this.num, this.coins, this.flag1, this.flag2);
    }
}
