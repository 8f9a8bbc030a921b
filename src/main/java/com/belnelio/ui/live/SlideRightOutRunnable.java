/*
 * Runnable that slides the favorite image out to the right with push_right_out and attaches a
 * listener that hides the image once the animation ends.
 */
package com.belnelio.ui.live;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belnelio.R;

final class SlideRightOutRunnable implements Runnable {
	final Living living;

	SlideRightOutRunnable(Living living) {
		this.living = living;
	}

	@Override
	public final void run() {
		Animation slideRightOutAnimation = AnimationUtils.loadAnimation(
				living, R.anim.push_right_out);
		living.favoriteImage.startAnimation(slideRightOutAnimation);
		slideRightOutAnimation
				.setAnimationListener(new SlideRightOutAnimationListener(this));
	}
}
