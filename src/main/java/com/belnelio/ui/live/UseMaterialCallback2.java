/*
 * Handles the reply to using a material card, dismissing loading first. Result 1 toasts the server
 * message, and result 10 opens the card detail with the reply data. The user bag is reloaded after
 * every reply, whatever the result. A network failure toasts a fixed error and dismisses loading.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UseMeterialResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class UseMaterialCallback2 extends JsonResponseHandler {
    final LivingOld living;

    UseMaterialCallback2(LivingOld livingOld, Class<UseMeterialResponse> cls) {
        super(cls);
        this.living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        UseMeterialResponse useMeterialResponse = (UseMeterialResponse) httpBaseResponse;
        living.dismissLoading();
        if (useMeterialResponse.getResult() == 1) {
            CommonUtils.showToast(living, useMeterialResponse.getMsg());
        } else if (useMeterialResponse.getResult() == 10) {
            UseMeterialResponse.CardInfoDetail data = useMeterialResponse.getData();
            living.showCardInfoDetail(data);
        }
        living.requestUserBag();
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
        living.dismissLoading();
    }
}
