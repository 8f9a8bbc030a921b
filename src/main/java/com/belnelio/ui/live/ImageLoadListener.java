/*
 * Image loading callback that reveals a card only after its image has loaded. On completion it
 * makes the image, its CardStar and living's cardInfoLayout visible. Start, failure and
 * cancellation do nothing, so after a failed load those views stay as they were.
 */
package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class ImageLoadListener implements ImageLoadingListener {
    private final ImageView image;
    final LivingOld living;
    private final CardStar star;

    ImageLoadListener(LivingOld livingOld, ImageView imageView, CardStar cardStar) {
        this.living = livingOld;
        this.image = imageView;
        this.star = cardStar;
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
        // 0 is View.VISIBLE.
        this.image.setVisibility(0);
        this.star.setVisibility(0);
        this.living.cardInfoLayout.setVisibility(0);
    }
}
