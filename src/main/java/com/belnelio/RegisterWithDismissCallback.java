/*
 * Handles the registration reply for StartActivity. The register event is reported for every
 * parsed reply, whatever its result, before branching. Result 1 saves the returned account data
 * and goes to the hall through saveRegisterAndGotoHall. Any other result goes straight to the
 * hall, and so does a request failure once the base class has handled it.
 */
package com.belnelio;

import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RegResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.EventTracker;

/**
 * 请求用户注册
 * 
 */
final class RegisterWithDismissCallback extends JsonResponseHandler {
    
    final StartActivity activity;

    RegisterWithDismissCallback(StartActivity mActivity, Class responseClass) {
        super(responseClass);
        activity = mActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        RegResponse registerResponse = (RegResponse) response;
        EventTracker.reportRegister(activity);
        // Only result 1 goes on to log in with the returned data. Other results go to the hall.
        if (registerResponse.getResult() == 1) {
            // 登录
            Register reg = registerResponse.getData();
            StartActivity.saveRegisterAndGotoHall(activity, reg);
        } else {
            activity.gotoHall();
        }
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        activity.gotoHall();
    }
}
