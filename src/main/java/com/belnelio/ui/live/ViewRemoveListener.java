/*
 * Completion callback that removes the given view from LivingOld's animation container once onDone
 * is called.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.OnDoneListener;

final class ViewRemoveListener implements OnDoneListener {
    final LivingOld living;
    private View view;

    public ViewRemoveListener(LivingOld livingOld, View view) {
        living = livingOld;
        this.view = view;
    }

    @Override
    public final void onDone() {
        living.animationContainer.removeView(view);
    }
}
