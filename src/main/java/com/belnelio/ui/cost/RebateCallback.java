/*
 * Parses the rebate reply and decides which pay fragment RechargeActivity shows, passing the
 * rebate's show value and helper url when rebate data exists.
 */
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

  RebateCallback(RechargeActivity activity, Class responseClass)
  {
    super(responseClass);
    this.activity = activity;
  }

  public final void onFailure(Throwable error, String content)
  {
    // The parent's failure handling runs before the fallback fragment is shown.
    super.onFailure(error, content);
    RechargeActivity.showPayFragment(this.activity, "001", null);
  }

  public final void onFailure(Throwable error, JSONObject errorResponse)
  {
    super.onFailure(error, errorResponse);
    RechargeActivity.showPayFragment(this.activity, "001", null);
  }

  public final void onResponse(HttpBaseResponse response)
  {
    int result = response.getResult();
    // Success needs both result 1 and non-null data; result 1 with null data takes the same
    // fallback as a failure.
    if (result == 1)
    {
      RebateResponse rebateResponse = (RebateResponse)response;
      // The rebate is stored on the activity before the fragment is chosen, so it can still be
      // read after this callback returns.
      this.activity.rebate = rebateResponse.getData();
      if (this.activity.rebate != null)
      {
        RechargeActivity.showPayFragment(this.activity, this.activity.rebate.getShow(), this.activity.rebate.getHelper_url());
        return;
      }
      RechargeActivity.showPayFragment(this.activity, "001", null);
      return;
    }
    RechargeActivity.showPayFragment(this.activity, "001", null);
  }
}
