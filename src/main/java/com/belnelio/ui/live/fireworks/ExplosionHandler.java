/*
 * Runs on the looper of the thread that built the ExplosionView; when the view's worker thread
 * posts its end message, it calls the view's end listener if one is set, then resets the view.
 */
package com.belnelio.ui.live.fireworks;

import android.os.Handler;
import android.os.Message;

/**
 * 回调handler
 */
final class ExplosionHandler  extends Handler {

    final ExplosionView explosionView;

    ExplosionHandler(ExplosionView explosionView) {
        super();
        this.explosionView = explosionView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (explosionView.animationEndListener != null) {
            explosionView.animationEndListener.onAnimationEnd(explosionView);
        } explosionView.reset();
    }
}
