/*
 * Runnable that slides slideLeftView out with the push-left-out animation.
 * SlideLeftAnimationListener hides the view when the animation ends.
 */
package com.belnelio.ui.live;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belnelio.R;

final class SlideLeftOutTask implements Runnable {
	SlideLeftOutTask(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void run() {
		Animation animation = AnimationUtils.loadAnimation(livingOld, R.anim.push_left_out);
		livingOld.slideLeftView.startAnimation(animation);
		animation.setAnimationListener(new SlideLeftAnimationListener(this));
	}
}
