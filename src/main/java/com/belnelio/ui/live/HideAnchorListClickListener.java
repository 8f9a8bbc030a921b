/*
 * Animates controlLayout out and empties switchAnchors, so the grid's backing list is cleared
 * whenever this panel is closed.
 */
package com.belnelio.ui.live;

import android.view.View;

final class HideAnchorListClickListener implements android.view.View.OnClickListener {

    final Living living;

    HideAnchorListClickListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onClick(View view) {
        living.animateView(living.controlLayout, false);
        living.switchAnchors.clear();
    }
}
