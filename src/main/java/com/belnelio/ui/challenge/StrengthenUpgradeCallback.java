/*
 * Handles the reply to a strengthen action. Result 1 shows the returned force data and the server
 * message, 1024 asks the user to recharge, and any other result shows the server message as a
 * warning.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.ForceResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class StrengthenUpgradeCallback extends JsonResponseHandler {
    final StrengthenMenActivity activity;

    StrengthenUpgradeCallback(StrengthenMenActivity strengthenMenActivity, Class cls) {
        super(cls);
        this.activity = strengthenMenActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        // A null reply is ignored entirely, so the button state and the loading indicator stay as
        // they were.
        if (httpBaseResponse != null) {
            if (httpBaseResponse.getResult() == 1) {
                ForceResponse forceResponse = (ForceResponse) httpBaseResponse;
                if (forceResponse != null) {
                    this.activity.showForceInfo(forceResponse.getData());
                }
                this.activity.showWarning(httpBaseResponse.getMsg());
            } else if (httpBaseResponse.getResult() == 1024) {
                // 1024: not enough coins
                httpBaseResponse.getMsg();
                this.activity.showRechargeRemind();
            } else {
                httpBaseResponse.getResult();
                this.activity.showWarning(httpBaseResponse.getMsg());
            }
            // The button is re-enabled after every non-null reply, whatever the result code, and
            // also on network failure.
            this.activity.strengthenButton.setEnabled(true);
            this.activity.dismissLoading();
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
        this.activity.strengthenButton.setEnabled(true);
        this.activity.dismissLoading();
    }
}
