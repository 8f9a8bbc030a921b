/*
 * Wraps a SoundPool whose sounds are addressed by caller-chosen keys mapped to pool ids. init must
 * run before load or play. load registers a resource under a key, and play plays that key once at
 * the music-stream volume read during init.
 */
package com.belnelio.ui.live.fireworks;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * 音频播放
 */
public final class SoundPlayer {

    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundIds;

    int streamVolume;

    public final void init(Context context) {
        soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap<Integer, Integer>();

        AudioManager mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        streamVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        // 获取当前音量

    }

    public final void load(Context context, int resizeId, int soundId) {
        soundIds.put(soundId, soundPool.load(context, resizeId, 1));
    }

    /**
     * The key must have been loaded first, because get on an absent key returns null and unboxing
     * it throws.
     */
    public final void play(int soundId) {
        soundPool.play(soundIds.get(soundId), streamVolume,
                streamVolume, 1, 0, 1f);
        // 播放音频文件
    }
}
