/*
 * Passes a card user info reply with result 1 to LivingOld.showCardUserInfo for display. Other
 * results are dropped silently, and only a network failure produces a toast.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.CardUserInfoResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class CardUserInfoCallback2 extends JsonResponseHandler {
    final LivingOld living;

    CardUserInfoCallback2(LivingOld livingOld, Class<CardUserInfoResponse> cls) {
        super(cls);
        this.living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        CardUserInfoResponse cardUserInfoResponse = (CardUserInfoResponse) httpBaseResponse;
        if (cardUserInfoResponse.getResult() == 1) {
            // The static helper takes the screen as an argument, because this handler holds the
            // screen only as a field.
            LivingOld.showCardUserInfo(this.living, cardUserInfoResponse);
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
