/*
 * Handles the reply to sending a card, hiding the loading indicator on success, on error replies
 * and on network failure. Result 1 reloads the user's bag through loadUserBag and reports the send
 * to EventTracker. Any other result toasts the server message, and a network failure toasts the
 * generic network text.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.SendCardResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

final class SendCardCallback extends JsonResponseHandler {

    final Living living;

    SendCardCallback(Living living, Class cls) {
        super(cls);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse resultBean) {
        SendCardResponse sendCardResponse = (SendCardResponse) resultBean;
        living.dismissLoading();
        if (sendCardResponse.getResult() == 1) {
            living.loadUserBag();
            EventTracker.reportSendMenu(living.getApplicationContext());
        } else {
            CommonUtils.showToast(living, sendCardResponse.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String s) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
        living.dismissLoading();
    }
}
