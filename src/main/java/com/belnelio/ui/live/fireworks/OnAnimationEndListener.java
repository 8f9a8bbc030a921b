/*
 * Callback fired through ExplosionHandler when an ExplosionView's animation loop finishes.
 */
package com.belnelio.ui.live.fireworks;

/**
 * 用于跟踪烟花动画的是否结束
 */
public interface OnAnimationEndListener {
	
	void onAnimationEnd(ExplosionView explosionView);
}
