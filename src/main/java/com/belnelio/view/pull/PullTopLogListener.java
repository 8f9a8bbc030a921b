package com.belnelio.view.pull;

import android.util.Log;

import com.nineoldandroids.animation.ValueAnimator;

final class PullTopLogListener implements ValueAnimator.AnimatorUpdateListener {
	final PullToRefreshView owner;

	PullTopLogListener(PullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		Log.e("PullToRefreshView", (new StringBuilder("top value: ")).append(valueanimator.getAnimatedValue()).toString());
	}
}
