/*
 * Click handler that closes the CommonDialog passed to its constructor and changes nothing on the
 * challenge screen.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class ChallengeCancelListener implements View.OnClickListener {
    final ChuangJiangHu challenge;
    private final CommonDialog dialog;

    ChallengeCancelListener(ChuangJiangHu challenge, CommonDialog dialog) {
        this.challenge = challenge;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
