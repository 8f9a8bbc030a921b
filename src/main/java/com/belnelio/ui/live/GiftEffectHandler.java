/*
 * Polls living.effectQueue with message 1 and shows the oldest queued LivingItemHolder on
 * living.giftEffect. The holder's url carries up to three digits that become the effect's numbers.
 * Its type becomes the gift id, its text the name and its icon the bitmap. An empty queue hides
 * and clears a visible effect and polls again after 500 ms. When an effect is shown, nothing is
 * posted here; the gift timer is restarted instead.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class GiftEffectHandler extends Handler
{
    final Living living;

    GiftEffectHandler(Living living1)
    {
        super();
        living = living1;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1: // '\001'
            if (living.effectQueue.size() > 0)
            {
                living.giftEffect.setVisibility(View.VISIBLE);
                // Old children are cleared before the new effect is set up.
                living.giftEffect.removeAllViews();
                living.giftEffect.removeAllViewsInLayout();
                Object obj = living.effectQueue.get(0);
                // Each of the first three characters goes through Integer.parseInt, so each must
                // be a digit; characters past the third are not read.
                String s = ((LivingItemHolder) (obj)).url;
                int i;
                int j;
                if (s.length() > 0)
                {
                    i = Integer.parseInt(s.substring(0, 1));
                } else
                {
                    i = 0;
                }
                // For example, "52" gives 5 and 2 with no third digit, and "" gives 0 and 0.
                if (s.length() >= 2)
                {
                    j = Integer.parseInt(s.substring(1, 2));
                } else
                {
                    j = 0;
                }
                living.giftEffect.setNum1(i);
                living.giftEffect.setNum2(j);
                boolean flag;
                // "123" also sets num3 to 3 and bThird to true.
                if (s.length() > 2)
                {
                    living.giftEffect.setNum3(Integer.parseInt(s.substring(2, 3)));
                    flag = true;
                } else
                {
                    flag = false;
                }
                living.giftEffect.setbThird(flag);
                living.giftEffect.setGift_id(((LivingItemHolder) (obj)).type);
                living.giftEffect.setName(((LivingItemHolder) (obj)).text);
                living.giftEffect.setBitmap(((LivingItemHolder) (obj)).icon);
                // The first digit picks the drawable living_first_numN. A first digit of 1 also
                // switches the second drawable to living_num2_effect_other.
                int k = Living.getDrawableId(living, (new StringBuilder("living_first_num")).append(i).toString());
                int l = Living.getDrawableId(living, "living_num2_effect");
                if (i == 1)
                {
                    l = Living.getDrawableId(living, "living_num2_effect_other");
                }
                living.giftEffect.show(k, l);
                // The head is removed only after the view is fully set up. The gift timer is
                // stopped and restarted after that removal.
                living.effectQueue.remove(0);
                living.stopGiftTimer();
                living.startGiftTimer();
                return;
            }
            if (living.giftEffect.getVisibility() == View.VISIBLE)
            {
                living.giftEffect.setVisibility(View.GONE);
                living.giftEffect.removeAllViews();
                living.giftEffect.removeAllViewsInLayout();
            }
            sendEmptyMessageDelayed(1, 500L);
            return;
        }
    }
}
