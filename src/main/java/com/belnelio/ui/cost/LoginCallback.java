/*
 * Handles the pay-login reply for PayActivity as raw JSON. Result 1 passes data.url_params to
 * startUnipay. Any other result shows a dialog whose confirm button starts a QQ relogin through
 * ReloginClickListener. Network failures are logged, dismiss the loading view and show a
 * network-error toast.
 */
package com.belnelio.ui.cost;

import android.app.AlertDialog;

import com.belnelio.R;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback extends JsonResponseHandler
{
  final PayActivity activity;

  LoginCallback(PayActivity activity)
  {
    this.activity = activity;
  }

  public final void onFailure(Throwable error, String content)
  {
    this.activity.logger.error(error);
    this.activity.dismissLoading();
    CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
  }

  public final void onSuccess(JSONObject response)
  {
    try
    {
      // A missing result, data or url_params throws JSONException, which dismisses the loading
      // and shows a toast instead of starting payment or a dialog.
      int result = response.getInt("result");
      if (result == 1)
      {
        this.activity.logger.info("onSuccess");
        JSONObject data = response.getJSONObject("data");
        PayActivity.startUnipay(this.activity, data.getString("url_params"));
      }
      else
      {
        // Any result other than 1, for example 0, is treated as an expired login.
        String message = this.activity.getResources().getString(R.string.cost_login_out_of_date);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.card_send_tips);
        builder.setMessage(message);
        // The listener keeps this callback so that its click handler can reach the activity's
        // tencentAuth.
        builder.setPositiveButton(this.activity.getResources().getString(R.string.cost_login_confirm_1), new ReloginClickListener(this));
        builder.create();
        builder.show();
      }
      return;
    }
    catch (JSONException e)
    {
      // To the user, a parse error looks the same as a network failure.
      e.printStackTrace();
      this.activity.dismissLoading();
      CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
    }
  }
}
