/*
 * Requests more online users when the list comes to rest on its last row. It does this by
 * increasing living.pageCount and sending a NumPacketBuilder packet built from the new offset
 * through the application.
 */
package com.belnelio.ui.live;

import android.widget.AbsListView;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.tcp.message.NumPacketBuilder;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final Living living;

    LoadMoreScrollListener(Living living) {
        this.living = living;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动到底部时请求下一页在线用户
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            // pageCount rises before the multiplication, so the first request from pageCount 0
            // sends 30 and the next sends 60; each idle stop at the bottom sends another request.
            living.pageCount++;
            int userOnlinePageIndex = living.pageCount * 30;
            living.logger.debug("the listview scroll SCROLL_STATE_IDLE userOnlinePageIndex: " + userOnlinePageIndex);
            BelneLioApplication.getInstance().sendCallbackData(
                    NumPacketBuilder.buildNumPacket(userOnlinePageIndex));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
