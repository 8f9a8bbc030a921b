package com.belnelio.ui.live;

import com.belnelio.adapter.GiftPagerAdapter;

final class PropGiftPageSelectRunnable implements Runnable {
	final PropGiftPagerChangeListener parent;
	private final int page;

	PropGiftPageSelectRunnable(PropGiftPagerChangeListener magicReference, int page) {
		this.parent = magicReference;
		this.page = page;
	}

	@Override
	public final void run() {
		this.parent.living.pointLeft.setPointSelected(this.page);
		GiftPagerAdapter adapter = (GiftPagerAdapter) this.parent.living.giftPager0
				.getAdapter();
		// The selection on the previous page must be cleared before pageIndex0 is overwritten
		// below. The click target is reset on every page change.
		adapter.clearSelection(this.parent.living.pageIndex0);
		this.parent.living.rememberClickTarget(0, null, null, -1);
		this.parent.living.pageIndex0 = this.page;
	}
}
