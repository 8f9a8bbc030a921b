/*
 * Moves the luxury-gift queue along when a gift animation ends. The first queue entry is the gift
 * just shown, so it is removed, and the next id, if there is one, is passed to showLuxuryGift;
 * this plays the gifts one at a time. When the queue runs out, onGiftQueueEmpty is called and the
 * image is hidden.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

final class QueueAnimationListener
        implements Animation.AnimationListener {

    private final ImageView imageView;
    final FadeInImageLoadListener fadeInListener;

    QueueAnimationListener(FadeInImageLoadListener fadeInListener,
                           ImageView imageView) {
        this.fadeInListener = fadeInListener;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A null or empty queue leaves everything as it is, including the image's visibility.
        if (fadeInListener.livingOld.giftQueue != null
                && fadeInListener.livingOld.giftQueue.size() > 0) {
            fadeInListener.livingOld.giftQueue.remove(0);
            if (fadeInListener.livingOld.giftQueue.size() > 0) {
                int id = fadeInListener.livingOld.giftQueue.get(0);
                fadeInListener.livingOld.showLuxuryGift(id);
            } else {
                LivingOld.onGiftQueueEmpty(fadeInListener.livingOld);
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
