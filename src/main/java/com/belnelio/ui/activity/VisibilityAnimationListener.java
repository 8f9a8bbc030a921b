/*
 * Keeps a view's visibility in step with the slide animation from animateView: the view is made
 * visible when the animation starts, and set GONE at the end only for a hiding animation.
 */
package com.belnelio.ui.activity;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener {
	private final View target;
	private final boolean isShowing;
	final BaseActivity activity;
	
	VisibilityAnimationListener(BaseActivity activity, View target, boolean isShowing) {
		this.activity = activity;
		this.target = target;
		this.isShowing = isShowing;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		if (!isShowing) {
			target.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		target.setVisibility(View.VISIBLE);
	}
}
