package com.belnelio.view.pull;

import android.util.Log;

import com.nineoldandroids.animation.ValueAnimator;

final class HallBottomLogListener implements ValueAnimator.AnimatorUpdateListener {
	final HallPullToRefreshView owner;

	HallBottomLogListener(HallPullToRefreshView refreshview) {
		owner = refreshview;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		Log.e("HallPullToRefreshView", (new StringBuilder("bottom value: ")).append(valueanimator.getAnimatedValue()).toString());
	}
}
