/*
 * Pages the online user list: when scrolling stops with the last item visible, it advances
 * userOnlinePageIndex and sends a NumPacket with the next page's start offset.
 */
package com.belnelio.ui.live;

import android.widget.AbsListView;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.tcp.message.NumPacketBuilder;

final class OnlineListScrollListener implements AbsListView.OnScrollListener {
	final LivingOld outer;

	OnlineListScrollListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				outer.userOnlinePageIndex = outer.userOnlinePageIndex + 1;
				// Pages hold 30 entries, so moving from index 0 to 1 requests start 30; each such
				// idle stop at the bottom advances one page.
				int pageStart = outer.userOnlinePageIndex * 30;
				outer.logger.debug("the listview scroll SCROLL_STATE_IDLE userOnlinePageIndex: "+ pageStart);
				BelneLioApplication.getInstance().sendCallbackData(
						NumPacketBuilder.buildNumPacket(pageStart));
			}
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
