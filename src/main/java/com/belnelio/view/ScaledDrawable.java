/*
 * Placeholder drawable for UrlImageGetter: it reports its own bounds to the text layout but draws
 * whatever drawable it currently wraps, which ImageDownloadTask replaces once the download
 * finishes. The constructor stores scale without applying it and sizes both drawables to the
 * wrapped drawable's intrinsic size.
 */
package com.belnelio.view;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class ScaledDrawable extends BitmapDrawable
{
    public float scale;
    /**
     * ImageDownloadTask assigns this field directly when it swaps in the downloaded image.
     */
    Drawable wrapped;

    public ScaledDrawable(Drawable wrapped, float scale)
    {
        this.scale = scale;
        this.wrapped = wrapped;
        int width = this.wrapped.getIntrinsicWidth();
        int height = this.wrapped.getIntrinsicHeight();
        this.wrapped.setBounds(0, 0, width, height);
        setBounds(0, 0, width, height);
    }

    @Override
    public final void draw(Canvas canvas)
    {
        // Only the wrapped drawable's own bounds decide where it is drawn and at what size.
        this.wrapped.draw(canvas);
    }

}
