package com.belnelio.ui.live;

final class CardBagPageSelectRunnable implements Runnable {
	final CardBagPagerChangeListener parent;
	private final int page;

	CardBagPageSelectRunnable(
			CardBagPagerChangeListener magicReference, int page) {
		this.parent = magicReference;
		this.page = page;
	}

	@Override
	public final void run() {
		// This pager keeps no selection to clear. bagGroupIndex and pageIndex3 always hold the
		// same page.
		this.parent.living.cardPoint.setPointSelected(this.page);
		this.parent.living.bagGroupIndex = this.page;
		this.parent.living.pageIndex3 = this.page;
	}
}
