/*
 * Mutable state of one firework shell, read and written by ExplosionView under its particles lock.
 * y is height above the screen bottom and x the horizontal centre. frame is a 1-based index into
 * the trail or burst frames chosen by phase, and delay counts 50 ms ticks before launch.
 */
package com.belnelio.ui.live.fireworks;

/**
 * 表示需要绘制的烟花
 */
public final class Particle {

	private int y;
	private int x;
	private int frame;

	private int targetHeight;

	private AnimationPhase phase = AnimationPhase.INIT;

    private int delay;

    public final int getY() {
		return y;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final int getX() {
		return x;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final int getFrame() {
		return frame;
	}

	public final void setFrame(int frame) {
		this.frame = frame;
	}

	public final AnimationPhase getPhase() {
		return phase;
	}

	public final void setPhase(AnimationPhase phase) {
		this.phase = phase;
	}

	public final int getTargetHeight() {
		return targetHeight;
	}

	public final void setTargetHeight(int targetHeight) {
		this.targetHeight = targetHeight;
	}

	public final int getDelay() {
		return delay;
	}

	public final void setDelay(int delay) {
		this.delay = delay;
	}

}
