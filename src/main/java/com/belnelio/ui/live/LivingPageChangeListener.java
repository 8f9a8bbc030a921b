package com.belnelio.ui.live;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.belnelio.util.EventTracker;

final class LivingPageChangeListener implements ViewPager.OnPageChangeListener {
	final Living outer;
	int pageOffset;
	int maxOffset;

	private LivingPageChangeListener(Living outer) {
		this.outer = outer;
		// Width of one tab in pixels, e.g. counter 10 and underline 60 give 80, so maxOffset is
		// 160.
		pageOffset = outer.counter * 2 + outer.underlineWidth;
		maxOffset = pageOffset * 2;
	}

	LivingPageChangeListener(Living outer, byte b) {
		this(outer);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Called with the old tab and false before currentTab changes, then with the new tab and
		// true below.
		outer.setTabHighlight(outer.currentTab, false);

		// The underline slides from the old tab to the new, e.g. tab 0 to 2 with offset 80 moves 0
		// to 160 px.
		Animation anim = new TranslateAnimation(
				pageOffset * outer.currentTab, pageOffset * position,
				0, 0); // 平移动画
		// Must be set after the animation start has been computed from the old value.
		outer.currentTab = position;
		anim.setFillAfter(true);
		anim.setDuration(300);
		outer.underlineImage.startAnimation(anim);

		outer.setTabHighlight(position, true);
		// Each tab leaves at most one flag set: 0 showDefault, 2 adapterReady, 3
		// cardRefreshed, 1 none.
		if (outer.currentTab == 0) {
			Living.showChatPartBottom(outer, true);
			outer.showDefault = true;
			outer.adapterReady = false;
			outer.cardRefreshed = false;
			outer.chatInput.setFocusable(true);
			outer.chatInput.setFocusableInTouchMode(true);
			outer.chatInput.requestFocus();
		}
		if (outer.currentTab == 1) {
			outer.setPrivateChatTipVisible(false);
			Living.showChatPartBottom(outer, true);
			EventTracker.reportPrivateChat(outer);
			outer.showDefault = false;
			outer.adapterReady = false;
			outer.cardRefreshed = false;
			outer.privateChatList.setTranscriptMode(2);
			if(outer.msgAdapter.messages.size() > 0) {
				outer.privateChatList.setSelection(outer.msgAdapter.messages.size() - 1);
			}
			outer.chatInput.setFocusable(true);
			outer.chatInput.setFocusableInTouchMode(true);
			outer.chatInput.requestFocus();
		}
		if (outer.currentTab == 2) {
			Living.showChatPartBottom(outer, false);
			outer.showDefault = false;
			outer.adapterReady = true;
			outer.cardRefreshed = false;
		}
		if (outer.currentTab == 3) {
			Living.showChatPartBottom(outer, false);
			outer.showDefault = false;
			outer.adapterReady = false;
			outer.cardRefreshed = true;
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
