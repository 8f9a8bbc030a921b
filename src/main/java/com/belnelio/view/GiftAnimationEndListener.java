package com.belnelio.view;

final class GiftAnimationEndListener extends com.b.a.c
{
    GiftAnimationEndListener(GiftAnimationView view)
    {
        this.view = view;
    }

    /**
     * When one animation ends, its head entry is removed. If count is 1, the view is reset and
     * done is reported; otherwise the next animation starts.
     */
    @Override
    public final void b(com.b.a.a animator)
    {
        view.logger.debug("onAnimationEnd");
        view.giftHolders.remove(0);
        if (view.count == 1)
        {
            GiftAnimationView.resetAnimation(view);
            view.invalidate();

            if (view.animationEndListener != null)
            {
                view.animationEndListener.onDone();
            }
        }
        else
        {
            GiftAnimationView.startNextAnimation(view);
        }
    }

    final GiftAnimationView view;
}
