/*
 * Passes each server reply for the hero list straight to the activity's handleFeteResponse. On
 * network failure it shows a toast, switches to the empty view and hides the loading indicator.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class ProcessMenLoadCallback extends JsonResponseHandler {
    final ProcessMenActivity activity;

    ProcessMenLoadCallback(ProcessMenActivity processMenActivity, Class cls) {
        super(cls);
        this.activity = processMenActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        this.activity.handleFeteResponse(httpBaseResponse);
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
        this.activity.showEmpty();
        this.activity.dismissLoading();
    }
}
