/*
 * Carries out the choice made in the room's action dialog, picked by the integer code given at
 * construction, and then always closes that dialog.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.BelneLioApplication;

final class ActionClickListener implements View.OnClickListener {
    final LivingOld livingOld;
    private final int action;

    ActionClickListener(LivingOld livingOld, int action) {
        this.livingOld = livingOld;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 leaves the room. Code 2 finishes with result -1 (Activity.RESULT_OK). Code 3 does
        // nothing but close the dialog. Any other code finishes without setting a result. Both
        // finishing paths first open the hall when the user is not logged in.
        if(this.action == 0) {
            livingOld.leaveRoom();
        } else if(this.action == 2) {
            if(!BelneLioApplication.getInstance().loginFlag) {
                livingOld.openHall();
            }

            livingOld.setResult(-1);
            livingOld.finish();
        } else if(this.action == 3) {
        } else {
            if(!BelneLioApplication.getInstance().loginFlag) {
                livingOld.openHall();
            }

            livingOld.finish();
        }
        // Runs after every branch, including code 3 and the ones that just called finish().
        livingOld.actionDialog.dismiss();
    }
}
