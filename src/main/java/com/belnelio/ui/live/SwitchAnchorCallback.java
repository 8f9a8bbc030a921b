/*
 * Fills the anchor switch grid from a server reply. On result 1, switchAnchors is cleared and
 * refilled, a new SwitchAnchorAdapter is set on recommendGrid, and controlLayout is animated in.
 * Other results toast the server message, and network failures toast the network text after the
 * base handler runs.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.SwitchAnchorAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.SwitchAnchorResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class SwitchAnchorCallback extends JsonResponseHandler {

    final Living living;

    SwitchAnchorCallback(Living living, Class cls) {
        super(cls);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse baseResultBean) {
        SwitchAnchorResponse  switchAnchorResponse = (SwitchAnchorResponse ) baseResultBean;
        if (switchAnchorResponse.getResult() == 1) {
            // The list is cleared even when the reply holds no anchors, and in that case the grid
            // and panel are left unchanged.
            living.switchAnchors.clear();
            if (switchAnchorResponse.getData() != null && switchAnchorResponse.getData().size() > 0) {
                // AnchorItemClickListener later indexes this same list by grid position.
                living.switchAnchors.addAll(switchAnchorResponse.getData());
                // A new adapter is built each time, backed by the same switchAnchors instance.
                living.switchAnchorAdapter = new SwitchAnchorAdapter(living.switchAnchors, living);
                living.recommendGrid.setAdapter(living.switchAnchorAdapter);
                living.recommendGrid.setVisibility(View.VISIBLE);
                living.animateView(living.controlLayout, true);
            }
        } else {
            CommonUtils.showToast(living, baseResultBean.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
