/*
 * Hides the chat label once the slide-out animation started by ConditionalSlideLeftOutRunnable
 * finishes; only the end callback acts.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;

final class ConditionalSlideLeftOutAnimationListener implements
		Animation.AnimationListener {
	final ConditionalSlideLeftOutRunnable parent;

	ConditionalSlideLeftOutAnimationListener(
			ConditionalSlideLeftOutRunnable magicReference) {
		parent = magicReference;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the label also gives up its layout space.
		parent.living.chatLabel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
