/*
 * Runnable that, when run, sets the effect's num3 background from its current getNum3 value.
 */
package com.belnelio.ui.live;

final class GiftEffectUpdater implements Runnable {

    final GiftEffect effect;

    GiftEffectUpdater(GiftEffect effect) {
        this.effect = effect;
    }

    @Override
    public final void run() {
        this.effect.setNum3_bg(this.effect.getNum3());
    }
}
