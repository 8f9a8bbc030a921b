/*
 * Switches the pager to this listener's tab index. It first closes the more panel when that panel
 * is open on tab 3, and for tab 1 it scrolls the private chat to its newest message.
 */
package com.belnelio.ui.live;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final Living living;
	private int index;
	
	public TabClickListener(Living living, int index) {
		this.living = living;
		this.index = 0;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		if(living.currentTab == 3 && living.morePanelShown) {
			this.living.morePanelContent.removeAllViews();
			this.living.morePanelScroll.setVisibility(View.VISIBLE);
			this.living.morePanelShown = false;
		}

		this.living.contentPager.setCurrentItem(this.index);

		if(this.index == 1) {
			this.living.privateChatList.setTranscriptMode(2);
			if(this.living.msgAdapter.messages.size() > 0) {
				this.living.privateChatList.setSelection(this.living.msgAdapter.messages.size() - 1);
			}
		}
	}
}
