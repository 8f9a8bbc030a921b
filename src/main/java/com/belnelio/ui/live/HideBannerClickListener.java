/*
 * Closes the banner on click: it hides the banner, resets the chat hint in mode 2 with empty text,
 * and sets both the banner state and the say type back to "0".
 */
package com.belnelio.ui.live;

import android.view.View;

final class HideBannerClickListener
        implements View.OnClickListener {

    final LivingOld livingOld;

    HideBannerClickListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onClick(View v) {
        livingOld.bannerView.setVisibility(View.GONE);
        livingOld.setChatHint(2, "");
        livingOld.bannerState = String.valueOf(0);
        livingOld.sayType = "0";
    }
}
