/*
 * Opens RechargeActivity with the fromRoom extra set to true, using request code 101 so the result
 * comes back to the challenge screen.
 */
package com.belnelio.ui.challenge;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.cost.RechargeActivity;

final class ChallengeRechargeListener implements View.OnClickListener {
    final ChuangJiangHu challenge;

    ChallengeRechargeListener(ChuangJiangHu challenge) {
        this.challenge = challenge;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(challenge, RechargeActivity.class);
        intent.putExtra("fromRoom", true);
        challenge.startActivityForResult(intent, 101);
    }
}
