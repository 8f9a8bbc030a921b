/*
 * Makes the video view and the dynamic image view clickable again when an animation ends, finding
 * both by id on the Living screen. The start and repeat callbacks are ignored.
 */
package com.belnelio.ui.live;

import android.view.animation.Animation;

import com.belnelio.R;

final class ViewEnableAnimationListener
        implements Animation.AnimationListener {

    final Living living;

    ViewEnableAnimationListener(Living living) {
        this.living = living;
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
