/*
 * HTTP response handler that closes the activity's loading indicator and toasts the server message
 * on any reply. On a network failure it toasts the network-failure string and closes the
 * indicator.
 */
package com.belnelio.ui.activity;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class GenericMessageCallback extends JsonResponseHandler {
	final BaseActivity activity;

	GenericMessageCallback(BaseActivity activity, Class<?> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onResponse(HttpBaseResponse resp) {
		activity.dismissLoading();
		// The result code is not checked, so success and error replies are shown the same way.
		CommonUtils.showToast(activity.getApplicationContext(), resp.getMsg());
	}

	@Override
	public void onFailure(Throwable error, String content) {
		CommonUtils.showToast(activity.getApplicationContext(),
				activity.getString(R.string.failde_to_network));
		activity.dismissLoading();
	}
}
