package com.belnelio.ui.cost;

import com.belnelio.R;
import com.belnelio.bean.http.AliPayOrderInfoResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import org.json.JSONObject;

/**
 * Handles the Alipay order request; on result 1 the order data goes to payOrder.
 */
final class AliPayOrderCallback extends JsonResponseHandler
{
  final AliplayFragment fragment;

  AliPayOrderCallback(AliplayFragment paramAliplayFragment, Class paramClass)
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
    // Unlike the String overload, this one calls the superclass first and does not call
    // dismissLoading itself.
    super.onFailure(paramThrowable, paramJSONObject);
    CommonUtils.showToast(this.fragment.activity, this.fragment.getString(R.string.failde_to_network));
  }

  public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
  {
    this.fragment.activity.dismissLoading();
    // Any result other than 1 only dismisses the loading view, with no message shown.
    if (paramHttpBaseResponse.getResult() == 1)
    {
      // This cast needs the class given to the constructor to be AliPayOrderInfoResponse.
      AliPayOrderInfoResponse localAliPayOrderInfoResponse = (AliPayOrderInfoResponse)paramHttpBaseResponse;
      this.fragment.payOrder(localAliPayOrderInfoResponse.getData());
    }
  }
}
