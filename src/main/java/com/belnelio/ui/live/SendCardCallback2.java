/*
 * Handles the reply to sending a card. Loading is dismissed after every reply and failure. Result
 * 1 reloads the user bag and reports the event, any other result toasts the reply message, and a
 * network failure toasts a fixed error first.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.SendCardResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

final class SendCardCallback2 extends JsonResponseHandler {
    final LivingOld living;

    SendCardCallback2(LivingOld livingOld, Class<SendCardResponse> cls) {
        super(cls);
        this.living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        SendCardResponse sendCardResponse = (SendCardResponse) httpBaseResponse;
        living.dismissLoading();
        if (sendCardResponse.getResult() == 1) {
            living.requestUserBag();
            EventTracker.reportSendMenu(living.getApplicationContext());
            return;
        }
        CommonUtils.showToast(living, sendCardResponse.getMsg());
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
        living.dismissLoading();
    }
}
