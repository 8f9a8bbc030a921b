/*
 * Handles the sign_out_group response for FamilyActivity. Status 1 calls updateNicknameWithTag for
 * groupName with false, clears joined and shows the join label, so the next dialog offers joining.
 * Other statuses show the server message, and network failure dismisses the indicator and shows
 * the network error text.
 */
package com.belnelio.ui.family;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class QuitGroupCallback extends JsonResponseHandler {
	final FamilyActivity activity;

	QuitGroupCallback(FamilyActivity activity, Class<HttpBaseResponse> gsonClassType) {
		super(gsonClassType);
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpBaseResponse result) {
		this.activity.dismissLoading();
		int status = result.getResult();
		if (status == 1) {
			CommonUtils
					.updateNicknameWithTag(
							activity.getApplicationContext(),
							activity.groupName, false);
			activity.joined = false;
			activity.joinButton.setText("加入家族");
		} else {
			CommonUtils.showToast(
					this.activity.getApplicationContext(), result.getMsg());
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		this.activity.dismissLoading();
		CommonUtils.showToast(
				this.activity.getApplicationContext(),
				activity.getString(R.string.failde_to_network));
	}
}
