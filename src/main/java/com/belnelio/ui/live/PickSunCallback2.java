/*
 * Handles the reply to picking a sun. On result 1 it reports the event, refreshes user info and
 * toasts a success text that includes the picked amount. Other results toast the reply message,
 * and a network failure toasts a fixed error.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.PickSunResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

final class PickSunCallback2 extends JsonResponseHandler {
    final LivingOld living;
    /**
     * The picked amount given at construction. It is used only in the success text, between
     * room_pick_sucess and room_sun.
     */
    private final int sunValue;

    PickSunCallback2(LivingOld livingOld, Class<PickSunResponse> cls, int i) {
        super(cls);
        this.living = livingOld;
        this.sunValue = i;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        PickSunResponse pickSunResponse = (PickSunResponse) httpBaseResponse;
        if (pickSunResponse.getResult() == 1) {
            EventTracker.reportGainSun(living.getApplicationContext());
            living.refreshUserInfo();
            CommonUtils.showToast(living.getApplicationContext(), new StringBuilder(String.valueOf(living.getString(R.string.room_pick_sucess))).append(String.valueOf(sunValue)).append(living.getString(R.string.room_sun)).toString());
            return;
        }
        CommonUtils.showToast(living, pickSunResponse.getMsg());
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
