/*
 * Routes list row taps by the adapter's select mode. In browse mode it reports an event and opens
 * the tapped entry's live view; in edit mode it flips that row's delete mark.
 */
package com.belnelio.ui.collect;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.http.CollectInfo;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.EventTracker;

final class ItemClickListener implements OnItemClickListener {

	final CollectOrSeenFragment fragment;

	ItemClickListener(CollectOrSeenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		// position indexes getCurrentList directly, which is the list the adapter was built over;
		// the cast needs the row to be a UserInfo at runtime.
		if (fragment.adapter.getSelectMode() == 1) {

			BelneLioApplication.getInstance().resumeCount = 2;

			// Which event is reported depends on the current tab.
			if (fragment.url.equals("/wap/belnelio_favorite/list_fav")) {
				EventTracker.reportCollectToLive(fragment.getActivity()
						.getApplicationContext());
			} else {
				EventTracker.reportHaveSee(fragment.getActivity()
						.getApplicationContext());
			}
			((BaseActivity) fragment.getActivity())
					.startLiving((UserInfo) fragment.getCurrentList().get(position));
		} else if (fragment.adapter.getSelectMode() == 2) {
			CollectInfo info = fragment.getCurrentList().get(position);
			if (info != null) {
				// Toggling, then refreshing the rows and the delete button label, keeps the count
				// on the button in step with the marks.
				info.isDel = !info.isDel;
				fragment.adapter.notifyDataSetChanged();
				fragment.updateDeleteButton();
			}
		}
	}

}
