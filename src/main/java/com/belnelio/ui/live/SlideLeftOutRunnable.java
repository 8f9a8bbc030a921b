/*
 * Runnable that slides the left panel out to the left with push_left_out and attaches a listener
 * that hides the panel once the animation ends.
 */
package com.belnelio.ui.live;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belnelio.R;

final class SlideLeftOutRunnable implements Runnable {
	final Living living;

	SlideLeftOutRunnable(Living living) {
		this.living = living;
	}

	@Override
	public final void run() {
		Animation slideLeftOutAnimation = AnimationUtils.loadAnimation(living,
				R.anim.push_left_out);
		living.leftPanel.startAnimation(slideLeftOutAnimation);
		slideLeftOutAnimation
				.setAnimationListener(new SlideLeftOutAnimationListener(this));
	}
}
