/*
 * Each frame of the snap-back animation is logged under the tag SmoothListView and passed to
 * setTopMargin; SmoothListView builds that animator with ofInt, so the Integer cast holds.
 */
package com.belnelio.view.pull;

import android.util.Log;

import com.nineoldandroids.animation.ValueAnimator;

final class SmoothOffsetListener implements ValueAnimator.AnimatorUpdateListener {
	final SmoothListView listView;

	SmoothOffsetListener(SmoothListView smoothListView) {
		listView = smoothListView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		Log.d("SmoothListView", (new StringBuilder("height value: ")).append(animation.getAnimatedValue()).toString());
		listView.setTopMargin((Integer) animation.getAnimatedValue());
	}
}
