/*
 * When the left panel's slide-out animation from SlideLeftOutRunnable ends, sets the panel to
 * INVISIBLE, so it keeps its layout space; the start and repeat callbacks do nothing.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;

final class SlideLeftOutAnimationListener implements Animation.AnimationListener {
	final SlideLeftOutRunnable parent;

	SlideLeftOutAnimationListener(SlideLeftOutRunnable magicReference) {
		parent = magicReference;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		parent.living.leftPanel.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
