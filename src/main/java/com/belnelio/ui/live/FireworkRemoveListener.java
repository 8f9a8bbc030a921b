package com.belnelio.ui.live;

import com.belnelio.ui.live.fireworks.ExplosionView;
import com.belnelio.ui.live.fireworks.OnAnimationEndListener;

/**
 * Removes a finished firework explosion from the firework container. The indexOfChild check skips
 * views that were already removed, so a second end callback does nothing.
 */
final class FireworkRemoveListener implements OnAnimationEndListener {
    final LivingOld livingOld;

    FireworkRemoveListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onAnimationEnd(ExplosionView explosionView) {
        if(livingOld.fireworkContainer.indexOfChild(explosionView) != -1) {
            livingOld.fireworkContainer.removeView(explosionView);
        }

    }
}
