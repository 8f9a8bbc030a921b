/*
 * From the purchase-failure dialog, opens RechargeActivity with foundresult true under request
 * code 1002, so the result returns to the buying activity. It then dismisses the dialog.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.view.CommonDialog;

final class RechargeClickListener implements View.OnClickListener {
    final BuyCarCallback callback;
    private final CommonDialog dialog;

    RechargeClickListener(BuyCarCallback callback, CommonDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.activity, RechargeActivity.class);
        intent.putExtra("foundresult", true);
        callback.activity.startActivityForResult(intent, 1002);
        dialog.dismiss();
    }
}
