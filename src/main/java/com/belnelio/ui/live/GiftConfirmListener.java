/*
 * Confirms sending a gift from a CommonDialog: the gift, two coordinate pairs and a count are
 * fixed at construction, and a click closes that dialog and hands them to Living.sendGift.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.bean.http.GiftInfoResponse;
import com.belnelio.view.CommonDialog;

final class GiftConfirmListener implements View.OnClickListener {

    final Living living;

    private final int toX;

    private final int fromX;

    private final CommonDialog dialog;

    private final int toY;

    private final int count;

    private final GiftInfoResponse.Gift gift;

    private final int fromY;

    /**
     * Arguments are stored unchanged; the meaning of each coordinate pair and the allowed range of
     * count are left to Living.sendGift.
     */
    GiftConfirmListener(Living living, CommonDialog dialog,
                        GiftInfoResponse.Gift gift, int fromX, int fromY, int toX, int toY,
                        int count) {
        this.living = living;
        this.dialog = dialog;
        this.gift = gift;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.count = count;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes before sendGift, which gets the stored values in constructor
        // order.
        this.dialog.dismiss();
        this.living.sendGift(this.gift, this.fromX, this.fromY, this.toX, this.toY, this.count);
    }
}
