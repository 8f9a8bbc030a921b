/*
 * Handles the reply to a field purchase, hiding the loading indicator first on success and on
 * error replies. On result 1 it moves the first farm status at index 2 or later from -2 to -1. Any
 * other result, or a network failure, shows a toast instead.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.BuyFieldResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class BuyFieldCallback extends JsonResponseHandler {

    final Living living;

    BuyFieldCallback(Living living, Class cls) {
        super(cls);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse resultBean) {
    	int index;
        BuyFieldResponse buyFieldResponse = (BuyFieldResponse) resultBean;
        living.dismissLoading();
        if (buyFieldResponse.getResult() == 1) {
            if (living.farmStatusList != null) {
                // Scanning starts at index 2, so the first two entries are never changed. Only the
                // first match is updated, and the adapter is refreshed once for it before
                // returning.
                for (index = 2; index < living.farmStatusList.size(); index++) {
                    if (living.farmStatusList.get(index).getStatus() == -2) {
                        living.farmStatusList.get(index).setStatus(-1);
                        living.cardHeroAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        } else {
            CommonUtils.showToast(living, buyFieldResponse.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String s) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
        living.dismissLoading();
    }
}
