/*
 * Handles the server reply to a sun purchase request. It always closes the activity's loading
 * indicator first. It then shows the server message as a toast, or, for result 1024, the
 * activity's recharge reminder.
 */
package com.belnelio.ui.activity;

import com.belnelio.R;
import com.belnelio.bean.http.BuySunResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class BuySunCallback extends JsonResponseHandler {

	final BaseActivity activity;

	BuySunCallback(BaseActivity activity, Class<?> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onResponse(HttpBaseResponse resp) {
		BuySunResponse buySunResponse = (BuySunResponse) resp;
		activity.dismissLoading();
		if (buySunResponse.getResult() == 1) {
			CommonUtils.showToast(activity, buySunResponse.getMsg());
		}else if (buySunResponse.getResult()==1024){
			activity.showRechargeRemind();
		} else {
			CommonUtils.showToast(activity.getApplicationContext(), buySunResponse.getMsg());
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.failde_to_network));
		activity.dismissLoading();
	}

}
