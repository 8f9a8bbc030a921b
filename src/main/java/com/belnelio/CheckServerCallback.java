/*
 * Handles the check_server reply for StartActivity. When the server reports a server index
 * different from the saved one, it saves the new index and registers again; otherwise it moves on
 * to the hall.
 */
package com.belnelio;

import com.belnelio.bean.http.CheckServseRespose;
import com.belnelio.bean.http.CheckServseRespose.CheckInfo;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class CheckServerCallback extends JsonResponseHandler {
		final StartActivity activity;

		CheckServerCallback(final StartActivity base, final Class clasz) {
			super(clasz);
			activity = base;
		}

		@Override
		public final void onResponse(final HttpBaseResponse response) {
			if (response.getResult() == 1) {
				CheckServseRespose checkServseRespose = (CheckServseRespose) response;
				CheckInfo info = checkServseRespose.getData();
				int oldIdx = CommonUtils.getSavedServerIndex(activity);

				// Example: with saved index 0, a reply of idx 2 and type "login" stores 2 and
				// calls loginRegister, while any other type calls guestRegister. A result other
				// than 1, or an unchanged index, falls through to gotoHall.
				if (info.getIdx() != oldIdx) {
					CommonUtils.setServerIndex(activity, info.getIdx());
					
					if (info.getType().equals("login")) {
						activity.loginRegister();
					} else {
						activity.guestRegister();
					}
					return;
				}
			}
			activity.gotoHall();
		}

		@Override
		public final void onFailure(final Throwable error, final String content) {
			super.onFailure(error, content);
		    activity.gotoHall();
		}
	}
