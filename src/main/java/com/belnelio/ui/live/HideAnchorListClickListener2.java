/*
 * Click listener that hides the anchor panel through animateView with false and empties the shared
 * anchorList.
 */
package com.belnelio.ui.live;

import android.view.View;

final class HideAnchorListClickListener2 implements View.OnClickListener {
    final LivingOld living;

    HideAnchorListClickListener2(LivingOld livingOld) {
        this.living = livingOld;
    }

    @Override
    public final void onClick(View view) {
        this.living.animateView(this.living.anchorPanel, false);
        this.living.anchorList.clear();
    }
}
