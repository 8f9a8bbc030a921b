/*
 * Receives the QR code response for BandwxActivity. A result of 1 makes ImageLoader fetch the
 * returned address into the activity's qrCodeImageView; other results are only logged. Both
 * failure overloads, for string and JSON bodies, show the same network-error toast, the JSON one
 * after the parent's own handling.
 */
package com.belnelio.ui.setting;

import android.util.Log;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.QrCodeResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

final class QrCodeCallback extends JsonResponseHandler {
    final BandwxActivity activity;

    QrCodeCallback(BandwxActivity bandwxActivity, Class responseClass) {
        super(responseClass);
        activity = bandwxActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // The cast relies on BandwxActivity constructing this handler with QrCodeResponse.class.
        QrCodeResponse data = (QrCodeResponse) response;
        Log.d("BandwxActivity", "data->" + data.toString());
        if (data.getResult() == 1) {
            ImageLoader.getInstance().displayImage(data.getQrcode(), activity.qrCodeImageView);
            Log.d("BandwxActivity", "success");
        }
    }

    @Override
    public final void onFailure(Throwable error, String response) {
        CommonUtils.showToast(activity.context, activity.getString(R.string.failde_to_network));
    }

    @Override
    public final void onFailure(Throwable error, JSONObject response) {
        super.onFailure(error, response);
        CommonUtils.showToast(activity.context, activity.getString(R.string.failde_to_network));
    }
}
