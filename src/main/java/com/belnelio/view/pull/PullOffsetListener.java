package com.belnelio.view.pull;

import com.nineoldandroids.animation.ValueAnimator;

final class PullOffsetListener implements ValueAnimator.AnimatorUpdateListener {
	final PullToRefreshView owner;

	PullOffsetListener(PullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		Integer i = (Integer) valueanimator.getAnimatedValue();
		owner.setHeaderTopMargin(i);
	}
}
