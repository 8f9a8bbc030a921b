/*
 * Starts an alpha animation on a gift image once the image loader finishes loading it. The
 * animation object is cached on the LivingOld screen and reused. On each completion it is set to a
 * 5000 ms change from opaque to transparent that stays at its end, with a QueueAnimationListener
 * that moves the gift queue along when it ends. The start, failure and cancel callbacks do
 * nothing.
 */
package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class FadeInImageLoadListener
        implements ImageLoadingListener {

    private final ImageView imageView;
    final LivingOld livingOld;

    FadeInImageLoadListener(LivingOld livingOld, ImageView imageView) {
        this.livingOld = livingOld;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The animation is created lazily once and shared across loads, so its duration, fill and
        // listener are reassigned on every call.
        if (livingOld.fadeInAnimation == null)
            livingOld.fadeInAnimation = new AlphaAnimation(1f, 0f);
        livingOld.fadeInAnimation.setDuration(5000);
        livingOld.fadeInAnimation.setFillAfter(true);
        livingOld.fadeInAnimation
                .setAnimationListener(new QueueAnimationListener(this,
                        this.imageView));
        imageView.setAnimation(livingOld.fadeInAnimation);
        livingOld.fadeInAnimation.startNow();
    }
}
