/*
 * Click handler for a CommonDialog on the Living screen: it sets the service-off flag in
 * UserLoginHelper to true, then dismisses the dialog.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.util.UserLoginHelper;
import com.belnelio.view.CommonDialog;

final class ConfirmClickListener implements View.OnClickListener {

    final Living living;
    private final CommonDialog dialog;

    ConfirmClickListener(Living living, CommonDialog dialog) {
        this.living = living;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserLoginHelper.getInstance(living).setServiceOff(true);
        dialog.dismiss();
    }
}
