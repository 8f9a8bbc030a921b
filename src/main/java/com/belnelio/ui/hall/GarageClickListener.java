/*
 * Opens GarageActivity from the purchase-success dialog with foundresult false and request code
 * 1002. Its result therefore comes back to the buying activity's onActivityResult.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;

final class GarageClickListener implements View.OnClickListener {
    final BuyCarCallback callback;

    GarageClickListener(BuyCarCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.activity, GarageActivity.class);
        intent.putExtra("foundresult", false);
        callback.activity.startActivityForResult(intent, 1002);
    }
}
