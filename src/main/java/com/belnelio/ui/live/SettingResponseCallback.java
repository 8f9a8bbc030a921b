/*
 * Reports the outcome of a settings request as toasts. A parsed response with result 1 shows the
 * localized success text, and any other result shows the server's msg. Every failure overload
 * shows the same network-failure text. Three of the four first run the base handler's failure
 * logic.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SettingResponseCallback extends
        JsonResponseHandler {

    final LivingOld livingOld;

    SettingResponseCallback(LivingOld livingOld, Class clazz) {
        super(clazz);
        this.livingOld = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // Result 1 is the only success value; for every other code, 0 included, the server's
        // message is shown.
        if (response.getResult() == 1) {
            CommonUtils.showToast(livingOld.getApplicationContext(), (livingOld
                    .getString(R.string.setting_success)));
        } else {
            CommonUtils.showToast(livingOld.getApplicationContext(),
                    (response.getMsg()));
        }
    }

    @Override
    public final void onFailure(Throwable e, String errorResponse) {
        // This overload does not call the base handler and only shows the toast.
        CommonUtils.showToast(
                livingOld.getApplicationContext(),
                (livingOld.getString(R.string.failde_to_network)));
    }

    @Override
    public final void onFailure(Throwable e) {
        super.onFailure(e);
        CommonUtils.showToast(
                livingOld.getApplicationContext(),
                (livingOld.getString(R.string.failde_to_network)));
    }

    @Override
    public final void onFailure(Throwable e, JSONObject errorResponse) {
        super.onFailure(e, errorResponse);
        CommonUtils.showToast(
                livingOld.getApplicationContext(),
                (livingOld.getString(R.string.failde_to_network)));
    }

    @Override
    public final void onFailure(Throwable e, JSONArray errorResponse) {
        super.onFailure(e, errorResponse);
        CommonUtils.showToast(
                livingOld.getApplicationContext(),
                (livingOld.getString(R.string.failde_to_network)));
    }
}
