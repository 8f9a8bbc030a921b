/*
 * Handles the reply to a ChuangJiangHu request. Loading is dismissed on success and failure alike.
 * Only a result code of 1 stores the response data in the owner's stageData and calls
 * populateFromData to redraw. A network failure shows a toast instead.
 */
package com.belnelio.ui.challenge;

import com.belnelio.R;
import com.belnelio.bean.http.ChuangGuanResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class ChuangGuanCallback extends JsonResponseHandler {
	final ChuangJiangHu owner;
	ChuangGuanCallback(ChuangJiangHu owner, Class cls) {
		super(cls);
		this.owner = owner;
	}
	@Override
	public final void onResponse(HttpBaseResponse response) {
		owner.dismissLoading();
		if (response.getResult() == 1) {
			ChuangGuanResponse res = (ChuangGuanResponse) response;
			owner.stageData = res.getData();
			owner.populateFromData();
		}
	}
	@Override
	public final void onFailure(Throwable error, String content) {
		owner.dismissLoading();
		CommonUtils.showToast(owner.getApplicationContext(), owner.getString(R.string.failde_to_network));
	}
}
