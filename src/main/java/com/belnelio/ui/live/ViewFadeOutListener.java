/*
 * Makes a view visible on construction and hides it when the animation ends; a cancelled animation
 * leaves the view visible.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.nineoldandroids.animation.Animator;

public final class ViewFadeOutListener implements Animator.AnimatorListener {
	final Living owner;
	View view;

	public ViewFadeOutListener(Living owner, View view) {
		this.owner = owner;
		this.view = view;
		this.view.setVisibility(View.VISIBLE);
		// Each construction posts message 300 to owner.uiHandler after a delay of 750 ms.
		owner.uiHandler.sendEmptyMessageDelayed(300, 750L);
	}

	@Override
	public final void onAnimationStart(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		view.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}
}
