package com.belnelio.view.pull;

import com.nineoldandroids.animation.ValueAnimator;

final class HallOffsetListener implements ValueAnimator.AnimatorUpdateListener {
	final HallPullToRefreshView owner;

	HallOffsetListener(HallPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		Integer i = (Integer) valueanimator.getAnimatedValue();
		owner.setHeaderTopMargin(i);
	}
}
