/*
 * Fills FamilyHostActivity's ranking list from a group_info response. On status 1 it sets a
 * FamilyHostRankAdapter built from the whole group info and a RankItemClickListener over
 * master_rcost; any other status shows the server message. The loading indicator is dismissed on
 * every path, including network failure.
 */
package com.belnelio.ui.family;

import java.util.ArrayList;

import com.belnelio.R;
import com.belnelio.adapter.FamilyHostRankAdapter;
import com.belnelio.bean.http.GroupInfoResponse;
import com.belnelio.bean.http.GroupInfoResponse.GroupInfo;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RCost;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class HostInfoCallback extends JsonResponseHandler {
	final FamilyHostActivity activity;

	HostInfoCallback(FamilyHostActivity activity,
			Class<GroupInfoResponse> gsonClassType) {
		super(gsonClassType);
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpBaseResponse result) {
		this.activity.dismissLoading();
		int status = result.getResult();
		if (status == 1) {
			GroupInfoResponse response = (GroupInfoResponse) result;
			if (response != null) {
				GroupInfo info = response.getData();
				activity.rankAdapter = new FamilyHostRankAdapter(activity, info);
				activity.rankListView.setAdapter(activity.rankAdapter);

				final ArrayList<RCost> master_rcosts = info.getMaster_rcost();
				// The click listener indexes master_rcost by row position, so the adapter's rows
				// must follow that list's order.
				activity.rankListView.setOnItemClickListener(new RankItemClickListener(activity, master_rcosts));

			}
		} else {
			CommonUtils.showToast(this.activity.getApplicationContext(),
					result.getMsg());
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		this.activity.dismissLoading();
		CommonUtils.showToast(this.activity.getApplicationContext(),
				activity.getString(R.string.failde_to_network));
	}
}
