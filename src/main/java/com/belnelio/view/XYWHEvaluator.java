package com.belnelio.view;

import com.nineoldandroids.animation.TypeEvaluator;
import com.belnelio.anim.XYWHHolder;

/**
 * Interpolates x and y linearly between two XYWHHolders. It adds a sideways drift and a size
 * pulse, both based on the end value's w and h.
 */
public final class XYWHEvaluator implements TypeEvaluator
{
    public XYWHEvaluator(GiftAnimationView view, float f)
    {
        this.view = view;
        drift = f;
    }

    @Override
    public final Object evaluate(float f, Object obj, Object obj1)
    {
        XYWHHolder xywhholder = (XYWHHolder)obj;
        XYWHHolder xywhholder1 =  (XYWHHolder)obj1;
        XYWHHolder xywh;
        float f1;
        float f2;
        float f3;
        float f4;
        // Drift and scale rise to f = 0.5, then fall. At 0.5, x shifts by -drift/2 and size is
        // 1.75×. At 0 and 1, size is 1× and there is no drift.
        if(f <= 0.5F)
        {
            f1 = (xywhholder.getX() + f * (xywhholder1.getX() - xywhholder.getX())) - drift * f;
            f2 = xywhholder.getY() + f * (xywhholder1.getY() - xywhholder.getY());
            f3 = xywhholder1.getW() * (f * 1.5F + 1.0F);
            f4 = xywhholder1.getH() * (f * 1.5F + 1.0F);
            xywh = new XYWHHolder(f1, f2, f3, f4);
        }
        else
        {
            f1 = (xywhholder.getX() + f * (xywhholder1.getX() - xywhholder.getX())) - drift * (1.0F - f);
            f2 = xywhholder.getY() + f * (xywhholder1.getY() - xywhholder.getY());
            f3 = xywhholder1.getW() * ((1.0F - f) * 1.5F + 1.0F);
            f4 = xywhholder1.getH() * ((1.0F - f) * 1.5F + 1.0F);
            xywh = new XYWHHolder(f1, f2, f3, f4);
        }
        return xywh;
    }

    final GiftAnimationView view;
    private float drift;
}
