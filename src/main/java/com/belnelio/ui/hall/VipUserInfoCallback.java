/*
 * Handles the VIP info reply for MyUserCenterFragment. The loading animation is cancelled on every
 * reply and failure. On result 1 it stores vipInfo, copies getClass_next_coin into coin, then
 * shows the VIP info. Other results change nothing else, and a network failure shows a generic
 * toast.
 */
package com.belnelio.ui.hall;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.VipUserInfoResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

/**
 * 用户VIP信息回调
 */
final class VipUserInfoCallback extends JsonResponseHandler {
    final MyUserCenterFragment fragment;
    VipUserInfoCallback(MyUserCenterFragment fragment, Class cls) {
        super(cls);
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        MyUserCenterFragment.cancelLoadingAnimation(fragment);
        final VipUserInfoResponse resp = (VipUserInfoResponse) response;

        if (resp.getResult() == 1) {
            // getData() is dereferenced on the next line, so a result-1 reply must carry data.
            fragment.vipInfo = resp.getData();
            // coin is set before showVipUserInfo runs, so it already holds the new value during that
            // update.
            fragment.coin = fragment.vipInfo.getClass_next_coin();
            MyUserCenterFragment.showVipUserInfo(fragment, fragment.vipInfo);
        }
    }

    @Override
    public final void onFailure(Throwable cause, String content) {
        MyUserCenterFragment.cancelLoadingAnimation(fragment);
        CommonUtils.showToast(fragment.mActivity, fragment.getString(R.string.failde_to_network));
    }
}
