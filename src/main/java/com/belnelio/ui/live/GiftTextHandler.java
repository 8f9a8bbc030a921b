/*
 * On message 300, floats the head line of publicChatQueue upward as a new white, shadowed TextView
 * in floatingContainer, then removes that line from the queue. With an empty queue, it re-posts
 * 300 after 500 ms.
 */
package com.belnelio.ui.live;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.belnelio.R;

final class GiftTextHandler extends Handler {
    final LivingOld living;

    GiftTextHandler(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 300:
                if (living.publicChatQueue.size() > 0) {
                    // -2 is WRAP_CONTENT for both width and height.
                    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    living.floatingText = new TextView(living);
                    living.floatingText.setText((CharSequence) living.publicChatQueue
                            .get(0));
                    living.floatingText.setTextColor(living
                            .getColorRes(R.color.white));
                    living.floatingText.getPaint().setShadowLayer(1.0F, 0.0F,
                            0.0F, Color.rgb(51, 51, 51));
                    living.floatingContainer.addView(living.floatingText, localLayoutParams);
                    // The animation starts at 100 pixels scaled by floatScale, so 1.5 gives y 150,
                    // and moves to -50 over three seconds.
                    int i = (int) (100.0F * living.floatScale);
                    ObjectAnimator local1 = ObjectAnimator
                            .ofFloat(living.floatingText, "y", new float[]{i, -50.0F}).setDuration(3000L);
                    local1.start();
                    local1.addListener(new FloatAnimEndListener(this.living,
                            living.floatingText));
                    // Each message shows at most one line, so a queue of three needs three 300
                    // messages.
                    living.publicChatQueue.remove(0);
                } else {
                    sendEmptyMessageDelayed(300, 500L);
                }
        }
    }
}
