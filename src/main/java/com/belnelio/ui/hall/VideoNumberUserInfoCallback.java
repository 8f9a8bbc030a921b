package com.belnelio.ui.hall;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserCenterResponse;
import com.belnelio.http.JsonResponseHandler;

/**
 * Stores the user's number from the user-centre response.
 */
final class VideoNumberUserInfoCallback extends JsonResponseHandler {
	final VideoNumberActivity activity;
    VideoNumberUserInfoCallback(VideoNumberActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpBaseResponse res) {
        UserCenterResponse response = (UserCenterResponse) res;
        if (res.getResult() == 1) {
            // getData() is not checked for null; only the result code is tested.
            activity.userInfo = response.getData().getUserinfo();
            activity.useNumberText.setText(activity.userInfo.getNumid());

            // Writes the same "Numid" file and key that VideoNumberCallback reads. commit() writes
            // synchronously before returning.
            Context ctx1 = activity.getApplicationContext();
            SharedPreferences sp1 = ctx1.getSharedPreferences("Numid", ctx1.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sp1.edit();
            editor1.putString("Numid", activity.userInfo.getNumid());
            editor1.commit();

        }
    }

}
