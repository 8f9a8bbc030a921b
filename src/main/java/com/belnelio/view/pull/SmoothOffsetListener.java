package com.belnelio.view.pull;

import android.util.Log;

import com.nineoldandroids.animation.ValueAnimator;

final class SmoothOffsetListener implements ValueAnimator.AnimatorUpdateListener {
	final SmoothListView listView;

	SmoothOffsetListener(SmoothListView smoothlistview) {
		listView = smoothlistview;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator) {
		Log.d("SmoothListView", (new StringBuilder("height value: ")).append(valueanimator.getAnimatedValue()).toString());
		listView.setTopMargin((Integer) valueanimator.getAnimatedValue());
	}
}
