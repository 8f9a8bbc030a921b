/*
 * Handles the reply to using a material item and hides the loading indicator first. Result 1
 * toasts the server message, and result 10 opens the enlist hero dialog with the returned card
 * data.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UseMeterialResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class UseMaterialCallback extends JsonResponseHandler {

    final Living living;

    UseMaterialCallback(Living living, Class responseClass) {
        super(responseClass);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) 
    {
        UseMeterialResponse materialResponse = (UseMeterialResponse)response;
        living.dismissLoading();
        if(materialResponse.getResult() == 1)
            CommonUtils.showToast(living, materialResponse.getMsg());
        else
        if(materialResponse.getResult() == 10) {
            com.belnelio.bean.http.UseMeterialResponse.CardInfoDetail cardInfo = materialResponse.getData();
            living.showEnlistHeroDialog(cardInfo);
        }
        // The bag is reloaded after every reply, including results other than 1 and 10, which show
        // nothing else; only a network failure skips the reload.
        living.loadUserBag();
    }

    @Override
    public final void onFailure(Throwable error, String response) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
        living.dismissLoading();
    }
}
