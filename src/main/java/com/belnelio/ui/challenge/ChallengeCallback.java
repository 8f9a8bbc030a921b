/*
 * Handles the server reply to a challenge-screen request. The loading indicator is hidden first,
 * then the result code decides between a recharge prompt and a toast.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class ChallengeCallback extends JsonResponseHandler {
    final ChuangJiangHu challenge;

    ChallengeCallback(ChuangJiangHu challenge, Class cls) {
        super(cls);
        this.challenge = challenge;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        challenge.dismissLoading();
        // 1024: not enough coins, every other result shows the server message
        if (httpBaseResponse.getResult() != 1 && httpBaseResponse.getResult() == 1024) {
            String string = challenge.getResources().getString(R.string.recharge_remaid);
            challenge.showConfirmDialog(string, challenge.getResources().getString(R.string.not_enough_coins_to_pay));
        } else {
            CommonUtils.showToast(challenge, httpBaseResponse.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        // The toast text here is fixed from resources and does not use the failure details passed
        // in.
        CommonUtils.showToast(challenge.getApplicationContext(), challenge.getString(R.string.failde_to_network));
        challenge.dismissLoading();
    }
}
