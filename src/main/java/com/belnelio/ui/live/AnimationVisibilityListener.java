/*
 * Ties loginObserver's visibility to an animation: it is shown and a sound is played when the
 * animation starts, and hidden when it ends; repeats change nothing.
 */
package com.belnelio.ui.live;

import android.view.animation.Animation;

final class AnimationVisibilityListener implements Animation.AnimationListener {
	final LivingOld outer;

	AnimationVisibilityListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		outer.loginObserver.setVisibility(0);
		outer.playAchievementSound();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		outer.loginObserver.setVisibility(8);
	}
}
