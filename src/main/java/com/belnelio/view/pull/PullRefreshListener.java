/*
 * Declares one no-argument callback, onRefreshStart, that returns nothing.
 */
package com.belnelio.view.pull;

public interface PullRefreshListener {
	public void onRefreshStart();
}
