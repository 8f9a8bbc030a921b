/*
 * Replaces an open dialog with a power-purchase dialog on the challenge screen. It builds a new
 * CommonDialog from the buy_power_dialog layout, wires its two confirm buttons to the option
 * handlers, and dismisses the dialog it was built with.
 */
package com.belnelio.ui.challenge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belnelio.R;
import com.belnelio.view.CommonDialog;

final class ChallengeBuyPowerListener implements View.OnClickListener {
    /**
     * Package-visible so the purchase handlers can reach the challenge screen through this
     * listener.
     */
    final ChuangJiangHu challenge;
    private final CommonDialog dialog;

    ChallengeBuyPowerListener(ChuangJiangHu challenge, CommonDialog dialog) {
        this.challenge = challenge;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CommonDialog commonDialog = new CommonDialog(challenge);
        commonDialog.setTitleText(challenge.getResources().getString(R.string.buy_power_title));
        // Layout params of -1, -1 mean MATCH_PARENT in both directions, so the inflated content
        // fills the dialog.
        commonDialog.setContentWithParams(LayoutInflater.from(challenge).inflate(R.layout.buy_power_dialog, null), new LinearLayout.LayoutParams(-1, -1));
        commonDialog.show();
        ((Button) commonDialog.findViewById(R.id.power_confirm_1)).setOnClickListener(new PowerPurchaseOneListener(this, commonDialog));
        ((Button) commonDialog.findViewById(R.id.power_confirm_2)).setOnClickListener(new PowerPurchaseTwoListener(this, commonDialog));
        // A touch outside the new dialog closes it without buying.
        commonDialog.setCanceledOnTouchOutside(true);
        dialog.dismiss();
    }
}
