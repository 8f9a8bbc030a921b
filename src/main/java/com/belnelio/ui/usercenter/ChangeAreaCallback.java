/*
 * Handles the area list response for ChangeAreaActivity. Both onResponse and onFailure dismiss the
 * loading indicator; a result of 1 stores the areas on the activity before showing them, and a
 * failure shows a network toast.
 */
package com.belnelio.ui.usercenter;

import com.belnelio.R;
import com.belnelio.bean.http.AllAreaResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class ChangeAreaCallback extends JsonResponseHandler {
	final ChangeAreaActivity activity;

	ChangeAreaCallback(final ChangeAreaActivity activity,
			final Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public final void onResponse(final HttpBaseResponse response) {
		this.activity.dismissLoading();
		AllAreaResponse areaResponse = (AllAreaResponse) response;
		// Other result codes are ignored without a message, so any areas already shown stay.
		if (areaResponse.getResult() == 1) {
			this.activity.areaInfos = areaResponse.getData();
			this.activity.showAreaInfos(this.activity.areaInfos);
		}

	}

	@Override
	public final void onFailure(Throwable error, String msg) {
		this.activity.dismissLoading();
		CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
	}
}
