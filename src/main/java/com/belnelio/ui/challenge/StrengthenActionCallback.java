/*
 * Forwards every server reply to StrengthenMenActivity.handleBeginResponse without looking at the
 * result code. Network failures are handled here instead, with a toast and by hiding the loading
 * indicator; the reply path does not hide loading in this class.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class StrengthenActionCallback extends JsonResponseHandler {
    final StrengthenMenActivity activity;

    StrengthenActionCallback(StrengthenMenActivity strengthenMenActivity, Class cls) {
        super(cls);
        this.activity = strengthenMenActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        this.activity.handleBeginResponse(httpBaseResponse);
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
        this.activity.dismissLoading();
    }
}
