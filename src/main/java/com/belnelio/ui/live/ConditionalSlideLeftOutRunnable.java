/*
 * Hides the chat label. When a chat target is set, the label slides out to the left first;
 * otherwise it is hidden at once.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belnelio.R;

final class ConditionalSlideLeftOutRunnable implements Runnable {
	final Living living;

	ConditionalSlideLeftOutRunnable(Living living) {
		this.living = living;
	}

	@Override
	public final void run() {
		// -1 means no chat target, so the label is removed with no animation.
		if (living.chatTargetIndex != -1) {
			Animation slideLeftOutAnimation = AnimationUtils.loadAnimation(
					living, R.anim.push_left_out);
			living.chatLabel.startAnimation(slideLeftOutAnimation);
			// The listener is set after startAnimation. It still gets the end callback, because
			// the animation runs on later frames.
			slideLeftOutAnimation
					.setAnimationListener(new ConditionalSlideLeftOutAnimationListener(this));
		} else {
			living.chatLabel.setVisibility(View.GONE);
		}
	}
}
