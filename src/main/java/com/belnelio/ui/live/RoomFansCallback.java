/*
 * Handles the HTTP reply for the room's fan ranking. It first closes the loading dialog. On result
 * 1 with data, it fills the activity's rankFans with up to ten fans who are not the room owner and
 * shows them in fansList; with no data, it shows the no-fans background instead. The adapter is
 * created on the first filled reply and only refreshed after that. Any other result toasts the
 * server message, and a network failure shows the empty view plus a network error toast.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.adapter.RoomFansAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RoomFansResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

final class RoomFansCallback extends JsonResponseHandler {
	final Living living;

	RoomFansCallback(Living Living, Class<?> mClass) {
		super(mClass);
		this.living = Living;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		// Dismiss errors are caught and printed, so the list still updates. The field is then
		// cleared, so the dialog is dismissed only once.
		if (this.living.loadingDialog3 != null) {
			try {
				this.living.loadingDialog3.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.living.loadingDialog3 = null;
		}
		RoomFansResponse fansResponse = (RoomFansResponse) response;
		// Only result 1 changes the list; any other result just shows the reply's message.
		if (fansResponse.getResult() == 1) {
			if ((fansResponse.getData() != null)
					&& (fansResponse.getData().size() > 0)) {
				this.living.fansPanel.findViewById(R.id.noFansBk).setVisibility(
						View.GONE);
				this.living.fansList.setVisibility(View.VISIBLE);
				// With no rankFans the list is made visible, but its contents and todayFansCount
				// are not updated.
				if (this.living.rankFans != null) {
					this.living.rankFans.clear();
					ArrayList<RoomFansResponse.RoomFans> fans = fansResponse
							.getData();
					String roomid = this.living.poster.getRoomid();
					int count = 0;
					// keep at most 10 fans, leaving out the room owner
					for (int i = 0; (i < fans.size()) && (count < 10); i++) {
						// The owner is matched by comparing the poster's room id with each fan's
						// uid as text. For example, with 12 fans, one of them the owner, the first
						// 10 other fans are kept and the loop stops.
						if (!roomid.equals(String.valueOf(fans
								.get(i).getUid()))) {
							this.living.rankFans
									.add(fans
											.get(i));
							count++;
						}
					}
					// The count becomes the filtered size, 0 to 10, not the length of the server's
					// list.
					this.living.todayFansCount = this.living.rankFans.size();
					// The adapter is built once from rankFans. Later responses refill that same
					// list and call notifyDataSetChanged.
					if (this.living.rankAdapter != null) {
						this.living.fansList.setSelection(0);
						this.living.fansList.setSelectionAfterHeaderView();
						this.living.fansList.smoothScrollToPosition(0);
						this.living.rankAdapter.notifyDataSetChanged();
					} else {
						this.living.fansList.setSelection(0);
						this.living.fansList.setSelectionAfterHeaderView();
						this.living.fansList.smoothScrollToPosition(0);
						this.living.rankAdapter = new RoomFansAdapter(
								this.living.rankFans, this.living);
						this.living.fansList
								.setAdapter(this.living.rankAdapter);
					}
				}
			} else {
				// A null or empty data list sets the count to 0 and replaces the list with the
				// no-fans background.
				this.living.todayFansCount = 0;
				this.living.fansList.setVisibility(View.GONE);
				this.living.fansPanel.findViewById(R.id.noFansBk).setVisibility(
						View.VISIBLE);
			}
		} else {
			CommonUtils.showToast(living.getApplicationContext(),
					response.getMsg());
		}
	}

	@Override
	public final void onFailure(Throwable error,
			String message) {
		if (this.living.loadingDialog3 != null) {
			try {
				this.living.loadingDialog3.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.living.loadingDialog3 = null;
		}
		this.living.todayFansCount = 0;
		this.living.fansList.setVisibility(View.GONE);
		this.living.fansPanel.findViewById(R.id.noFansBk).setVisibility(
				View.VISIBLE);
		CommonUtils.showToast(living.getApplicationContext(),
				living.getString(R.string.failde_to_network));
	}
}
