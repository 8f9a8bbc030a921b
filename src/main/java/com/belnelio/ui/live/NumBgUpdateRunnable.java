/*
 * Sets giftEffect's first-number background from its num1 value as read when the runnable runs.
 */
package com.belnelio.ui.live;

final class NumBgUpdateRunnable
    implements Runnable
{
    final GiftEffect giftEffect;

    NumBgUpdateRunnable(GiftEffect giftEffect)
    {
        this.giftEffect = giftEffect;
    }

    @Override
    public final void run()
    {
        giftEffect.setNum1_bg(giftEffect.getNum1());
    }
}
