/*
 * Removes each firework explosion view from its container when that view reports its animation has
 * ended.
 */
package com.belnelio.ui.live;

import com.belnelio.ui.live.fireworks.ExplosionView;
import com.belnelio.ui.live.fireworks.OnAnimationEndListener;

final class ExplosionRemovedListener implements OnAnimationEndListener {
	final Living living;

	ExplosionRemovedListener(Living living) {
		this.living = living;
	}

	@Override
	public final void onAnimationEnd(ExplosionView explosion) {
		// indexOfChild returns -1 for a view that is no longer a child, so a view that was already
		// removed is skipped.
		if (living.explosionContainer.indexOfChild(explosion) != -1) {
			this.living.explosionContainer.removeView(explosion);
		}
	}
}
