package com.belnelio.view.pull;

import com.nineoldandroids.animation.ValueAnimator;

final class NormalOffsetListener implements ValueAnimator.AnimatorUpdateListener {
	final NormalPullToRefreshView owner;

	NormalOffsetListener(NormalPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		Integer i = (Integer) valueanimator.getAnimatedValue();
		owner.setHeaderTopMargin(i);
	}
}
