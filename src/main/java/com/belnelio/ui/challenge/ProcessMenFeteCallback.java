/*
 * Passes the reply to the type 3 strengthen-choice request to
 * ProcessMenActivity.handleFeteResponse, which dismisses loading itself. On a network failure,
 * this callback shows a toast and dismisses loading.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class ProcessMenFeteCallback extends JsonResponseHandler {
	final ProcessMenActivity activity;
	ProcessMenFeteCallback(ProcessMenActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}
	@Override
	public final void onResponse(HttpBaseResponse response) {
		activity.handleFeteResponse(response);
	}
	@Override
	public final void onFailure(Throwable error, String content) {
		CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.failde_to_network));
		activity.dismissLoading();
	}
}
