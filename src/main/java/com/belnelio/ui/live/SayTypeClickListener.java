/*
 * Switches to say type "0" on click. It swaps the red and gray backgrounds and re-applies the chat
 * hint in mode 1, keeping the text already typed.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;

final class SayTypeClickListener
        implements View.OnClickListener {

    final LivingOld livingOld;

    SayTypeClickListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onClick(View v) {
        livingOld.sayTypeRedView
                .setBackgroundResource(R.drawable.saytype_red_bg);
        livingOld.sayTypeGrayView
                .setBackgroundResource(R.drawable.saytype_gray_bg);
        livingOld.setChatHint(1, livingOld.chatInput.getText()
                .toString());
        livingOld.sayType = "0";
    }
}
