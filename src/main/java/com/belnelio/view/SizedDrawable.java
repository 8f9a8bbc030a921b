/*
 * Fixed-size counterpart of ScaledDrawable, used by SizedImageGetter. Both its own bounds and the
 * wrapped drawable's are set to the given width and height, and drawing is passed to the wrapped
 * drawable, which SizedImageDownloadTask replaces with the downloaded image.
 */
package com.belnelio.view;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class SizedDrawable extends BitmapDrawable
{
    private int height;
    private int width;
    Drawable wrapped;

    public SizedDrawable(Drawable wrapped, int width, int height)
    {
        this.width = width;
        this.height = height;
        this.wrapped = wrapped;

        this.wrapped.setBounds(0, 0, this.width, this.height);
        setBounds(0, 0, this.width, this.height);
    }

    @Override
    public final void draw(Canvas canvas)
    {
        this.wrapped.draw(canvas);
    }

}
