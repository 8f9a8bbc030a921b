package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageLoadCallback implements com.c.a.b.a.d {

    final Living living;
    private final ImageView imageView;
    private final CardStar star;

    ImageLoadCallback(Living living, ImageView imageView, CardStar star) {
        this.living = living;
        this.imageView = imageView;
        this.star = star;
    }

    @Override
    public final void a(Bitmap bitmap) {
        // 0 is View.VISIBLE. The image, star and elementImage appear together only once the bitmap
        // has loaded.
        imageView.setVisibility(0);
        star.setVisibility(0);
        living.elementImage.setVisibility(0);
    }
}
