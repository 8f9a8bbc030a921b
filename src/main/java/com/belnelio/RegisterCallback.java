package com.belnelio;

import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RegResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.http.JsonResponseHandler;

final class RegisterCallback extends JsonResponseHandler {
    
    final StartActivity activity;

    RegisterCallback(StartActivity mActivity, Class responseClass) {
        super(responseClass);
        activity = mActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // 是否注册
        RegResponse registerResponse = (RegResponse) response;
        // Result 1 means registration succeeded and carries the account data for login. -99 falls
        // back to a guest registration. Any other result goes to the hall.
        if (registerResponse.getResult() == 1) {
            // 登录
            Register reg = registerResponse.getData();
            StartActivity.saveRegisterAndGotoHall(activity, reg);
        } else if (registerResponse.getResult() == -99) {
            activity.guestRegister();
        } else {
            activity.gotoHall();
        }
    }
    
    @Override
    public final void onFailure(Throwable error, String content) {
        // The base failure handling runs first, then the user is sent to the hall anyway.
        super.onFailure(error, content);
        activity.gotoHall();
    }
}
