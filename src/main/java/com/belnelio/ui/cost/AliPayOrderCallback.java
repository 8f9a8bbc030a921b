/*
 * Handles the reply to an Alipay order request for AliplayFragment. A network failure shows a
 * network-error toast. A result of 1 casts the reply to AliPayOrderInfoResponse and passes its
 * data to the fragment's payOrder.
 */
package com.belnelio.ui.cost;

import com.belnelio.R;
import com.belnelio.bean.http.AliPayOrderInfoResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import org.json.JSONObject;

final class AliPayOrderCallback extends JsonResponseHandler
{
  final AliplayFragment fragment;

  AliPayOrderCallback(AliplayFragment fragment, Class responseClass)
  {
    super(responseClass);
    this.fragment = fragment;
  }

  public final void onFailure(Throwable error, String content)
  {
    this.fragment.activity.dismissLoading();
    CommonUtils.showToast(this.fragment.activity, this.fragment.getString(R.string.failde_to_network));
  }

  public final void onFailure(Throwable error, JSONObject errorResponse)
  {
    super.onFailure(error, errorResponse);
    CommonUtils.showToast(this.fragment.activity, this.fragment.getString(R.string.failde_to_network));
  }

  public final void onResponse(HttpBaseResponse response)
  {
    this.fragment.activity.dismissLoading();
    // Only result 1 leads to payment; any other result just hides the loading view, with no toast.
    if (response.getResult() == 1)
    {
      AliPayOrderInfoResponse orderInfoResponse = (AliPayOrderInfoResponse)response;
      this.fragment.payOrder(orderInfoResponse.getData());
    }
  }
}
