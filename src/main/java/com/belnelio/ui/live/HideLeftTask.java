/*
 * Hides hideLeftView. When hideLeftIndex is not -1, it plays the push-left-out animation and
 * HideLeftAnimationListener removes the view at the end. When it is -1, the view is removed at
 * once.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belnelio.R;

final class HideLeftTask implements Runnable {
	HideLeftTask(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final void run() {
		if (livingOld.hideLeftIndex != -1) {
			Animation animation = AnimationUtils.loadAnimation(livingOld, R.anim.push_left_out);
			livingOld.hideLeftView.startAnimation(animation);
			animation.setAnimationListener(new HideLeftAnimationListener(this));
		} else {
			livingOld.hideLeftView.setVisibility(View.GONE);
		}
	}
}
