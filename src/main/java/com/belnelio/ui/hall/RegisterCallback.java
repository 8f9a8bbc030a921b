/*
 * Handles the registration reply for HallActivity. Result 1 shows the tab grid, hides the login
 * menu and passes the Register data on. Other results and network failures either fall back to
 * login() or, with showError set, dismiss loading and show a toast.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RegResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

final class RegisterCallback extends JsonResponseHandler {
	final HallActivity activity;
	private final boolean showError;

	RegisterCallback(HallActivity activity, Class clz, boolean flag) {
		super(clz);
		this.activity = activity;
		this.showError = flag;
	}

	@Override
	public void onResponse(HttpBaseResponse r) {
		RegResponse response = (RegResponse) r;
		// Registration is reported for every parsed response, before the result is checked.
		EventTracker.reportRegister(activity);
		if (response.getResult() == 1) {
			activity.gridView.setVisibility(View.VISIBLE);
			activity.loginMenu.setVisibility(View.GONE);
			final Register register = response.getData();
			activity.onRegistered(register);
			if (showError) {
				// Passes true where LoginCallback passes false, so showWelcomeDialog can tell
				// registration from login.
				activity.showWelcomeDialog(register, true);
			} else {
				activity.dismissLoading();
			}
		} else {
			if (!showError) {
				activity.login();
			} else {
				activity.dismissLoading();
				CommonUtils.showToast(activity.getApplicationContext(),
						r.getMsg());
			}
		}
	}

	@Override
	public void onFailure(Throwable throwable, String error) {
		super.onFailure(throwable, error);
		if (!showError) {
			activity.login();
		} else {
			activity.dismissLoading();
			CommonUtils.showToast(activity.getApplicationContext(),
					activity.getString(R.string.failde_to_network));
		}
	}
}
