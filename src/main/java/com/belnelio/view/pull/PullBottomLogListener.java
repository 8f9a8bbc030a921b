package com.belnelio.view.pull;

import android.util.Log;

import com.nineoldandroids.animation.ValueAnimator;

final class PullBottomLogListener implements ValueAnimator.AnimatorUpdateListener {
	final PullToRefreshView owner;

	PullBottomLogListener(PullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		Log.e("PullToRefreshView", (new StringBuilder("bottom value: ")).append(valueanimator.getAnimatedValue()).toString());
	}
}
