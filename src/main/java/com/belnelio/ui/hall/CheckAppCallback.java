/*
 * Tells HallActivity that the app-check submission has finished, whatever the outcome.
 * onCheckAppDone runs on both success and failure.
 */
package com.belnelio.ui.hall;

import android.util.Log;

import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;

final class CheckAppCallback extends JsonResponseHandler {

    final HallActivity activity;

    CheckAppCallback(HallActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpBaseResponse result) {
        // This runs before the result check, so a rejected submission still ends the check step;
        // only result 1 is logged as success.
        activity.onCheckAppDone();
        if (result.getResult() == 1) {
            Log.d("HallActivity", "commit check_app_result succeed!");
        }
    }

    @Override
    public void onFailure(Throwable e, String err) {
        super.onFailure(e, err);
        activity.onCheckAppDone();
        Log.d("HallActivity", "commit check_app_result failed!");
    }
}
