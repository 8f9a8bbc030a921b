/*
 * Confirmation click handler that captures a gift, its quantity, unit and total cost, combo level
 * and room id when it is created. On click it closes the dialog and passes those values unchanged
 * to LivingOld.sendGift.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.bean.http.GiftListResponse;
import com.belnelio.view.CommonDialog;

final class GiftSendClickListener implements View.OnClickListener {
    final LivingOld living;
    private final CommonDialog dialog;
    private final GiftListResponse.Gift gift;
    private final int quantity;
    private final int unitCost;
    private final int totalCost;
    private final int comboLevel;
    private final int roomId;

    GiftSendClickListener(LivingOld livingOld, CommonDialog commonDialog, GiftListResponse.Gift gift, int quantity, int unitCost, int totalCost, int comboLevel, int roomId) {
        living = livingOld;
        dialog = commonDialog;
        this.gift = gift;
        this.quantity = quantity;
        this.unitCost = unitCost;
        this.totalCost = totalCost;
        this.comboLevel = comboLevel;
        this.roomId = roomId;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes before the send starts, and the values sent are the ones fixed at
        // construction, not the screen's current state.
        dialog.dismiss();
        LivingOld.sendGift(living, gift, quantity, unitCost, totalCost, comboLevel, roomId);
    }
}
