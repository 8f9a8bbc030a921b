/*
 * TypeEvaluator that moves a gift's box in a straight line from start to end, adding a sideways
 * drift and a swell in size. Position is interpolated between both holders, but width and height
 * are taken from the end holder only, so the start holder's size is ignored.
 */
package com.belnelio.view;

import com.nineoldandroids.animation.TypeEvaluator;
import com.belnelio.anim.XYWHHolder;

public final class XYWHEvaluator implements TypeEvaluator
{
    public XYWHEvaluator(GiftAnimationView view, float drift)
    {
        this.view = view;
        this.drift = drift;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue)
    {
        // Both values must be XYWHHolder instances; each call returns a new holder and leaves the
        // inputs unchanged.
        XYWHHolder start = (XYWHHolder)startValue;
        XYWHHolder end =  (XYWHHolder)endValue;
        XYWHHolder result;
        float x;
        float y;
        float w;
        float h;
        // Drift and scale rise to fraction = 0.5, then fall. At 0.5, x shifts by -drift/2 and size is
        // 1.75×. At 0 and 1, size is 1× and there is no drift.
        if(fraction <= 0.5F)
        {
            // Worked numbers with start x 0, end x 100 and drift 40: at fraction 0.25, x is 25 -
            // 10 = 15 and the width is 1.375 times the end width; at 0.75, x is 75 - 10 = 65 with
            // the same width factor.
            x = (start.getX() + fraction * (end.getX() - start.getX())) - drift * fraction;
            y = start.getY() + fraction * (end.getY() - start.getY());
            w = end.getW() * (fraction * 1.5F + 1.0F);
            h = end.getH() * (fraction * 1.5F + 1.0F);
            result = new XYWHHolder(x, y, w, h);
        }
        else
        {
            x = (start.getX() + fraction * (end.getX() - start.getX())) - drift * (1.0F - fraction);
            y = start.getY() + fraction * (end.getY() - start.getY());
            w = end.getW() * ((1.0F - fraction) * 1.5F + 1.0F);
            h = end.getH() * ((1.0F - fraction) * 1.5F + 1.0F);
            result = new XYWHHolder(x, y, w, h);
        }
        return result;
    }

    final GiftAnimationView view;
    private float drift;
}
