package com.belnelio.view.pull;

import android.util.Log;

import com.nineoldandroids.animation.ValueAnimator;

final class HallTopLogListener implements ValueAnimator.AnimatorUpdateListener {
	final HallPullToRefreshView owner;

	HallTopLogListener(HallPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		Log.e("HallPullToRefreshView", (new StringBuilder("top value: ")).append(valueanimator.getAnimatedValue()).toString());
	}
}
