/*
 * On each animation frame, passes the animated value to the owner's setHeaderTopMargin; the cast
 * needs an animator built from ints, or it throws ClassCastException.
 */
package com.belnelio.view.pull;

import com.nineoldandroids.animation.ValueAnimator;

final class PullOffsetListener implements ValueAnimator.AnimatorUpdateListener {
	final PullToRefreshView owner;

	PullOffsetListener(PullToRefreshView refreshView) {
		owner = refreshView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		Integer topMargin = (Integer) animation.getAnimatedValue();
		owner.setHeaderTopMargin(topMargin);
	}
}
