/*
 * Runnable that slides the bottom bar up and out with push_up_out and attaches a listener that
 * removes the bar and restores clicks when the animation ends.
 */
package com.belnelio.ui.live;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belnelio.R;

final class SlideUpOutRunnable implements Runnable {
	final Living living;

	SlideUpOutRunnable(Living living) {
		this.living = living;
	}

	@Override
	public final void run() {
		Animation slideUpOutAnimation = AnimationUtils.loadAnimation(living,
				R.anim.push_up_out);
		living.bottomBar2.startAnimation(slideUpOutAnimation);
		slideUpOutAnimation
				.setAnimationListener(new SlideUpOutAnimationListener(this));
	}
}
