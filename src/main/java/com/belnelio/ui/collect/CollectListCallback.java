/*
 * Receives list replies for CollectOrSeenFragment.requestList and writes them into the fragment's
 * shared state: collectInfos, the cached tab lists, the adapter and the empty views. A success
 * copies the items through syncDataToList. When the requested tab is still shown, it also rebuilds
 * the adapter over that tab's list in browse mode and refreshes the tab counts. The three failure
 * overloads, one for each error body form, run the same steps and show the network failure view.
 */
package com.belnelio.ui.collect;

import android.view.View;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.CollectAdapter;
import com.belnelio.bean.http.CollectResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles list responses. The data goes to the list of the tab that was shown when the request was
 * sent; it is shown only while that tab still is.
 */
final class CollectListCallback extends JsonResponseHandler {

	final CollectOrSeenFragment fragment;

	/**
	 * Copied from fragment.url at construction, so it names the tab this request was sent for even
	 * if the user switches tabs before the reply arrives.
	 */
	private final String url;

	CollectListCallback(CollectOrSeenFragment fragment, Class clazz) {
		super(clazz);
		this.fragment = fragment;
		this.url = fragment.url;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		// Stops the refresh indicator before any branch, so it stops on every result.
		fragment.pullToRefreshView.setPullToRefreshState(false);
		CollectOrSeenFragment.noOp();
		// A result of 1 means success. Any other value shows the same empty state as an empty
		// list, while the tab it was asked for is shown.
		if (response.getResult() == 1) {
			CollectResponse res = (CollectResponse) response;
			if (fragment.collectInfos != null) {
				// Empties the previous reply list. favoriteList and historyList hold their own
				// references, so the cached tab data survives this clear.
				fragment.collectInfos.clear();
			}
			
			fragment.collectInfos = res.getData();
			fragment.syncDataToList(url);
			// The other tab is shown now; its list keeps the data until it is shown again.
			if (!url.equals(fragment.url)) {
				return;
			}
			
			if (fragment.collectInfos.size() > 0) {
				if (fragment.url.equals("/wap/belnelio_favorite/list_fav")) {
					// A new adapter is bound over the tab's cached list so the ListView shows the
					// rows just copied in; select mode 1 is browse mode.
					fragment.adapter = new CollectAdapter(fragment, fragment.favoriteList);
				} else {
					fragment.adapter = new CollectAdapter(fragment, fragment.historyList);
				}
				fragment.showEmptyState(false);
				fragment.adapter.setSelectMode(1);
				fragment.collectListView.setAdapter(fragment.adapter);
				fragment.updateTabCounts();
			} else {
				fragment.showEmptyState(true);
			}
		} else if (url.equals(fragment.url)) {
			fragment.showEmptyState(true);
		}
		// Reached for any result value, but not when the reply was for a tab that is no longer
		// shown, because of the early return above.
		fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_successful));
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		// None of the failure overloads compare the request url with fragment.url, so they act on
		// whichever tab is now shown.
		fragment.pullToRefreshView.setPullToRefreshState(false);
		fragment.updateSwitchButton();
		fragment.collectListView.setVisibility(View.GONE);
		// The steps above use only fragment fields; the steps below need the host activity and are
		// skipped once it is gone.
		if (fragment.getActivity() == null) {
			return;
		}
		// Both tab labels are reset without counts.
		fragment.collectTab.setText(fragment.getActivity().getResources().getString(R.string.mycollect));
		fragment.seenTab.setText(fragment.getActivity().getResources().getString(R.string.myseen));
		fragment.getActivity().findViewById(R.id.noseen).setVisibility(View.GONE);
		// The failure view reuses the favorites empty view with the connect-fail image and network
		// text, and hides the history empty view, even on the history tab.
		fragment.getActivity().findViewById(R.id.nocollect).setVisibility(View.VISIBLE);
		fragment.getActivity().findViewById(R.id.imgNoCollect).setBackgroundResource(R.drawable.collect_seen_connectfail);
		((TextView) fragment.getActivity().findViewById(R.id.textNoCollect)).setText(fragment.getActivity().getResources().getString(R.string.failde_to_network));
		fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
	}

	@Override
	public final void onFailure(Throwable error, JSONArray jsonArray) {
		// Same steps as the String overload.
		fragment.pullToRefreshView.setPullToRefreshState(false);
		fragment.updateSwitchButton();
		fragment.collectListView.setVisibility(View.GONE);
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.collectTab.setText(fragment.getActivity().getResources().getString(R.string.mycollect));
		fragment.seenTab.setText(fragment.getActivity().getResources().getString(R.string.myseen));
		fragment.getActivity().findViewById(R.id.noseen).setVisibility(View.GONE);
		fragment.getActivity().findViewById(R.id.nocollect).setVisibility(View.VISIBLE);
		fragment.getActivity().findViewById(R.id.imgNoCollect).setBackgroundResource(R.drawable.collect_seen_connectfail);
		((TextView) fragment.getActivity().findViewById(R.id.textNoCollect)).setText(fragment.getActivity().getResources().getString(R.string.failde_to_network));
		fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
	}

	@Override
	public final void onFailure(Throwable error, JSONObject jsonObject) {
		// Same steps as the String overload.
		fragment.pullToRefreshView.setPullToRefreshState(false);
		fragment.updateSwitchButton();
		fragment.collectListView.setVisibility(View.GONE);
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.collectTab.setText(fragment.getActivity().getResources().getString(R.string.mycollect));
		fragment.seenTab.setText(fragment.getActivity().getResources().getString(R.string.myseen));
		fragment.getActivity().findViewById(R.id.noseen).setVisibility(View.GONE);
		fragment.getActivity().findViewById(R.id.nocollect).setVisibility(View.VISIBLE);
		fragment.getActivity().findViewById(R.id.imgNoCollect).setBackgroundResource(R.drawable.collect_seen_connectfail);
		((TextView) fragment.getActivity().findViewById(R.id.textNoCollect)).setText(fragment.getActivity().getResources().getString(R.string.failde_to_network));
		fragment.pullToRefreshView.setRefreshText(fragment.getString(R.string.pull_to_refresh_refreshing_failure));
	}
}
