package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UseMeterialResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class UseMaterialCallback extends JsonResponseHandler {

    final Living living;

    UseMaterialCallback(Living living, Class cls) {
        super(cls);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpbaseresponse) 
    {
        UseMeterialResponse usemeterialresponse = (UseMeterialResponse)httpbaseresponse;
        living.dismissLoading();
        // Result 1 shows the server message and 10 opens the enlist dialog with the card data. Any
        // other result shows nothing.
        if(usemeterialresponse.getResult() == 1)
            CommonUtils.showToast(living, usemeterialresponse.getMsg());
        else
        if(usemeterialresponse.getResult() == 10) {
            com.belnelio.bean.http.UseMeterialResponse.CardInfoDetail cardinfodetail = usemeterialresponse.getData();
            living.showEnlistHeroDialog(cardinfodetail);
        }
        // The bag reloads after every reply whatever the result, but not on network failure.
        living.loadUserBag();
    }

    @Override
    public final void onFailure(Throwable throwable, String s) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
        living.dismissLoading();
    }
}
