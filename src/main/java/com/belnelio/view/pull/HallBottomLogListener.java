/*
 * Writes each frame's animated value to the error log under the tag HallPullToRefreshView,
 * prefixed "bottom value: ", and changes no view state.
 */
package com.belnelio.view.pull;

import android.util.Log;

import com.nineoldandroids.animation.ValueAnimator;

final class HallBottomLogListener implements ValueAnimator.AnimatorUpdateListener {
	final HallPullToRefreshView owner;

	HallBottomLogListener(HallPullToRefreshView refreshView) {
		owner = refreshView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		Log.e("HallPullToRefreshView", (new StringBuilder("bottom value: ")).append(animation.getAnimatedValue()).toString());
	}
}
