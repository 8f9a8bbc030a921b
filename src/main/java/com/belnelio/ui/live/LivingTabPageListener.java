/*
 * Drives the tab strip of the LivingOld screen when its ViewPager changes page. On selection it
 * slides cursorView from the old tab to the new one and moves the highlighted arrow. It then sets
 * the tab-layout visibility and the tab0, tab2 and tab3 flags for pages 0 to 3. Page 1 also
 * reports the private-chat event and scrolls the public chat list to its end.
 */
package com.belnelio.ui.live;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.belnelio.util.EventTracker;

final class LivingTabPageListener implements ViewPager.OnPageChangeListener {
	private LivingTabPageListener(LivingOld livingOld) {
		// Each tab step is 2 * tabWidth + tabPadding pixels; with tabWidth 40 and tabPadding 10 it
		// is 90, giving pageWidth 180.
		startOffset = 2 * livingOld.tabWidth + livingOld.tabPadding;
		pageWidth = startOffset * 2;
		this.livingOld = livingOld;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The old arrow is cleared and the animation is built from currentTab before currentTab is
		// overwritten; going from tab 1 to tab 3 with a step of 90, the cursor moves from x 90 to
		// x 270.
		livingOld.updateColorArrow(livingOld.currentTab, false);
		Animation animation = new TranslateAnimation(startOffset
				* livingOld.currentTab, startOffset * position, 0, 0);
		livingOld.currentTab = position;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);// 设置动画时间
		livingOld.cursorView.startAnimation(animation);
		livingOld.updateColorArrow(position, true);

		// Pages outside 0 to 3 still move the cursor but leave the flags and the visibility
		// unchanged.
		if (livingOld.currentTab == 0) {
			livingOld.setTabLayoutVisibility(true);
			livingOld.tab0Selected = true;
			livingOld.tab2Selected = false;
			livingOld.tab3Selected = false;
		}
		if (livingOld.currentTab == 1) {
			livingOld.sendStatusBar(false);
			livingOld.setTabLayoutVisibility(true);
			EventTracker.reportPrivateChat(livingOld);
			livingOld.tab0Selected = false;
			livingOld.tab2Selected = false;
			livingOld.tab3Selected = false;
			livingOld.publicChatList.setTranscriptMode(
					ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			if (livingOld.publicChatAdapter.items.size() > 0) {
				livingOld.publicChatList.setSelection(livingOld.publicChatAdapter.items.size() - 1);
			}
		}
		if (livingOld.currentTab == 2) {
			livingOld.setTabLayoutVisibility(false);
			livingOld.tab0Selected = false;
			livingOld.tab2Selected = true;
			livingOld.tab3Selected = false;
		}
		if (livingOld.currentTab == 3) {
			livingOld.setTabLayoutVisibility(false);
			livingOld.tab0Selected = false;
			livingOld.tab2Selected = false;
			livingOld.tab3Selected = true;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	final LivingOld livingOld;
	int startOffset;
	int pageWidth;
}
