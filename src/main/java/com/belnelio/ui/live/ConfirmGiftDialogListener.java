/*
 * Confirms use of a gift card: the request is fixed at construction, and a click closes
 * useCardDialog, passes the request to the static Living.showGiftAnimation, then shows the loading
 * indicator.
 */
package com.belnelio.ui.live;

import android.view.View;

final class ConfirmGiftDialogListener implements View.OnClickListener {

    final Living living;

    private final String coinType;

    private final int extraA;

    private final int extraB;

    private final String giftId;

    private final String nickname;

    private final int price;

    private final int quantity;

    private final String roomId;

    ConfirmGiftDialogListener(Living living, String roomId,
                              String nickname, String giftId, String coinType,
                              int quantity, int price, int extraA, int extraB) {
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
        // The dialog is closed first, then showGiftAnimation runs, then the gift panel is hidden.
        this.living.useCardDialog.dismiss();
        // Because showGiftAnimation is static, the activity goes in as the first argument,
        // followed by roomId, the literal "1", coinType and the four numbers.
        Living.showGiftAnimation(this.living, this.roomId, "1",
                this.coinType, this.quantity, this.price,
                this.extraA, this.extraB);
        this.living.showLoading();
    }
}
