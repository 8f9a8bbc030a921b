/*
 * Handles the reply to a selection submit on ProcessMenActivity. Result 1 calls confirm, and any
 * other result shows the server message as a toast.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class ProcessMenSubmitCallback extends JsonResponseHandler {
    final ProcessMenActivity activity;

    ProcessMenSubmitCallback(ProcessMenActivity processMenActivity, Class cls) {
        super(cls);
        this.activity = processMenActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            this.activity.confirm();
        } else {
            CommonUtils.showToast(this.activity.getApplicationContext(), httpBaseResponse.getMsg());
        }
        // Loading is hidden after either branch, so it closes whether the submit succeeded or not.
        this.activity.dismissLoading();
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
        this.activity.dismissLoading();
    }
}
