/*
 * JSON response handler for a gift-list request from LivingOld: the response is cast to
 * GiftListResponse and checked for null before getData is called, and a failure carrying a message
 * shows the network-failure toast.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.GiftListResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

// Gift list response; the data is read but not used
final class GiftListCallback2 extends JsonResponseHandler {
    final LivingOld living;

    GiftListCallback2(LivingOld livingOld, Class cls) {
        super(cls);
        living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        GiftListResponse giftListResponse = (GiftListResponse) httpBaseResponse;
        // A null response is passed over without any message.
        if (giftListResponse != null) {
            giftListResponse.getData();
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
