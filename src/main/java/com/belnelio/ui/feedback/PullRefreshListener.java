/*
 * Handles a pull on the feedback list. It stamps the header with the current date and time, then
 * requests the page in pageIndex when hasNextPage is set. Otherwise it runs LoadMoreTask, which
 * closes the header with a no-more-data toast.
 */
package com.belnelio.ui.feedback;

import android.text.format.DateUtils;

final class PullRefreshListener implements com.belnelio.view.pull.PullRefreshListener {
	
	PullRefreshListener(FeedbackActivity context) {
		activity = context;
	}

	final FeedbackActivity activity;

	@Override
	public final void onRefreshStart() {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		activity.refreshListView.setLastUpdatedLabel(label);
		if (activity.hasNextPage)
			activity.loadSuggestions(activity.pageIndex);
		else
			new LoadMoreTask(activity).execute();
	}

}
