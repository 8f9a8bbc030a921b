/*
 * Starts animating the owner's header top margin from its current value to minus headerHeight,
 * then calls resetHeaderState.
 */
package com.belnelio.view.pull;

final class HallScrollRunnable implements Runnable {
	final HallPullToRefreshView owner;

	HallScrollRunnable(HallPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void run() {
		owner.animateTopMargin(owner.getTopMargin(), -owner.headerHeight);
		owner.resetHeaderState();
	}
}
