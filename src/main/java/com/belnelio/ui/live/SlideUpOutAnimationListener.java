/*
 * When the bottom bar's slide-up animation from SlideUpOutRunnable ends, removes the bar with GONE
 * and makes the video view and the dynamic image view clickable again.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;

import com.belnelio.R;

final class SlideUpOutAnimationListener implements Animation.AnimationListener {
	final SlideUpOutRunnable parent;

	SlideUpOutAnimationListener(SlideUpOutRunnable magicReference) {
		parent = magicReference;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		parent.living.bottomBar2.setVisibility(View.GONE);
		// Clicks on these two views come back only after the bar has finished animating out.
		parent.living.findViewById(R.id.video_view).setClickable(true);
		parent.living.findViewById(R.id.dynamic_imageview).setClickable(true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
