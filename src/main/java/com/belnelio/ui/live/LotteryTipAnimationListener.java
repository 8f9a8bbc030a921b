package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;

/**
 * The lottery layout is visible only while the animation runs. The sound starts with it, and a
 * repeat does nothing.
 */
final class LotteryTipAnimationListener implements Animation.AnimationListener {

    final Living living;

    LotteryTipAnimationListener(Living living) {
        this.living = living;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        living.lotteryLayout.setVisibility(View.VISIBLE);
        living.playAchievementSound();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        living.lotteryLayout.setVisibility(View.GONE);
    }
}
