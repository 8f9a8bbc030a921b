/*
 * Handles the family index response for FamilyMenuActivity. On status 1 with data, it replaces
 * rankings with this week's ranking and shows either the list with a new adapter or the empty
 * text. refresh is true for the first load, which has a loading dialog, and false for
 * pull-to-refresh, which gets a success or failure text in the refresh view instead.
 */
package com.belnelio.ui.family;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.FamilyRankAdapter;
import com.belnelio.bean.http.FamilyResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class FamilyListCallback extends JsonResponseHandler {
	final FamilyMenuActivity activity;
	private final boolean refresh;

	FamilyListCallback(FamilyMenuActivity activity,
			Class<FamilyResponse> gsonClassType, boolean refresh) {
		super(gsonClassType);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public final void onResponse(HttpBaseResponse result) {
		// dismissLoading runs on every response, including pull-to-refresh ones where no indicator
		// was shown.
		this.activity.dismissLoading();
		int status = result.getResult();
		if (status == 1) {
			FamilyResponse response = (FamilyResponse) result;
			// The old list is emptied before its reference is replaced. When data is null, the
			// old list and the views are left as they are.
			if (response.getData() != null) {
				if (activity.rankings != null) {
					activity.rankings.clear();
				}
				this.activity.rankings = response.getData()
						.getThis_week_ranking();
				// A null or empty ranking hides the list and shows the no-data text; the previous
				// adapter stays set on the hidden list.
				if ((this.activity.rankings == null)
						|| (this.activity.rankings.size() == 0)) {
					activity.emptyView.setText(this.activity
							.getString(R.string.famlilynodata));
					activity.emptyView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				} else {
					activity.adapter = new FamilyRankAdapter(activity,
							this.activity.rankings);
					activity.listView.setAdapter(activity.adapter);
					activity.listView.setVisibility(View.VISIBLE);
					activity.emptyView.setVisibility(View.GONE);
				}
				if (!this.refresh) {
					activity.refreshView
							.setRefreshText(this.activity
									.getString(R.string.pull_to_refresh_refreshing_successful));
				}
			}
		} else {
			CommonUtils.showToast(this.activity, result.getMsg());
			if (!this.refresh) {
				activity.refreshView.setRefreshText(this.activity
						.getString(R.string.pull_to_refresh_refreshing_failure));
			}
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// On network failure the first load dismisses its indicator and shows a toast, while a
		// pull-to-refresh only shows the failure text.
		if (this.refresh) {
			this.activity.dismissLoading();
			CommonUtils.showToast(this.activity,
					this.activity.getString(R.string.failde_to_network));
		} else {
			this.activity.refreshView.setRefreshText(this.activity
					.getString(R.string.pull_to_refresh_refreshing_failure));
		}
	}
}
