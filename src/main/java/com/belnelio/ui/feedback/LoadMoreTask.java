/*
 * Ends a pull when there is no further page. It waits about two seconds off the UI thread, then on
 * the UI thread closes the refresh header and shows the no-more-data toast. The brief delay keeps
 * the header visible before it closes.
 */
package com.belnelio.ui.feedback;

import android.os.AsyncTask;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

 final class LoadMoreTask extends AsyncTask<Void, Void, String[]> {
	
	LoadMoreTask(FeedbackActivity context) {
		activity = context;
	}

	final FeedbackActivity activity;

	@Override
	protected final String[] doInBackground(Void... params) {
		return waitBriefly();
	}

	@Override
	protected final void onPostExecute(String[] result) {
		activity.refreshListView.onRefreshComplete();
		CommonUtils.showToast(activity, activity.getResources().getString(R.string.nomoredata));
		super.onPostExecute(result);
	}

	private static String[] waitBriefly() {
		try {
			// An interruption only cuts the wait short. The returned value is null in either case.
			Thread.sleep(2 * 1000);
		} catch (InterruptedException e) {
		}
		return null;
	}

}
