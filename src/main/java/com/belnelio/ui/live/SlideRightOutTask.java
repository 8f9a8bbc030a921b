/*
 * Runnable that slides slideRightView out with the push-right-out animation.
 * SlideRightAnimationListener hides the view when the animation ends.
 */
package com.belnelio.ui.live;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belnelio.R;

final class SlideRightOutTask implements Runnable {
	SlideRightOutTask(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void run() {
		Animation animation = AnimationUtils.loadAnimation(livingOld, R.anim.push_right_out);
		livingOld.slideRightView.startAnimation(animation);
		animation.setAnimationListener(new SlideRightAnimationListener(this));
	}
}
