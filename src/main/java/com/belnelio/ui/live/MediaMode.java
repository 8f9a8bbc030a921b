package com.belnelio.ui.live;

/**
 * 播放模式
 */
public enum MediaMode {
	/**
	 * NULL is an enum constant meaning nothing plays, not a null reference.
	 */
	VIDEO_AUDIO, // 音视频
	VIDEO, // 只有视频
	AUDIO, // 只有声音
	NULL; // 什么都没有
}
