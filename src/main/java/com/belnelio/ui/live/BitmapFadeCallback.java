/*
 * Image-load listener for a luxury gift image. Once the bitmap arrives, it fades the target
 * ImageView from opaque to transparent over five seconds, and FadeAnimationListener then moves the
 * pendingGifts queue on. A failed or cancelled load calls that same end handler at once, so a bad
 * image does not hold up the gifts behind it.
 */
package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class BitmapFadeCallback implements ImageLoadingListener {

    final Living living;
    private final ImageView imageView;

    BitmapFadeCallback(Living living, ImageView targetView) {
        this.living = living;
        imageView = targetView;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The gift is dropped as if its fade had ended, so the queue goes on.
        new FadeAnimationListener(this, imageView).onAnimationEnd(null);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        new FadeAnimationListener(this, imageView).onAnimationEnd(null);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A single AlphaAnimation is kept on Living and reused for every gift; it is built only on
        // first use.
        if (living.alphaAnim == null) {
            living.alphaAnim = new AlphaAnimation(1.0F, 0.0F);
        }
        living.alphaAnim.setDuration(5000L);
        living.alphaAnim.setFillAfter(true);
        living.alphaAnim.setAnimationListener(new FadeAnimationListener(this, imageView));
        imageView.setAnimation(living.alphaAnim);
        living.alphaAnim.startNow();
    }
}
