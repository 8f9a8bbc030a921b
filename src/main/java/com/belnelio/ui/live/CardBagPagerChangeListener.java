package com.belnelio.ui.live;

import android.os.Handler;
import android.support.v4.view.ViewPager;

final class CardBagPagerChangeListener implements ViewPager.OnPageChangeListener {
	final Living living;

	CardBagPagerChangeListener(Living living) {
		this.living = living;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(final int position) {
		// Defers the dot and index update until the page-change callback has returned, using a
		// Handler on the current thread's looper.
		new Handler().post(new CardBagPageSelectRunnable(this, position));
	}
}
