/*
 * Keeps the emotion page index and the selected indicator dot in step with the ViewPager page that
 * is selected. The scroll callbacks do nothing.
 */
package com.belnelio.ui.live;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final Living living;

	TabPageChangeListener(Living living) {
		this.living = living;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Only positions 0 to 3 are handled; any other position leaves both the index and the
		// selected dot unchanged.
		if (position == 0) {
			this.living.emotionPageIndex = 0;
			this.living.facePoint.setPointSelected(0);
		} else if (position == 1) {
			this.living.emotionPageIndex = 1;
			this.living.facePoint.setPointSelected(1);
		} else if (position == 2) {
			this.living.emotionPageIndex = 2;
			this.living.facePoint.setPointSelected(2);
		} else if (position == 3) {
			this.living.emotionPageIndex = 3;
			this.living.facePoint.setPointSelected(3);
		}
	}
}
