/*
 * Polls living.spannableMessages with message 300 and floats the oldest entry up over
 * giftContentLayout. While the list is empty, it re-posts 300 every 500 ms. When it shows a
 * message, this handler posts nothing further itself.
 */
package com.belnelio.ui.live;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.R;
import com.nineoldandroids.animation.ObjectAnimator;

final class FloatTextHandler extends Handler
{
    final Living living;

    FloatTextHandler(Living living)
    {
        super();
        this.living = living;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 300: // '\u012C'
            if (living.spannableMessages.size() > 0)
            {
                // -2 is WRAP_CONTENT for both width and height.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                living.tipText = new TextView(living);
                living.tipText.setText((CharSequence)living.spannableMessages.get(0));
                living.tipText.setTextColor(living.getColorRes(R.color.white));
                living.tipText.getPaint().setShadowLayer(1.0F, 0.0F, 0.0F, Color.rgb(51, 51, 51));
                living.giftContentLayout.addView(living.tipText, params);
                // The start height scales with dimAlpha: 1.5 gives y 150, and the text rises to
                // -50 over 3000 ms.
                int startY = (int)(100F * living.dimAlpha);
                float values[] = new float[2];
                values[0] = startY;
                values[1] = -50F;
                ObjectAnimator animator = ObjectAnimator.ofFloat(living.tipText, "y", values).setDuration(3000L);
                animator.start();
                // ViewFadeOutListener gets the same TextView, which also stays in living.tipText
                // until the next message replaces it.
                animator.addListener(new ViewFadeOutListener(living, living.tipText));
                // The head entry is removed only after its text has been copied into the view.
                living.spannableMessages.remove(0);
                return;
            } else
            {
                sendEmptyMessageDelayed(300, 500L);
                return;
            }
        }
    }
}
