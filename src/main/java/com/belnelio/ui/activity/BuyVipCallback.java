/*
 * Handles the buy_vip response: the server's message is always toasted, and only a result of 1
 * passes the purchased VIP data and the pay type used in the request to the activity's
 * onBuyVipResult hook. A network failure shows a fixed failure toast.
 */
package com.belnelio.ui.activity;

import com.belnelio.R;
import com.belnelio.bean.http.BuyVipResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class BuyVipCallback extends JsonResponseHandler {
	private final String payType;
	final BaseActivity activity;
	
	BuyVipCallback(BaseActivity activity, Class<?> class1, String payType) {
		super(class1);
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
		if (response.getResult() == 1) {
			// The response must have been parsed as BuyVipResponse, the class buyVip passes to
			// this callback, for this cast to hold.
			activity.onBuyVipResult(payType, ((BuyVipResponse)response).getData());
		}
	}

	@Override
	public final void onFailure(Throwable arg0, String arg1) {
		CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.failde_to_network));
	}
}
