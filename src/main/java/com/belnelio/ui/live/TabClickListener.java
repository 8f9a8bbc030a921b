package com.belnelio.ui.live;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final Living outer;
	private int index;
	
	public TabClickListener(Living outer, int index) {
		this.outer = outer;
		this.index = 0;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		// Leaving an expanded tab 3 collapses it first, clearing its content before the page
		// switch.
		if(outer.currentTab == 3 && outer.morePanelShown) {
			this.outer.morePanelContent.removeAllViews();
			this.outer.morePanelScroll.setVisibility(View.VISIBLE);
			this.outer.morePanelShown = false;
		}

		this.outer.contentPager.setCurrentItem(this.index);

		if(this.index == 1) {
			// Transcript mode 2 keeps the list scrolled to the bottom; the size check avoids
			// selecting -1 when empty.
			this.outer.privateChatList.setTranscriptMode(2);
			if(this.outer.msgAdapter.messages.size() > 0) {
				this.outer.privateChatList.setSelection(this.outer.msgAdapter.messages.size() - 1);
			}
		}
	}
}
