/*
 * Ends the hide animation started by HideLeftTask. When the animation finishes, hideLeftView is
 * set to GONE so it no longer takes up layout space.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;

final class HideLeftAnimationListener implements Animation.AnimationListener {
	HideLeftAnimationListener(HideLeftTask hideLeftTask) {
		this.hideLeftTask = hideLeftTask;
	}
	final HideLeftTask hideLeftTask;

	public final void onAnimationEnd(Animation arg0) {
		hideLeftTask.livingOld.hideLeftView.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
