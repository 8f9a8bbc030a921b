/*
 * Declares one no-argument callback, onPullRefresh, that returns nothing.
 */
package com.belnelio.view.pull;

public interface PullRefreshCallback {
	public void onPullRefresh();
}
