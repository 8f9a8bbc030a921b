/*
 * Receives the QQ login result for PayActivity. When the result has an openid, it compares it with
 * the stored login for the app's openId. On a match it saves any pay_token and pays totalAmount;
 * on a mismatch it shows the different-QQ dialog. Cancel and error do nothing.
 */
package com.belnelio.ui.cost;

import android.util.Log;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.LoginStore;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QQLoginListener
  implements IUiListener
{
  final PayActivity activity;

  QQLoginListener(PayActivity activity)
  {
    this.activity = activity;
  }

  public final void onCancel()
  {
  }

  public final void onComplete(JSONObject response)
  {
    if (response.has("openid"))
    {
      try
      {
        LoginStore loginStore = LoginStore.getInstance();
        loginStore.init(this.activity.getApplicationContext());
        ItemInfo storedLogin = loginStore.loadLogin(BelneLioApplication.getInstance().openId);
        // A missing record becomes an empty ItemInfo, so the comparison and the save below work on
        // an object.
        if (storedLogin == null)
          storedLogin = new ItemInfo();
        // only pay when the QQ account matches the stored login
        if (((String)response.get("openid")).equals(storedLogin.getIconUrl()))
        {
          if (response.has("pay_token"))
            storedLogin.setSubtitle(response.getString("pay_token"));
          this.activity.accountManager.saveLogin(storedLogin);
          // A total of 0 or less shows the minimum-amount toast instead of paying.
          if (this.activity.totalAmount > 0)
            this.activity.startPay(this.activity.totalAmount);
          else
            CommonUtils.showToast(this.activity, this.activity.getResources().getString(R.string.pay_least_num));
        }
        else
        {
          PayActivity.showDifferentQQDialog(this.activity);
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    Log.d("PayActivity", "doComplete");
  }

  public final void onError(UiError error)
  {
  }
}
