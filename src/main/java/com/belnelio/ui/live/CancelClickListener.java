/*
 * Click handler for a CommonDialog on the Living screen: it sets the service-off flag in
 * UserLoginHelper to false, then dismisses the dialog.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.util.UserLoginHelper;
import com.belnelio.view.CommonDialog;

final class CancelClickListener implements View.OnClickListener {

    final Living living;
    private final CommonDialog dialog;

    CancelClickListener(Living living, CommonDialog dialog) {
        this.living = living;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserLoginHelper.getInstance(living).setServiceOff(false);
        dialog.dismiss();
    }
}
