/*
 * Loads the anchor list for switching. On result 1 anchorList is always cleared. Only when the
 * reply has at least one entry is the list refilled, given a new SwitchAnchorAdapter, shown and
 * animated in. A null or empty reply leaves the panel as it was with an empty list, and other
 * results toast the message.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.adapter.SwitchAnchorAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.SwitchAnchorResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class SwitchAnchorCallback2 extends JsonResponseHandler {
    final LivingOld living;

    SwitchAnchorCallback2(LivingOld livingOld, Class<SwitchAnchorResponse> cls) {
        super(cls);
        this.living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        SwitchAnchorResponse switchAnchorResponse = (SwitchAnchorResponse) httpBaseResponse;
        if (switchAnchorResponse.getResult() == 1) {
            living.anchorList.clear();
            if (!(switchAnchorResponse.getData() == null || switchAnchorResponse.getData().size() <= 0)) {
                living.anchorList.addAll(switchAnchorResponse.getData());
                living.anchorAdapter = new SwitchAnchorAdapter(living.anchorList, living);
                living.anchorListView.setAdapter(living.anchorAdapter);
                living.anchorListView.setVisibility(0);
                living.animateView(living.anchorPanel, true);
            }
        } else {
            CommonUtils.showToast(living, httpBaseResponse.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        // The base class onFailure runs first, then the fixed network error toast is shown.
        super.onFailure(th, str);
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
