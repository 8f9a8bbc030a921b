/*
 * Passes the reply to the team box request for types 1 and 2 to
 * ProcessMenActivity.handleFeteResponse. On a network failure, it shows a toast and dismisses
 * loading, the same as ProcessMenFeteCallback.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class ProcessMenTeamCallback extends JsonResponseHandler {
	final ProcessMenActivity activity;
	ProcessMenTeamCallback(ProcessMenActivity activity, Class cls) {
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
