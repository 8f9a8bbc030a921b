/*
 * Reports the outcome of a settings request as a toast: setting_success on result 1 and the server
 * message otherwise. Each failure overload shows the same network error toast.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SettingCallback extends JsonResponseHandler {

    final Living living;

    SettingCallback(Living living, Class cls) {
        super(cls);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse resultBean) {
        // No state changes on success; the toast is the only effect.
        if (resultBean.getResult() == 1) {
            CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.setting_success));
        } else {
            CommonUtils.showToast(living.getApplicationContext(), resultBean.getMsg());
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String s) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }

    /**
     * The three overloads below first pass the failure to JsonResponseHandler, while the String
     * overload above does not call super.
     */
    @Override
    public final void onFailure(Throwable throwable) {
        // The super call runs before the toast, so any failure handling in JsonResponseHandler
        // happens first.
        super.onFailure(throwable);
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }

    @Override
    public final void onFailure(Throwable throwable, JSONObject jsonObject) {
        super.onFailure(throwable, jsonObject);
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }

    @Override
    public final void onFailure(Throwable throwable, JSONArray jsonArray) {
        super.onFailure(throwable, jsonArray);
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
