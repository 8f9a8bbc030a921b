/*
 * Handles the user info response for UserCenterActivity. Both onResponse and onFailure dismiss the
 * loading indicator shown by loadUserInfo; a result of 1 stores the data and hands it to
 * bindUserInfo, and a failure shows a network toast.
 */
package com.belnelio.ui.usercenter;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.VipUserInfoResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class UserInfoCallback extends JsonResponseHandler {
	final UserCenterActivity activity;

	UserInfoCallback(final UserCenterActivity activity,
			final Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public final void onResponse(final HttpBaseResponse response) {
		this.activity.dismissLoading();
		VipUserInfoResponse vipUserInfoResponse = (VipUserInfoResponse) response;
		// Other result codes keep the previously shown info and show no message.
		if (vipUserInfoResponse.getResult() == 1) {
			this.activity.vipUserInfo = vipUserInfoResponse.getData();
			UserCenterActivity.bindUserInfo(this.activity, this.activity.vipUserInfo);
		}

	}

	@Override
	public final void onFailure(Throwable error, String msg) {
		this.activity.dismissLoading();
		CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
	}
}
