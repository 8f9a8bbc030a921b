package com.belnelio.ui.live.fireworks;

/**
 * 表示控制烟花扩散的不同阶段
 */
public enum AnimationPhase {
	// 初始状态、上升状态、爆炸状态、结束状态
	INIT, UP, EXPLOSION, END;
}
