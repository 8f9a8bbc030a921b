/*
 * Shows the effect's fire effects at its posX and posY, which are read when run executes, not when
 * the runner is built.
 */
package com.belnelio.ui.live;

/**
 * 显示礼物效果的runnable
 * 
 * */
final class GiftEffectRunner implements Runnable {
    final GiftEffect effect;

    GiftEffectRunner(GiftEffect effect) {
        this.effect = effect;
    }

    @Override
    public final void run() {
        effect.showFireEffects(effect.posX, effect.posY);
    }
}
