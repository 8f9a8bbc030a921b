package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

final class BitmapFadeCallback implements com.c.a.b.a.d {

    final Living living;
    private final ImageView imageView;

    BitmapFadeCallback(Living living, ImageView imageview) {
        this.living = living;
        imageView = imageview;
    }

    @Override
    public final void a(Bitmap bitmap) {
        // One AlphaAnimation is shared across calls. Duration, fill and listener are reset each
        // time, so the latest image view gets the end callback.
        if (living.fadeAnimation == null) {
            living.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        }
        living.fadeAnimation.setDuration(5000L);
        // setFillAfter keeps the view fully transparent after the 5 s fade.
        living.fadeAnimation.setFillAfter(true);
        living.fadeAnimation.setAnimationListener(new FadeAnimationListener(this, imageView));
        imageView.setAnimation(living.fadeAnimation);
        living.fadeAnimation.startNow();
    }
}
