package com.belnelio.ui.live;

/**
 * Copies num1 into the num1 background as num1 is when the runnable runs, not when it was posted.
 */
final class NumBgUpdateRunnable
    implements Runnable
{
    final GiftEffect giftEffect;

    NumBgUpdateRunnable(GiftEffect gifteffect)
    {
        giftEffect = gifteffect;
    }

    @Override
    public final void run()
    {
        int i = giftEffect.getNum1();
        giftEffect.setNum1_bg(i);
    }
}
