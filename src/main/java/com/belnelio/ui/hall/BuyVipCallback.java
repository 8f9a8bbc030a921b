/*
 * Takes the VIP configuration reply for BuyVipFragment. The loading dialog is dismissed on every
 * outcome. A result of 1 stores the vip_config list on the fragment and passes it to
 * showVipConfigs for display. A failure shows a network-error toast through the application
 * context.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.VipConfigResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class BuyVipCallback extends JsonResponseHandler{
    final BuyVipFragment fragment;
    BuyVipCallback(BuyVipFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(HttpBaseResponse res) {
        fragment.activity.dismissLoading();
        VipConfigResponse response = (VipConfigResponse) res;
        if (response.getResult() == 1) {
            fragment.vipConfigs = response.getData().getVip_config();
            BuyVipFragment.showVipConfigs(fragment,fragment.vipConfigs);
        }

    }

    @Override
    public void onFailure(Throwable error, String content) {
        fragment.activity.dismissLoading();
        CommonUtils.showToast(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.failde_to_network));
    }

}
