package com.belnelio.view;

/**
 * When the animation ends, reports done, then discards all queued entries, not just the head.
 */
final class GiftAnimationClearListener extends com.b.a.c
{
    GiftAnimationClearListener(GiftAnimationView view)
    {
        this.view = view;
    }

    @Override
    public final void b(com.b.a.a animator)
    {
        view.logger.debug("onAnimationEnd");

        if (view.animationEndListener != null)
        {
            view.animationEndListener.onDone();
        }

        view.giftHolders.clear();
    }

    final GiftAnimationView view;
}
