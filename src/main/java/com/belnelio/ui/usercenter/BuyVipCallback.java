/*
 * Handles the VIP configuration response for BuyVipActivity. Both onResponse and onFailure dismiss
 * the loading indicator; a result of 1 stores the config list on the activity and shows it, and a
 * failure shows a network toast.
 */
package com.belnelio.ui.usercenter;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.VipConfigResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class BuyVipCallback extends JsonResponseHandler {
	final BuyVipActivity activity;

	BuyVipCallback(final BuyVipActivity activity, final Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public final void onResponse(final HttpBaseResponse response) {
		this.activity.dismissLoading();
		VipConfigResponse vipResponse = (VipConfigResponse) response;
		// Any result other than 1 leaves the list and view untouched and shows no message.
		if (vipResponse.getResult() == 1) {
			this.activity.vipConfigs = vipResponse.getData().getVip_config();
			this.activity.showVipConfigs(this.activity.vipConfigs);
		}
	}

	@Override
	public final void onFailure(Throwable error, String msg) {
		this.activity.dismissLoading();
		CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
	}

}
