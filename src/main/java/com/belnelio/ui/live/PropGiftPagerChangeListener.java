package com.belnelio.ui.live;

import android.os.Handler;
import android.support.v4.view.ViewPager;

final class PropGiftPagerChangeListener implements ViewPager.OnPageChangeListener {
	final Living living;

	PropGiftPagerChangeListener(Living living) {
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
		// Posting defers the update until this callback returns. The Handler binds to the calling
		// thread's looper, which is the UI thread here.
		new Handler().post(new PropGiftPageSelectRunnable(this, position));
	}
}
