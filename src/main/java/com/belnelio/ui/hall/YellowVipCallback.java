/*
 * Reads is_yellow_vip from a user-info reply after the base QqUserInfoCallback has handled it. The
 * value is stored as the application-wide yellowFlag string.
 */
package com.belnelio.ui.hall;

import com.belnelio.BelneLioApplication;
import com.belnelio.util.QqUserInfoCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class YellowVipCallback extends QqUserInfoCallback {
    final HallActivity activity;

    YellowVipCallback(HallActivity activity, String appid) {
        super(appid);
        this.activity = activity;
    }

    @Override
    public void onComplete(JSONObject json, Object state) {
        super.onComplete(json, state);
        try {
            // Any value other than "1" is stored as "0". A missing key throws and leaves the
            // previous yellowFlag unchanged.
            if ("1".equals(json.getString("is_yellow_vip"))) {
                BelneLioApplication.getInstance().yellowFlag = "1";
            } else {
                BelneLioApplication.getInstance().yellowFlag = "0";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
