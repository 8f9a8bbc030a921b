/*
 * Click handler that only dismisses the CommonDialog it holds; the challenge screen is left as it
 * is.
 */
package com.belnelio.ui.challenge;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class ChallengeDismissListener implements View.OnClickListener {
    final ChuangJiangHu challenge;
    private final CommonDialog dialog;

    ChallengeDismissListener(ChuangJiangHu challenge, CommonDialog dialog) {
        this.challenge = challenge;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
