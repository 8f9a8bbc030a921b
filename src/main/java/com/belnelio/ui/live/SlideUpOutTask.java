/*
 * Runnable that slides slideUpView out with the push-up-out animation. SlideUpAnimationListener
 * then removes the view and sets the views under it clickable.
 */
package com.belnelio.ui.live;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belnelio.R;

final class SlideUpOutTask implements Runnable {
	SlideUpOutTask(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void run() {
		Animation animation = AnimationUtils.loadAnimation(livingOld, R.anim.push_up_out);
		livingOld.slideUpView.startAnimation(animation);
		animation.setAnimationListener(new SlideUpAnimationListener(this));
	}
}
