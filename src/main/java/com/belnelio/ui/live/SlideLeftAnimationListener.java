/*
 * Finishes the animation started by SlideLeftOutTask by making slideLeftView INVISIBLE. The view
 * keeps its layout space but is no longer drawn after it slides out.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;

final class SlideLeftAnimationListener implements Animation.AnimationListener {
	SlideLeftAnimationListener(SlideLeftOutTask slideLeftTask) {
		this.slideLeftTask = slideLeftTask;
	}
	final SlideLeftOutTask slideLeftTask;

	public final void onAnimationEnd(Animation arg0) {
		slideLeftTask.livingOld.slideLeftView.setVisibility(View.INVISIBLE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
