/*
 * Animator listener that removes the first entry of the view's giftHolders when an animation ends.
 * If the view's count is 1, it marks the view cleared, redraws it and notifies the end listener;
 * otherwise it re-enables drawing through enableDrawAll.
 */
package com.belnelio.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class GiftAnimationEndListener extends AnimatorListenerAdapter
{
    GiftAnimationEndListener(GiftAnimationView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        view.logger.debug("onAnimationEnd");
        // Expects at least one holder; remove(0) on an empty list throws.
        view.giftHolders.remove(0);
        if (view.count == 1)
        {
            GiftAnimationView.markCleared(view);
            view.invalidate();

            if (view.animationEndListener != null)
            {
                view.animationEndListener.onDone();
            }
        }
        else
        {
            GiftAnimationView.enableDrawAll(view);
        }
    }

    final GiftAnimationView view;
}
