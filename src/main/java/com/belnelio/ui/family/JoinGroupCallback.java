/*
 * Handles the insert_group response for FamilyActivity. Status 1 calls updateNicknameWithTag for
 * groupName with true, sets joined and shows the quit label, so the next dialog offers leaving.
 * Other statuses show the server message, and network failure shows the network error text; the
 * loading indicator is dismissed on every path.
 */
package com.belnelio.ui.family;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class JoinGroupCallback extends JsonResponseHandler {
	final FamilyActivity activity;

	JoinGroupCallback(FamilyActivity activity, Class<HttpBaseResponse> gsonClassType) {
		super(gsonClassType);
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpBaseResponse result) {
		this.activity.dismissLoading();
		int status = result.getResult();
		if (status == 1) {
			CommonUtils.updateNicknameWithTag(activity.getApplicationContext(), activity.groupName, true);
			activity.joined = true;
			activity.joinButton.setText("退出家族");
		} else {
			CommonUtils.showToast(this.activity.getApplicationContext(), result.getMsg());
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		this.activity.dismissLoading();
		CommonUtils.showToast(this.activity.getApplicationContext(), activity.getString(R.string.failde_to_network));
	}
}
