package com.belnelio.ui.live;

import com.belnelio.adapter.GiftPagerAdapter;

final class ClassicGiftPageSelectRunnable implements Runnable {
	final ClassicGiftPagerChangeListener parent;
	private final int page;

	ClassicGiftPageSelectRunnable(
			ClassicGiftPagerChangeListener magicReference, int page) {
		this.parent = magicReference;
		this.page = page;
	}

	@Override
	public final void run() {
		this.parent.living.classicGiftPoint.setPointSelected(this.page);
		GiftPagerAdapter adapter3 = (GiftPagerAdapter) this.parent.living.classicGiftPager
				.getAdapter();
		// Clears the previous page's selection using pageIndex2 before it is overwritten. The
		// remembered click target is reset on each page change.
		adapter3.clearSelection(this.parent.living.pageIndex2);
		this.parent.living.rememberClickTarget(0, null, null, -1);
		this.parent.living.pageIndex2 = this.page;
	}
}
