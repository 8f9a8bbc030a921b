/*
 * Handles the reply to a delete request sent by CollectOrSeenFragment.deleteItems. Both the
 * success and the failure path hide the loading indicator and leave edit mode. Only a result of 1
 * removes the chosen items from the shown list, and a failure also shows a network toast.
 */
package com.belnelio.ui.collect;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;

final class CollectDeleteCallback extends JsonResponseHandler {

	final CollectOrSeenFragment fragment;

	CollectDeleteCallback(CollectOrSeenFragment fragment, Class clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		// The loading indicator lives on the host activity, so it is hidden only while an activity
		// is attached.
		if (fragment.getActivity() != null) {
			((BaseActivity) fragment.getActivity()).dismissLoading();
		}

		// Any other result leaves the selection, deleteList and edit mode as they were, and only
		// the loading indicator is hidden.
		if (response.getResult() == 1) {
			fragment.deleteCount = 0;
			fragment.getCurrentList().removeAll(fragment.deleteList);
			if (fragment.getCurrentList().size() == 0) {
				fragment.showEmptyState(true);
			}
			fragment.onDeleteFinished();
			fragment.setEditMode(false);
			fragment.updateTabCounts();
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		if (fragment.getActivity() == null) {
			return;
		}
		((BaseActivity) fragment.getActivity()).dismissLoading();
		fragment.onDeleteFinished();
		fragment.setEditMode(false);
		fragment.updateTabCounts();
		CommonUtils.showToast(fragment.getActivity().getApplicationContext(),
				fragment.getString(R.string.failde_to_network));
	}

}
