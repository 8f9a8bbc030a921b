/*
 * Image span that centers its drawable vertically within the text line. getSize stretches the line
 * metrics so the line is tall enough for the drawable, and it reports the drawable's right edge as
 * the span width. draw then shifts the canvas so the drawable sits midway between the line's top
 * and bottom.
 */
package com.belnelio.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(final Drawable drawable) {
        super(drawable);
    }

    /**
     * When fontMetricsInt is null, only the width is returned. Otherwise the ascent-to-descent
     * span equals the drawable height, shifted up by a quarter of the font height. Example: a 40
     * px drawable with a 20 px font gives ascent -25 and descent 15, which is 40 px in total.
     */
    @Override
    public final int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fontMetricsInt) {
        final Drawable drawable = this.getDrawable();
        final Rect rect = drawable.getBounds();

        if (null != fontMetricsInt) {
            final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            final int fontHeight = fmPaint.bottom - fmPaint.top;
            final int drawHeight = rect.bottom - rect.top;

            fontMetricsInt.ascent = -(drawHeight / 2) - (fontHeight / 4);
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = drawHeight / 2 - fontHeight / 4;
            fontMetricsInt.descent = drawHeight / 2 - fontHeight / 4;
        }

        return rect.right;
    }

    /**
     * Offsets the drawable by half the leftover line height. Example: top 0, bottom 60 and a
     * drawable bottom of 40 give transY 10, leaving 10 px above and 10 px below.
     */
    @Override
    public final void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        final Drawable drawable = this.getDrawable();
        canvas.save();
        final int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
