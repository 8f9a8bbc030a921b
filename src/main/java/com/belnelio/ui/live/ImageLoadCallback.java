/*
 * Image-load listener that reveals a card picture only after its bitmap arrives. On completion,
 * the target ImageView, its CardStar and Living's elementImage are made visible. Start, failure
 * and cancel do nothing, so after a failed load these views keep whatever visibility they already
 * had.
 */
package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class ImageLoadCallback implements ImageLoadingListener {

    final Living living;
    private final ImageView imageView;
    private final CardStar star;

    ImageLoadCallback(Living living, ImageView imageView, CardStar star) {
        this.living = living;
        this.imageView = imageView;
        this.star = star;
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
        imageView.setVisibility(View.VISIBLE);
        star.setVisibility(View.VISIBLE);
        living.elementImage.setVisibility(View.VISIBLE);
    }
}
