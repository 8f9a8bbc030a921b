/*
 * Handles the reply to a family group request from LearnFamilyActivity. Every outcome first hides
 * the loading indicator. A result code of 1 passes the group data to onCostsLoaded, any other code
 * shows the server's message, and a transport failure shows the network-failure string.
 */
package com.belnelio.ui.family;

import com.belnelio.R;
import com.belnelio.bean.http.FamilyGroupResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class FamilyGroupCallback extends JsonResponseHandler {

	final LearnFamilyActivity activity;

	FamilyGroupCallback(LearnFamilyActivity context, Class bean) {
		super(bean);
		activity = context;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		activity.dismissLoading();
		if (response == null)
			return;
		// Only result 1 counts as success. The cast relies on this handler having been built with
		// FamilyGroupResponse as its bean class.
		if (response.getResult() == 1) {
			FamilyGroupResponse familyResponse = (FamilyGroupResponse)response;
			if (familyResponse != null) {
				FamilyGroupResponse.FamilyGroup data = familyResponse.getData();
				activity.onCostsLoaded(data);
			}
		} else {
			CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		activity.dismissLoading();
		CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.failde_to_network));
	}
	
}
