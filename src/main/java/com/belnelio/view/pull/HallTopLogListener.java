/*
 * Writes each frame's animated value to the error log under the tag HallPullToRefreshView,
 * prefixed "top value: ", and changes no view state.
 */
package com.belnelio.view.pull;

import android.util.Log;

import com.nineoldandroids.animation.ValueAnimator;

final class HallTopLogListener implements ValueAnimator.AnimatorUpdateListener {
	final HallPullToRefreshView owner;

	HallTopLogListener(HallPullToRefreshView refreshView) {
		owner = refreshView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		Log.e("HallPullToRefreshView", (new StringBuilder("top value: ")).append(animation.getAnimatedValue()).toString());
	}
}
