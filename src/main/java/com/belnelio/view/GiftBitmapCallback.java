package com.belnelio.view;

import android.graphics.Bitmap;

/**
 * Stores a loaded bitmap on the view, then notifies the view.
 */
final class GiftBitmapCallback extends com.c.a.b.a.k
{
    GiftBitmapCallback(GiftAnimationView view)
    {
        this.view = view;
    }

    @Override
    public final void a(Bitmap bitmap)
    {
        view.bitmap = bitmap;
        GiftAnimationView.onBitmapLoaded(view);
    }

    final GiftAnimationView view;
}
