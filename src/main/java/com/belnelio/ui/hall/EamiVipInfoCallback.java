/*
 * Receives VIP user info for EamiActivity. On a result of 1 it stores the data on the activity and
 * passes it to showVipInfo. It adds no failure handling of its own and dismisses no loading
 * dialog.
 */
package com.belnelio.ui.hall;

import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.VipUserInfoResponse;
import com.belnelio.http.JsonResponseHandler;

final class EamiVipInfoCallback extends JsonResponseHandler {

    final EamiActivity activity;

    EamiVipInfoCallback(EamiActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpBaseResponse res) {
        VipUserInfoResponse response = (VipUserInfoResponse) res;
        if(response.getResult() == 1){
            activity.vipUserInfo = response.getData();
			EamiActivity.showVipInfo(activity,activity.vipUserInfo);
        }
    }
}
