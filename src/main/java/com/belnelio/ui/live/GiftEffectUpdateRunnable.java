/*
 * Runnable that copies the gift effect's num2 value into num2_bg each time it runs.
 */
package com.belnelio.ui.live;

final class GiftEffectUpdateRunnable implements Runnable {
	final GiftEffect effect;

	GiftEffectUpdateRunnable(GiftEffect effect) {
		this.effect = effect;
	}

	@Override
	public final void run() {
		int num = this.effect.getNum2();
		this.effect.setNum2_bg(num);
	}
}
