/*
 * Declares one no-argument callback, onPullComplete, that returns nothing.
 */
package com.belnelio.view.pull;

public interface HallPullCallback {
	public void onPullComplete();
}
