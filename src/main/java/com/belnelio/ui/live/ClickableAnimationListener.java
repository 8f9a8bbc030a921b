/*
 * Animation listener that makes the video view and the dynamic image view on the LivingOld screen
 * clickable again once the animation ends; start and repeat events are ignored.
 */
package com.belnelio.ui.live;

import android.view.animation.Animation;

import com.belnelio.R;

final class ClickableAnimationListener implements Animation.AnimationListener {
    final LivingOld living;

    ClickableAnimationListener(LivingOld livingOld) {
        living = livingOld;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        living.findViewById(R.id.video_view).setClickable(true);
        living.findViewById(R.id.dynamic_imageview).setClickable(true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
