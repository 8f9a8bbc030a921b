/*
 * When an animation it is attached to ends, shows the owning NormalPullToRefreshView's headerImage
 * and hides its headerText with GONE, so the text stops taking layout space.
 */
package com.belnelio.view.pull;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class NormalAnimatorListener extends AnimatorListenerAdapter {
	final NormalPullToRefreshView owner;

	NormalAnimatorListener(NormalPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		owner.headerImage.setVisibility(View.VISIBLE);
		owner.headerText.setVisibility(View.GONE);
	}
}
