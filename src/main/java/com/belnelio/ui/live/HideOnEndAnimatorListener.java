package com.belnelio.ui.live;

import android.view.View;

public final class HideOnEndAnimatorListener implements com.b.a.b {
    final LivingOld living;
    View view;

    public HideOnEndAnimatorListener(LivingOld livingOld, View view) {
        living = livingOld;
        this.view = view;
        // The view is made visible as soon as the listener is created, before the animation
        // starts.
        view.setVisibility(0);
        // Queues message 300 on the screen's handler to arrive 750 ms later.
        livingOld.handler.sendEmptyMessageDelayed(300, 750);
    }

    @Override
    public final void a(com.b.a.a animator) {
    }

    @Override
    public final void b(com.b.a.a animator) {
        // The view is set to GONE (8) here.
        view.setVisibility(8);
    }
}
