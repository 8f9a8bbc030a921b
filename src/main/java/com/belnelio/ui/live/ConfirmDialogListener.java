/*
 * Confirms a card send: the gift request is fixed at construction, and a click closes
 * cardSendDialog, passes the request to Living.sendGift, then shows the loading indicator.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ConfirmDialogListener implements View.OnClickListener {

    final Living living;

    private final String coinType;

    private final int extraA;

    private final int extraB;

    private final String giftId;

    private final String nickname;

    private final int price;

    private final int quantity;

    private final String roomId;

    ConfirmDialogListener(Living living, String roomId, String nickname,
                          String giftId, String coinType, int quantity, int price, int extraA,
                          int extraB) {
        this.living = living;
        this.roomId = roomId;
        this.nickname = nickname;
        this.giftId = giftId;
        this.coinType = coinType;
        this.quantity = quantity;
        this.price = price;
        this.extraA = extraA;
        this.extraB = extraB;
    }

    @Override
    public final void onClick(View view) {
        this.living.cardSendDialog.dismiss();
        // The literal "1" goes as the third argument, between nickname and giftId; the other eight
        // values come from the fields unchanged.
        this.living.sendGift(this.roomId, this.nickname, "1",
                this.giftId, this.coinType, this.quantity, this.price,
                this.extraA, this.extraB);
        this.living.showLoading();
    }
}
