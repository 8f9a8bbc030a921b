/*
 * HTTP response handler for LivingOld whose successful response is ignored; a failure reported
 * with a message shows the network-failure toast using the screen's application context.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class EmptySuccessCallback extends JsonResponseHandler {
    final LivingOld living;

    EmptySuccessCallback(LivingOld livingOld, Class cls) {
        super(cls);
        living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
