/*
 * Image-loader callback that stores the loaded bitmap on the view before starting the gift
 * animation, so the animation started here always has a bitmap. Failed or cancelled loads fall
 * through to the base class's empty callbacks and start nothing.
 */
package com.belnelio.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

final class GiftBitmapCallback extends SimpleImageLoadingListener
{
    GiftBitmapCallback(GiftAnimationView view)
    {
        this.view = view;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View loadedView, Bitmap bitmap)
    {
        view.bitmap = bitmap;
        GiftAnimationView.startAnimation(view);
    }

    final GiftAnimationView view;
}
