/*
 * Receives one page of the user's history events for MyHistoryActivity and appends it to the
 * adapter's list, or starts over on a reload. It shares page, pageCount, loading and the event
 * lists with the activity and HistoryScrollListener. onResponse and both onFailure overloads clear
 * loading so scrolling can request again, and page advances after each success.
 */
package com.belnelio.ui.usercenter;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UserCenterResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import org.json.JSONObject;

final class MyHistoryCallback extends JsonResponseHandler {
	final MyHistoryActivity activity;
	/**
	 * 1 means reload from the first page; any other value appends to the existing events.
	 */
	private final int loadType;

	MyHistoryCallback(final MyHistoryActivity activity,
			final Class responseClass, int loadType) {
		super(responseClass);

		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public final void onResponse(final HttpBaseResponse response) {
		this.activity.loading = false;
		UserCenterResponse userCenterResponse = (UserCenterResponse) response;
		if (userCenterResponse.getResult() == 1) {
			if (loadType == 1) {
				// reload from the first page
				this.activity.page = 1;
				this.activity.historyEvents.clear();
			}

			this.activity.allEvents = userCenterResponse.getData()
					.getUser_event();

			// A value of 0 or less stops HistoryScrollListener from requesting more pages.
			this.activity.pageCount = userCenterResponse.getData().getIsmore();

			this.activity.historyEvents.addAll(this.activity.allEvents);

			this.activity.historyAdapter.notifyDataSetChanged();

			// Points at the next page to request; e.g. a reload sets page to 1, loads it, and
			// leaves 2 for the next scroll.
			this.activity.page++;

			CommonUtils.showToast(this.activity.getApplicationContext(),
					this.activity.getString(R.string.pull_to_refresh_refreshing_successful));
		} else {
			CommonUtils.showToast(this.activity.getApplicationContext(),
					userCenterResponse.getMsg());
		}

	}

	@Override
	public final void onFailure(Throwable error, String msg) {
		this.activity.loading = false;
		CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
	}

	@Override
	public final void onFailure(Throwable error, JSONObject errorResponse) {
		super.onFailure(error, errorResponse);
		this.activity.loading = false;
		CommonUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.failde_to_network));
	}

}
