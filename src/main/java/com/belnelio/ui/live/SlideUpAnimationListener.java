/*
 * When the slide-up animation ends, slideUpView is set to GONE. The video view and the dynamic
 * image view are then set clickable, so they take taps once the panel has gone.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;

import com.belnelio.R;

final class SlideUpAnimationListener implements Animation.AnimationListener {
	SlideUpAnimationListener(SlideUpOutTask slideUpTask) {
		this.slideUpTask = slideUpTask;
	}
	final SlideUpOutTask slideUpTask;

	public final void onAnimationEnd(Animation arg0) {
		slideUpTask.livingOld.slideUpView.setVisibility(View.GONE);
		slideUpTask.livingOld.findViewById(R.id.video_view).setClickable(true);
		slideUpTask.livingOld.findViewById(R.id.dynamic_imageview).setClickable(true);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
