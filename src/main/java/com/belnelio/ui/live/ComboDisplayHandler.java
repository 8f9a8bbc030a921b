/*
 * Shows queued gift combos one at a time on message 1. The head GiftComboInfo in living.giftQueue
 * supplies the digits, gift id, name and avatar for comboView, plays its effect and is then
 * removed; showNextCombo and updateComboTimer take over from there. When the queue is empty,
 * comboView is hidden and message 1 is re-posted after 500 ms to poll again.
 */
package com.belnelio.ui.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ComboDisplayHandler extends Handler {
    final LivingOld living;

    ComboDisplayHandler(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        int i;
        String str;

        switch (paramMessage.what) {
            default:
                return;
            case 1:
                if(living.giftQueue.size()>0)
                {
                    living.comboView.setVisibility(0);
                    living.comboView.removeAllViews();

                    living.comboView.removeAllViewsInLayout();
                    String str1 = ((GiftComboInfo) living.giftQueue.get(0)).text;
                    // up to three digits of the combo count are shown
                    if (str1.length() > 0) {
                        // Each digit is parsed separately, so the text must hold only decimal
                        // digits or parseInt throws; an empty text gives 0.
                        i = Integer.parseInt(str1.substring(0, 1));
                    } else {
                        i = 0;
                    }
                    if (str1.length() >= 2) {
                        living.comboView.setNum1(i);
                        living.comboView.setNum2(Integer.parseInt(str1.substring(1, 2)));
                    } else {
                        living.comboView.setNum1(i);
                        living.comboView.setNum2(0);
                    }
                    // For "128" this sets num1 1, num2 2 and num3 8 with the third digit shown;
                    // "7" gives 7 and 0 with no third digit.
                    if (str1.length() > 2)
                    {
                        living.comboView.setNum3(Integer.parseInt(str1.substring(2, 3)));
                        living.comboView.setbThird(true);
                    } else {
                        living.comboView.setbThird(false);
                    }
                    living.comboView.setGift_id(((GiftComboInfo) living.giftQueue.get(0)).type);
                    living.comboView.setName(((GiftComboInfo) living.giftQueue.get(0)).name);
                    living.comboView.setBitmap(((GiftComboInfo) living.giftQueue.get(0)).avatar);
                    // The first effect name comes from the first digit, e.g. living_first_num1;
                    // when that digit is 1, the second effect switches to the _other variant.
                    int j = living.getEffectResId("living_first_num" + i);
                    str = "living_num2_effect";
                    int k = living.getEffectResId(str);
                    if(i == 1) {
                        str = "living_num2_effect_other";
                        k = living.getEffectResId(str);
                    }
                    living.comboView.playEffect(j, k);
                    // Removal follows every read of index 0, so the combo just shown is gone
                    // before showNextCombo runs.
                    living.giftQueue.remove(0);
                    living.showNextCombo();
                    living.updateComboTimer();

                }
                else
                {
                    if (living.comboView.getVisibility() == View.VISIBLE) {
                        living.comboView.setVisibility(View.GONE);
                        living.comboView.removeAllViews();
                        living.comboView.removeAllViewsInLayout();
                    }
                    // While the queue stays empty, this handler keeps rescheduling itself.
                    sendEmptyMessageDelayed(1, 500L);

                }

        }

    }
}
