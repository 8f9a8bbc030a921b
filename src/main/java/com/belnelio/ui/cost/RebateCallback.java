package com.belnelio.ui.cost;

import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RebateResponse;
import com.belnelio.http.JsonResponseHandler;

import org.json.JSONObject;

/**
 * Loads rebate info for RechargeActivity; every failure path falls back to
 * showPayFragment(activity, "001", null).
 */
final class RebateCallback extends JsonResponseHandler
{
  final RechargeActivity activity;

  RebateCallback(RechargeActivity paramRechargeActivity, Class paramClass)
  {
    super(paramClass);
    this.activity = paramRechargeActivity;
  }

  public final void onFailure(Throwable paramThrowable, String paramString)
  {
    super.onFailure(paramThrowable, paramString);
    RechargeActivity.showPayFragment(this.activity, "001", null);
  }

  public final void onFailure(Throwable paramThrowable, JSONObject paramJSONObject)
  {
    super.onFailure(paramThrowable, paramJSONObject);
    RechargeActivity.showPayFragment(this.activity, "001", null);
  }

  public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
  {
    int i = paramHttpBaseResponse.getResult();
    if (i == 1)
    {
      RebateResponse localRebateResponse = (RebateResponse)paramHttpBaseResponse;
      // Result 1 overwrites rebate even when data is null, and the fallback is then shown.
      this.activity.rebate = localRebateResponse.getData();
      if (this.activity.rebate != null)
      {
        RechargeActivity.showPayFragment(this.activity, this.activity.rebate.getShow(), this.activity.rebate.getHelper_url());
        return;
      }
      RechargeActivity.showPayFragment(this.activity, "001", null);
      return;
    }
    // Other results leave rebate unchanged and show the fallback.
    RechargeActivity.showPayFragment(this.activity, "001", null);
  }
}
