package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the card image, its stars and the info layout only once the bitmap has loaded.
 */
final class ImageLoadListener implements com.c.a.b.a.d {
    private final ImageView image;
    final LivingOld living;
    private final CardStar star;

    ImageLoadListener(LivingOld livingOld, ImageView imageView, CardStar cardStar) {
        this.living = livingOld;
        this.image = imageView;
        this.star = cardStar;
    }

    @Override
    public final void a(Bitmap bitmap) {
        this.image.setVisibility(0);
        this.star.setVisibility(0);
        this.living.cardInfoLayout.setVisibility(0);
    }
}
