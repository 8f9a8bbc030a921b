/*
 * Finishes the animation started by SlideRightOutTask by making slideRightView INVISIBLE. The view
 * keeps its layout space but is no longer drawn after it slides out.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;

final class SlideRightAnimationListener implements Animation.AnimationListener {
	SlideRightAnimationListener(SlideRightOutTask slideRightTask) {
		this.slideRightTask = slideRightTask;
	}
	final SlideRightOutTask slideRightTask;

	public final void onAnimationEnd(Animation arg0) {
		slideRightTask.livingOld.slideRightView.setVisibility(View.INVISIBLE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
