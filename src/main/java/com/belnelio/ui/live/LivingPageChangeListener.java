/*
 * Keeps the tab strip in step with the ViewPager. On each page selection it unhighlights the old
 * tab, slides the underline to the new one, highlights the new tab and sets Living's per-tab
 * state. Only onPageSelected does any work.
 */
package com.belnelio.ui.live;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.belnelio.util.EventTracker;

final class LivingPageChangeListener implements ViewPager.OnPageChangeListener {
	final Living living;
	int pageOffset;
	int maxOffset;

	private LivingPageChangeListener(Living living) {
		this.living = living;
		// Pixel distance between tab positions; for example, counter 10 and underlineWidth 100
		// give 120, which puts tab 3 at x 360.
		pageOffset = living.counter * 2 + living.underlineWidth;
		maxOffset = pageOffset * 2;
	}

	LivingPageChangeListener(Living living, byte b) {
		this(living);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		living.setTabHighlight(living.currentTab, false);

		// The start x uses currentTab before it is updated below, so the underline slides from the
		// old tab; going from tab 1 to tab 3 moves it from 120 to 360.
		Animation anim = new TranslateAnimation(
				pageOffset * living.currentTab, pageOffset * position,
				0, 0); // 平移动画
		living.currentTab = position;
		// Fill-after keeps the underline at its end position instead of letting it snap back.
		anim.setFillAfter(true);
		anim.setDuration(300);
		living.underlineImage.startAnimation(anim);

		living.setTabHighlight(position, true);
		// Each tab leaves at most one flag set: 0 showDefault, 2 adapterReady, 3
		// cardRefreshed, 1 none.
		if (living.currentTab == 0) {
			Living.showChatPartBottom(living, true);
			living.showDefault = true;
			living.adapterReady = false;
			living.cardRefreshed = false;
			living.chatInput.setFocusable(true);
			living.chatInput.setFocusableInTouchMode(true);
			living.chatInput.requestFocus();
		}
		if (living.currentTab == 1) {
			living.setPrivateChatTipVisible(false);
			Living.showChatPartBottom(living, true);
			EventTracker.reportPrivateChat(living);
			living.showDefault = false;
			living.adapterReady = false;
			living.cardRefreshed = false;
			// Transcript mode 2 (always scroll) plus selecting the last message shows the newest
			// private chat; an empty list skips the selection.
			living.privateChatList.setTranscriptMode(2);
			if(living.msgAdapter.messages.size() > 0) {
				living.privateChatList.setSelection(living.msgAdapter.messages.size() - 1);
			}
			living.chatInput.setFocusable(true);
			living.chatInput.setFocusableInTouchMode(true);
			living.chatInput.requestFocus();
		}
		// Tabs 2 and 3 hide the chat bottom, and a position above 3 leaves all the flags as they
		// were.
		if (living.currentTab == 2) {
			Living.showChatPartBottom(living, false);
			living.showDefault = false;
			living.adapterReady = true;
			living.cardRefreshed = false;
		}
		if (living.currentTab == 3) {
			Living.showChatPartBottom(living, false);
			living.showDefault = false;
			living.adapterReady = false;
			living.cardRefreshed = true;
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
