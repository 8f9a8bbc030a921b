/*
 * Starts animating the owner's header top margin from getHeaderTopMargin to minus headerHeight,
 * then calls resetHeaderState.
 */
package com.belnelio.view.pull;

final class PullScrollRunnable implements Runnable {
	final PullToRefreshView owner;

	PullScrollRunnable(PullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void run() {
		owner.animateTopMargin(owner.getHeaderTopMargin(), -owner.headerHeight);
		owner.resetHeaderState();
	}
}
