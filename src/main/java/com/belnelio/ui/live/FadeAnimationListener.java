package com.belnelio.ui.live;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

final class FadeAnimationListener implements Animation.AnimationListener {

    final BitmapFadeCallback fadeCallback;
    private final ImageView imageView;

    FadeAnimationListener(final BitmapFadeCallback bitmapFadeCallback, final ImageView iv) {
        this.fadeCallback = bitmapFadeCallback;
        this.imageView = iv;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // pendingGifts is a queue whose head is the gift just shown. The head is dropped and the
        // next one shown. When the queue empties, the image is hidden after the showing flag is cleared. A
        // null or empty queue does nothing.
        if (fadeCallback.living.pendingGifts != null && fadeCallback.living.pendingGifts.size() > 0) {
            // The int cast selects remove(int index), not remove(Object).
            fadeCallback.living.pendingGifts.remove(0);
            if (fadeCallback.living.pendingGifts.size() > 0) {
                final int n = fadeCallback.living.pendingGifts.get(0);
                fadeCallback.living.showLuxuryGift(n);
            } else {
                this.fadeCallback.living.isLuxuryShowing = false;
                this.imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
