package com.belnelio.ui.live;

import com.belnelio.adapter.GiftPagerAdapter;

final class LuxuryGiftPageSelectRunnable implements Runnable {
	final LuxuryGiftPagerChangeListener parent;
	private final int page;

	LuxuryGiftPageSelectRunnable(
			LuxuryGiftPagerChangeListener magicReference, int page) {
		this.parent = magicReference;
		this.page = page;
	}

	@Override
	public final void run() {
		this.parent.living.luxuryGiftPoint.setPointSelected(this.page);
		GiftPagerAdapter adapter2 = (GiftPagerAdapter) this.parent.living.giftPager1
				.getAdapter();
		// Clears the previous page's selection using pageIndex1 before it is overwritten. The
		// remembered click target is reset on each page change.
		adapter2.clearSelection(this.parent.living.pageIndex1);
		this.parent.living.rememberClickTarget(0, null, null, -1);
		this.parent.living.pageIndex1 = this.page;
	}
}
