/*
 * When the favorite image's slide-out animation from SlideRightOutRunnable ends, sets it to
 * INVISIBLE, so it keeps its layout space; the start and repeat callbacks do nothing.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;

final class SlideRightOutAnimationListener implements Animation.AnimationListener {
	final SlideRightOutRunnable parent;

	SlideRightOutAnimationListener(SlideRightOutRunnable magicReference) {
		parent = magicReference;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		parent.living.favoriteImage.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
