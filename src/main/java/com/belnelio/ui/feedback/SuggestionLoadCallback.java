/*
 * Processes a page of feedback messages. On success it closes the refresh header, puts messages
 * not already shown at the top of the list and updates the activity's paging fields. A failed
 * result or a transport error closes the header and shows the network-failure toast.
 */
package com.belnelio.ui.feedback;

import com.belnelio.R;
import com.belnelio.bean.http.GetSuggResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class SuggestionLoadCallback extends JsonResponseHandler {

	final FeedbackActivity activity;

	SuggestionLoadCallback(FeedbackActivity context, Class bean) {
		super(bean);
		activity = context;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		GetSuggResponse suggResponse = (GetSuggResponse) response;
		if (suggResponse != null && suggResponse.getResult() == 1) {
			activity.refreshListView.onRefreshComplete();
			// Walking the page from its last item backward and inserting each one at index 0 keeps
			// the page's order. For example, page A,B,C inserts C, then B, then A, so A,B,C ends
			// up above the rows already shown. Ids already recorded are skipped.
			for(int i = suggResponse.getData().size() - 1; i >= 0; i--){
				if(!activity.suggestionIds.contains(suggResponse.getData().get(i).getId())){
					activity.suggestionIds.add(suggResponse.getData().get(i).getId());
					activity.adapter.items.add(0,suggResponse.getData().get(i));
				}
			}
			activity.adapter.notifyDataSetChanged();
			// Jumps to the bottom only while hasNextPage is still false from before this response,
			// as on the first load.
			if(!activity.hasNextPage)
				activity.listView.setSelection(activity.listView.getBottom());
			
			// pageIndex moves forward only when the server reports another page, so the next pull
			// requests that page.
			if(suggResponse.isNext_page()){
				activity.hasNextPage = true;
				activity.pageIndex++;
			}else{
				activity.hasNextPage = false;
			}
			
		} else {
			activity.refreshListView.onRefreshComplete();
			CommonUtils.showToast(activity,
					activity.getResources().getString(R.string.failde_to_network));
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		activity.refreshListView.onRefreshComplete();
		CommonUtils.showToast(activity.getApplicationContext(),
				activity.getString(R.string.failde_to_network));
	}

}
