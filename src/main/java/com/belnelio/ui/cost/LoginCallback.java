package com.belnelio.ui.cost;

import android.app.AlertDialog;

import com.belnelio.R;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login check before paying; result 1 starts payment with the returned url_params.
 */
final class LoginCallback extends JsonResponseHandler
{
  final PayActivity activity;

  LoginCallback(PayActivity paramPayActivity)
  {
    this.activity = paramPayActivity;
  }

  public final void onFailure(Throwable paramThrowable, String paramString)
  {
    this.activity.logger.error(paramThrowable);
    this.activity.dismissLoading();
    CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
  }

  public final void onSuccess(JSONObject paramJSONObject)
  {
    try
    {
      // A missing result, data or url_params throws JSONException, which dismisses the loading
      // and shows a toast instead of starting payment or a dialog.
      int i = paramJSONObject.getInt("result");
      if (i == 1)
      {
        this.activity.logger.info("onSuccess");
        JSONObject localJSONObject = paramJSONObject.getJSONObject("data");
        PayActivity.startUnipay(this.activity, localJSONObject.getString("url_params"));
      }
      else
      {
        // Any other result shows an expired-login dialog whose button starts a new QQ login.
        String str = this.activity.getResources().getString(R.string.cost_login_out_of_date);
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);
        localBuilder.setTitle(R.string.card_send_tips);
        localBuilder.setMessage(str);
        localBuilder.setPositiveButton(this.activity.getResources().getString(R.string.cost_login_confirm_1), new ReloginClickListener(this));
        localBuilder.create();
        // show() builds and shows its own dialog, so the create() result is not kept.
        localBuilder.show();
      }
      return;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
      this.activity.dismissLoading();
      CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
    }
  }
}
