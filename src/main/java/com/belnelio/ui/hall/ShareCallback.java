/*
 * Handles the reply to the share-data request: any reply hides the fragment's network error view,
 * and on result 1 the share string is stored in fragment.shareKey. A failure shows the error view
 * and a network toast.
 */
package com.belnelio.ui.hall;

import android.util.Log;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.ShareResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;

/**
 * 分享
 */
final class ShareCallback extends JsonResponseHandler {
    final GetWardsFragment fragment;
    private final BaseActivity activity;

    ShareCallback(GetWardsFragment getWardsFragment, Class responseClass, BaseActivity baseActivity) {
        super(responseClass);
        fragment = getWardsFragment;
        activity = baseActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        fragment.setNetErrorVisible(false);

        if (response.getResult() == 1) {
            Log.d("GetWardsFragment", "load share succeed!");
            ShareResponse.Share share = ((ShareResponse) response).getData();
            // Other results leave the earlier shareKey in place.
            fragment.shareKey = share.getStr();
        }
    }

    @Override
    public final void onFailure(Throwable error, String response) {
        // The base handler runs first, then the fragment's error view and toast follow.
        super.onFailure(error, response);
        fragment.setNetErrorVisible(true);
        CommonUtils.showToast(activity.getApplicationContext(), fragment.getString(R.string.failde_to_network));
    }
}
