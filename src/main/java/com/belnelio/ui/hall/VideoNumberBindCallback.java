/*
 * Handles the reply to enabling a number for VideoNumberActivity. Loading is dismissed on every
 * reply and on a String failure. On result 1 it shows numId, saves it under the key Numid in
 * private preferences, reloads the number list and shows a toast. Other results show nothing more.
 */
package com.belnelio.ui.hall;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;

final class VideoNumberBindCallback extends JsonResponseHandler {

    final VideoNumberActivity activity;
    private final  String numId;

    VideoNumberBindCallback(VideoNumberActivity activity, Class cls, String numId) {
        super(cls);
        this.activity = activity;
        this.numId = numId;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.dismissLoading();
        if (response.getResult() == 1) {
            activity.useNumberText.setText(numId);
            SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("Numid", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Numid", numId);
            // commit writes synchronously on this thread and returns whether it succeeded; that
            // return value is ignored here.
            editor.commit();
            activity.loadVideoNumbers(true);
            activity.numberAdapter.notifyDataSetChanged();
            Toast.makeText(activity, "启用成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Throwable error, String responseBody) {
        super.onFailure(error, responseBody);
        activity.dismissLoading();
    }
}
