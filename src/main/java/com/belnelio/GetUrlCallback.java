/*
 * Handles the JSON reply to a download-URL request for StartActivity. A successful reply stores
 * the returned URL in the activity's downloadPath. A download starts only when that URL is
 * non-empty and differs from the path saved in ExpressionPrefs. Every other outcome, including a
 * network failure, sends empty message 10 to handler3 so the start flow goes on.
 */
package com.belnelio;

import com.belnelio.bean.http.GetUrlResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.c.ExpressionPrefs;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class GetUrlCallback extends JsonResponseHandler {
    
    final StartActivity activity;

    GetUrlCallback(StartActivity mActivity, Class responseClass) {
        super(responseClass);
        activity = mActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        GetUrlResponse getUrl = (GetUrlResponse) response;
        if (response.getResult() == 1) {
            // downloadPath is written before the checks, so the activity keeps the new value even
            // when no download is started.
            activity.downloadPath = getUrl.getData().getDown_url();
            // A null or empty download URL skips the download and posts message 10.
            if (activity.downloadPath != null && !"".equals(activity.downloadPath)) {
                if (activity.downloadPath.equals(ExpressionPrefs.getInstance().getIntelDecodePath())) {
                    // 下载地址未变化
                    activity.handler3.sendEmptyMessage(10);
                    return;
                }
                activity.startDownload();
            } else {
                activity.handler3.sendEmptyMessage(10);
            }
        } else {
            activity.handler3.sendEmptyMessage(10);
        }
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        CommonUtils.showToast(activity.getApplicationContext(),
                activity.getString(R.string.failde_to_network));
        activity.handler3.sendEmptyMessage(10);
    }
}
