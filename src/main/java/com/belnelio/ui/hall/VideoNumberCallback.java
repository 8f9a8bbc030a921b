/*
 * Shows the user's video numbers in VideoNumberActivity. On a result of 1 with data, it stores the
 * list and reads the current number id from the "Numid" preferences. When none is stored, it takes
 * the id from the on-screen use-number text. It then either lists the other numbers or, with one
 * number or none, hides the list and shows the menu with a link to EamiActivity. The showLoading
 * flag chooses between toast feedback and refresh-view text. The OpenEamiListener it creates
 * reaches the activity through this callback.
 */
package com.belnelio.ui.hall;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.MyVideoNumberAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.MyVideoNumber;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class VideoNumberCallback extends JsonResponseHandler {
	final VideoNumberActivity activity;
    private final boolean showLoading;

    VideoNumberCallback(VideoNumberActivity activity,
            Class clazz, boolean showLoading) {
        super(clazz);
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onResponse(HttpBaseResponse res) {
        activity.dismissLoading();
        MyVideoNumber mrp = (MyVideoNumber) res;
        if (res.getResult() == 1) {
            if (mrp.getData() != null) {
                activity.videoList = mrp.getData();
                activity.numberList.setVisibility(View.VISIBLE);

                // Mode 0 equals MODE_PRIVATE, so this reads the same "Numid" file that is written
                // below and by VideoNumberUserInfoCallback.
                SharedPreferences sharedtextnumber = activity.getSharedPreferences("Numid", Context.MODE_PRIVATE);
                activity.currentNumid = sharedtextnumber.getString("Numid", "");
                // An empty stored value counts as no saved number. The displayed text is then
                // taken as current and saved, so later replies read it from preferences.
                if ("".equals(activity.currentNumid)) {

                    activity.currentNumid = (String) activity.useNumberText.getText();

                    Context ctx1 = activity.getApplicationContext();
                    SharedPreferences sp1 = ctx1.getSharedPreferences("Numid", ctx1.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putString("Numid", activity.currentNumid);
                    // commit writes synchronously, so the value is stored before the list is built
                    // below.
                    editor1.commit();
                }

                // With more than one number, the entry whose goodid equals currentNumid is
                // removed. Example: ids A, B, C with current B leave A, C. The adapter is also
                // given currentNumid.
                if (activity.videoList.size() > 1) {
                    activity.menuLayout.setVisibility(View.GONE);
                    for (int i = 0; i < activity.videoList.size(); i++) {
                        if (activity.videoList.get(i).getGoodid().equals(activity.currentNumid)) {
                            activity.videoList.remove(i);
                        }
                    }
                    activity.numberAdapter = new MyVideoNumberAdapter(activity.videoList, activity, activity.currentNumid, activity.clickListener);
                    activity.numberList.setAdapter(activity.numberAdapter);
                    activity.numberAdapter.notifyDataSetChanged();
                } else {

                    // With one number or none, the list is hidden and the menu's link leads to
                    // EamiActivity instead.
                    activity.menuLayout.setVisibility(View.VISIBLE);
                    activity.numberList.setVisibility(View.GONE);
                    activity.toUseNumberText.setOnClickListener(new OpenEamiListener(this));
                }


                // The success text is set in both branches above, including when the list is
                // hidden.
                if (!showLoading) {
                    activity.refreshView.setRefreshText(activity.getString(R.string.pull_to_refresh_refreshing_successful));
                }

            } else if (!showLoading) {
                activity.refreshView.setRefreshText(activity.getString(R.string.pull_to_refresh_refreshing_failure));
            }
        } else if (!showLoading) {
            activity.refreshView.setRefreshText(activity.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }

    @Override
    public void onFailure(Throwable error, String responseBody) {
        super.onFailure(error, responseBody);
        // Only loads that show the loading dialog get the toast. Pull-to-refresh gets the failure
        // text instead.
        if (showLoading) {
            activity.dismissLoading();
            CommonUtils.showToast(activity.getApplicationContext(), activity
                    .getString(R.string.failde_to_network));
        } else {
            activity.refreshView.setRefreshText(activity.getString(R.string.pull_to_refresh_refreshing_failure));
        }
    }
}
