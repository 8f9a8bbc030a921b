/*
 * Handles the reply to picking a sun. On result 1, it also toasts a success text that includes
 * count, the amount given at construction. Other results toast the server message, and a network
 * failure toasts the generic network text.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.PickSunResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

final class PickSunCallback extends JsonResponseHandler {

    final Living living;
	private final int count;
    PickSunCallback(Living living, Class cls, int count) {
        super(cls);
        this.living = living;
        this.count = count;
    }

    @Override
    public final void onResponse(HttpBaseResponse resultBean) {
        PickSunResponse pickSunResponse = (PickSunResponse) resultBean;
        // showSunGuide and the event report run only on result 1. Other results show only the
        // server message.
        if (pickSunResponse.getResult() == 1) {
        	EventTracker.reportGainSun(living.getApplicationContext());
            living.showSunGuide();
            // The toast joins room_pick_sucess, the count digits and room_sun with no spaces
            // added, so a count of 5 gives the first string, then "5", then the second.
            CommonUtils.showToast(living.getApplicationContext(), (new StringBuilder(String.valueOf(living.getString(R.string.room_pick_sucess)))).append(String.valueOf(count)).append(living.getString(R.string.room_sun)).toString());
        } else {
            CommonUtils.showToast(living, pickSunResponse.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String s) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
