/*
 * Handles the login reply for HallActivity. Result 1 passes the Register data to the activity,
 * shows the tab grid and hides the login menu. Result -99 switches to loading user info. Other
 * results and network failures either retry login() or, when showError is set, dismiss loading and
 * show a toast.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RegResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

final class LoginCallback extends JsonResponseHandler {
    final HallActivity activity;
    /**
     * When true, success shows the welcome dialog and errors are toasted. When false, success only
     * dismisses loading and errors retry login().
     */
    private final boolean showError;

    LoginCallback(HallActivity activity, Class clz, boolean flag) {
        super(clz);
        this.activity = activity;
        this.showError = flag;
    }

    @Override
    public void onResponse(HttpBaseResponse r) {
        RegResponse response = (RegResponse) r;
        // The login-success event is reported for every parsed response, before the result code is
        // checked.
        EventTracker.reportLoginSuccess(activity.getApplicationContext());
        if (response.getResult() == 1) {
            Register register = response.getData();
            activity.onRegistered(register);
            activity.gridView.setVisibility(View.VISIBLE);
            activity.loginMenu.setVisibility(View.GONE);
            if (showError) {
                activity.showWelcomeDialog(register, false);
            } else {
                activity.dismissLoading();
            }
        } else if (response.getResult() == -99) {
            activity.loadUserInfo(false);
        } else {
            if (!showError) {
                activity.login();
            } else {
                activity.dismissLoading();
                CommonUtils.showToast(activity.getApplicationContext(), r.getMsg());
            }

        }

    }

    @Override
    public void onFailure(Throwable throwable, String error) {
        super.onFailure(throwable, error);
        if (!showError) {
            activity.login();
        } else {
            activity.dismissLoading();
            CommonUtils.showToast(activity.getApplicationContext(),
                    activity.getString(R.string.failde_to_network));
        }
    }
}
