/*
 * Records a successful device activation report in the "active" preferences, and shows a
 * network-failure toast when the request fails. StartMessageHandler reads the stored time and flag
 * to decide whether to report again.
 */
package com.belnelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import java.util.Date;

final class ActiveReportCallback extends JsonResponseHandler {
		final BelneLioApplication application;

		ActiveReportCallback(final BelneLioApplication base, Class clasz) {
			super(clasz);
			application = base;
		}

		@Override
		public final void onResponse(final HttpBaseResponse response) {
			Date date = new Date();
			String time = date.toLocaleString();
			
			SharedPreferences active = application.getSharedPreferences("active", Context.MODE_PRIVATE);
			Editor editor = active.edit();
			// The time is kept as a locale-formatted string, the same format StartMessageHandler
			// builds before it compares days with CommonUtils.isDifferentDay.
			editor.putString("time", time);
			editor.putBoolean("isAsk", true);
			editor.commit();
		}

		@Override
		public final void onFailure(final Throwable error, final String content) {
			super.onFailure(error, content);
			CommonUtils.showToast(application.getApplicationContext(),
					application.getString(R.string.failde_to_network));
		}
	}
