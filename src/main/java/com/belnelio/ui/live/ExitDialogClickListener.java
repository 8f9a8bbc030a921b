/*
 * Handles a button on tipDialog according to the action code given at construction, and dismisses
 * tipDialog after whichever branch runs.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.BelneLioApplication;

final class ExitDialogClickListener
        implements View.OnClickListener {
    ExitDialogClickListener(Living living, int action) {
        this.living = living;
        this.action = action;
    }

    final Living living;
    private final int action;

    @Override
    public final void onClick(View view) {
        // Action 0 calls exitLiving. Action 2 may open the hall and finishes with result -1, which
        // is Activity.RESULT_OK. Action 3 only dismisses the dialog. Any other code may open the
        // hall and finishes without setting a result.
        if (this.action == 0) {
            this.living.exitLiving();
        } else if (this.action == 2) {
            // openHall runs only while loginFlag is false, that is when no hall is open.
            if (!BelneLioApplication.getInstance().loginFlag) {
                this.living.openHall();
            }
            this.living.setResult(-1);
            this.living.finish();
        } else if (this.action != 3) {
            if (!BelneLioApplication.getInstance().loginFlag) {
                this.living.openHall();
            }
            this.living.finish();
        }
        this.living.tipDialog.dismiss();
    }
}
