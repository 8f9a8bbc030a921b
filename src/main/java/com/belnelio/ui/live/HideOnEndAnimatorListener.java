/*
 * Animator listener that shows a view as soon as it is constructed and sets that view to GONE when
 * the animation ends; start, cancel and repeat do nothing.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.nineoldandroids.animation.Animator;

public final class HideOnEndAnimatorListener implements Animator.AnimatorListener {
    final LivingOld living;
    View view;

    public HideOnEndAnimatorListener(LivingOld livingOld, View view) {
        living = livingOld;
        this.view = view;
        // Constructing the listener already makes the view visible and schedules message 300 on
        // the LivingOld handler after 750 ms.
        view.setVisibility(0);
        livingOld.handler.sendEmptyMessageDelayed(300, 750);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        view.setVisibility(8);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
