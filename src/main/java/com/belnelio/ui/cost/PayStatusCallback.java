/*
 * Handles the payment status reply for AliplayFragment. Every path dismisses the loading view.
 * Result 1 opens the pay-success dialog, and failures or other results show the network-error
 * toast.
 */
package com.belnelio.ui.cost;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import org.json.JSONObject;

final class PayStatusCallback extends JsonResponseHandler
{
  final AliplayFragment fragment;

  PayStatusCallback(AliplayFragment paramAliplayFragment, Class paramClass)
  {
    super(paramClass);
    this.fragment = paramAliplayFragment;
  }

  public final void onFailure(Throwable paramThrowable, String paramString)
  {
    this.fragment.activity.dismissLoading();
    CommonUtils.showToast(this.fragment.activity, this.fragment.getString(R.string.failde_to_network));
  }

  public final void onFailure(Throwable paramThrowable, JSONObject paramJSONObject)
  {
    this.fragment.activity.dismissLoading();
    CommonUtils.showToast(this.fragment.activity, this.fragment.getString(R.string.failde_to_network));
  }

  public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
  {
    this.fragment.activity.dismissLoading();
    // Result 1 is the only success value; the reply's other fields are not read.
    if (paramHttpBaseResponse.getResult() == 1)
      this.fragment.showPaySuccessDialog();
    else
      CommonUtils.showToast(this.fragment.activity, this.fragment.getString(R.string.failde_to_network));
  }
}
