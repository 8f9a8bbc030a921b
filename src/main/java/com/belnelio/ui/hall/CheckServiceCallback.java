/*
 * Chooses the next startup step from the server-check reply. A successful check first stores the
 * returned server index. A type other than "login" then reloads user info, while "login", or any
 * result other than 1, falls through to IMEI registration. A network failure goes to login()
 * instead.
 */
package com.belnelio.ui.hall;

import com.belnelio.bean.http.CheckServseRespose;
import com.belnelio.bean.http.CheckServseRespose.CheckInfo;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class CheckServiceCallback extends JsonResponseHandler {

	final HallActivity activity;

	CheckServiceCallback(HallActivity activity, Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onResponse(HttpBaseResponse r) {
		if (r.getResult() == 1) {
			CheckServseRespose response = (CheckServseRespose) r;
			CheckInfo checkInfo = response.getData();
			CommonUtils.setServerIndex(activity.getApplicationContext(),
					checkInfo.getIdx());
			if (!checkInfo.getType().equals("login")) {
				activity.loadUserInfo(false);
				return;
			}
		}
		activity.registerImei(false);
	}

	@Override
	public void onFailure(Throwable throwable, String error) {
		super.onFailure(throwable, error);
		activity.login();
	}

}
