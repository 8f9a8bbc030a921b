/*
 * Handles the reply to a car switch: after dismissing the loading indicator it shows a success
 * toast and reloads the garage with the chosen carId on result 1, or shows a failure toast on any
 * other result.
 */
package com.belnelio.ui.hall;

import android.widget.Toast;

import com.belnelio.bean.http.GarageResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;

/**
 * 切换车库
 */
final class GarageSwitchCallback extends JsonResponseHandler {
    final GarageActivity activity;
    private final String carId;

    GarageSwitchCallback(GarageActivity activity, Class responseClass, String carId) {
        super(responseClass);
        this.activity = activity;
        this.carId = carId;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.dismissLoading();
        GarageResponse r = (GarageResponse) response;
        if (r.getResult() == 1) {
            Toast.makeText(activity, "切换成功", Toast.LENGTH_SHORT).show();
            activity.loadCars(false, carId);
        } else {
            Toast.makeText(activity, "切换失败", Toast.LENGTH_SHORT).show();
        }
    }
}
