/*
 * Animator listener for a GiftAnimationView: when an animation ends, it notifies the view's end
 * listener if one is set, then empties the view's giftHolders list.
 */
package com.belnelio.view;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class GiftAnimationClearListener extends AnimatorListenerAdapter
{
    GiftAnimationClearListener(GiftAnimationView view)
    {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        view.logger.debug("onAnimationEnd");

        // The listener runs before the clear, so it can still see the holders.
        if (view.animationEndListener != null)
        {
            view.animationEndListener.onDone();
        }

        view.giftHolders.clear();
    }

    final GiftAnimationView view;
}
