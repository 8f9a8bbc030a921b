/*
 * Writes each frame's animated value to the error log under the tag PullToRefreshView, prefixed
 * "bottom value: ", and changes no view state.
 */
package com.belnelio.view.pull;

import android.util.Log;

import com.nineoldandroids.animation.ValueAnimator;

final class PullBottomLogListener implements ValueAnimator.AnimatorUpdateListener {
	final PullToRefreshView owner;

	PullBottomLogListener(PullToRefreshView refreshView) {
		owner = refreshView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		Log.e("PullToRefreshView", (new StringBuilder("bottom value: ")).append(animation.getAnimatedValue()).toString());
	}
}
