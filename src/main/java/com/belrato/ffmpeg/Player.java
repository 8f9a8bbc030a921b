/*
 * Wraps a native media player as one shared object: the static block loads two native libraries,
 * and the constructor initialises the native side. Frames enter through onFrame into a queue
 * guarded by queueLock, and onTimestamp records the current playback time. renderFrame, called by
 * View's draw loop, keeps the last shown frame and moves on to the next queued frame only once
 * playback time has reached the held frame's time. It falls back to a background bitmap when no
 * frame is held. play and stop reset this frame state, and release marks the player released so
 * health, timestamp and fps report fixed values.
 */
package com.belrato.ffmpeg;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import com.belnelio.util.Logger;

import java.util.Date;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 提供ffmpeg接口
 */
public class Player {
    /**
     * 读取ffmpeg库文件<br>
     * 1、加载ffmpeg第三方so库<br>
     * 2、加载调用c代码的so库<br>
     * x86设备从应用目录加载
     */
    static {
        // Build.CPU_ABI picks the loading path: on x86 the libraries load by absolute path from
        // the app's files directory, elsewhere by name from the installed native library
        // directory.
        if ("x86".equals(Build.CPU_ABI)) {
            System.load("/data/data/com.belnelio/files/lib/libffmpeg.so");
            System.load("/data/data/com.belnelio/files/lib/libffmpegplayer.so");
        } else {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("ffmpegplayer");
        }
    }

    private Logger log = Logger.getInstance();

    private int mNativePlayer;  //本地Player对象引用

    private static Player sPlayer = null;
    private native int initNative();  //native方法
    private native int playNative(String url, Map<String, String> headers, boolean loop);
    private native int stopNative();
    private native void releaseNative();
    private native int getHealthNative();
    private native int setLogPrintState(String tag, int state);

    private Object object = new Object();
    private Bitmap bitmap = null;
    private boolean mReleased = false;

    /**
     * Creates the single Player on first call, which also runs initNative; later calls return the
     * same object, so View and its DrawThread share one frame queue and timestamp.
     */
    public static Player getInstance() {
        if (sPlayer == null) {
            sPlayer = new Player();
        }
        return sPlayer;
    }

    private Player() {
        initNative();
    }

    @Override
    protected void finalize() throws Throwable {
        release();  //释放native资源
        super.finalize();
    }

    /**
     * 开始播放
     */
    public int play(String path, Map<String, String> headers, boolean loopPlay) {
        // Drains frames of the previous stream. The held frame stays on screen, but its timestamp
        // is zeroed, so renderFrame replaces it on its first check once new frames are accepted.
        mTimestamp = 0d;
        while (pollFrame() != null){} //清空帧列表
        if (mPreFrame != null)
            mPreFrame.timestamp = 0d;
        log.error("bitmap is start play");
        // While set, renderFrame polls nothing and onFrame drops frames whose time is above 5,
        // until one at 5 or less arrives.
        mNewStream = true;
        return playNative(path, headers, loopPlay);
    }

    public int play(String path) {
        // Defaults to no headers and looping playback.
        return play(path, null, true);
    }

    /**
     * 停止播放
     */
    public int stop() {
        // Native playback is stopped before the queue is drained; unlike play, the held frame is
        // also dropped, so renderFrame shows the background until a frame is queued.
        int ret = stopNative(); //停止原生代码
        while (pollFrame() != null){} //清空帧列表
        if (mPreFrame != null) {
            log.error("bitmap is stop player ");
            mPreFrame = null;
        }
        return ret;
    }

    public int setLogState(String str, int nLogState) {
        return setLogPrintState(str, nLogState);
    }

    /**
     * 释放
     */
    public void release() {
        Log.i("ffmpegplayer", "release");
        stop();
        // Set after stop and before releaseNative; from here getHealth, getTimestamp and getFps no
        // longer report live values.
        mReleased = true;
        releaseNative();
    }

    /**
     * 获取底层状态，释放后返回当前时间的秒数
     */
    public int getHealth() {
        // After release this is seconds since the epoch, so the value keeps changing between
        // View's health polls.
        return mReleased ? (int)(new Date().getTime() / 1000) : getHealthNative();
    }

    double mTimestamp = 0d;
    public double getTimestamp() {
        return mReleased ? 0d : mTimestamp;
    }

    //没有可显示的帧时使用的背景图
    Bitmap mBackgroundBitmap;

    public void setBackgroundBitmap(Bitmap mBackgroundBitmap) {
        this.mBackgroundBitmap = mBackgroundBitmap;
    }

    double mFps = 0d;
    public double getFps() {
        return mReleased ? 0d : mFps;
    }

    private double mMaxFps = 8d;
    /**
     * 获取最大渲染帧率，默认为8FPS
     */
    public double getMaxFps() { return mMaxFps; }

    /**
     * Minimum gap between draws in nanoseconds; the default 8 fps gives 1e9 / 8 = 125,000,000 ns,
     * or 125 ms.
     */
    private double mMaxFpsTime = 1000000000d / mMaxFps;
    public double getMaxFpsTime() { return mMaxFpsTime; }
    /**
     * 设置最大帧率
     */
    public void setMaxFps(double mMaxFps) {
        this.mMaxFps = mMaxFps;
        // Kept in step with mMaxFps; a value of 0 makes the gap infinite, so View.draw would wait
        // forever.
        mMaxFpsTime = 1000000000d / this.mMaxFps;
    }

    /**
     * When set, View.draw overlays fps, health and timestamp text.
     */
    boolean mDebug;

    public void debug(boolean v) {
        mDebug  = v;
    }

    Frame mPreFrame;
    boolean mNewStream = true;  // 开始播放时为true，收到第一帧后置为false

    Bitmap renderFrame() {
        Bitmap ret = null;
        // A new stream shows whatever is held, or the background, until onFrame accepts its first
        // frame.
        if (mNewStream) {
            ret = mPreFrame == null ? mBackgroundBitmap : mPreFrame.bitmap;
        } else if (mPreFrame == null) {
            mPreFrame = pollFrame();
            ret = mPreFrame == null ? mBackgroundBitmap : mPreFrame.bitmap;
        } else if (mPreFrame.timestamp > mTimestamp) {  //当前帧时间大于播放时间
            ret = mPreFrame.bitmap;
        } else {
            // Playback has reached the held frame: advance by exactly one queued frame per call,
            // keeping the held one if the queue is empty.
            Frame frame = pollFrame();
            if (frame == null) {
                ret = mPreFrame.bitmap;
            } else {
                mPreFrame = frame;
                ret = mPreFrame.bitmap;
            }
        }
        return ret;
    }

    /**
     * A queued frame is kept until its time is this far (1.0) behind the playback time; onFrame
     * prunes older ones.
     */
    static final double VIDEO_BUFFER_TIME = 1d;
    /**
     * Guards mFrameQueue, which onFrame fills and pollFrame drains; LinkedList itself is not
     * thread-safe.
     */
    Lock queueLock = new ReentrantLock();

    //Frame队列
    Queue<Frame> mFrameQueue = new LinkedList<Frame>();
    private double mFpsStart;
    private int mFpsCounter = 0;

    {
        mFpsStart = System.nanoTime();
    }

    /**
     * 根据采样率和声道数创建AudioTrack，失败时减少声道数重试
     */
    private static AudioTrack prepareAudioTrack(int sampleRateInHz, int numberOfChannels) {
        Log.i("ffmpegplayer", "prepareAudioTrack begin");
        Log.i("ffmpegplayer", "sampleRateInHz value is " + sampleRateInHz);
        Log.i("ffmpegplayer", "numberOfChannels value is " + numberOfChannels);
        int channelConfig;
        // Retries on IllegalArgumentException with 2 channels, then 1, and rethrows at 1. Channel
        // counts of 7, above 8 or below 1 map to stereo.
        while (true) {
            if (numberOfChannels == 1) {
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
            } else if (numberOfChannels == 2) {
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            } else if (numberOfChannels == 3) {
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO
                        | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            } else if (numberOfChannels == 4) {
                channelConfig = AudioFormat.CHANNEL_OUT_QUAD;
            } else if (numberOfChannels == 5) {
                channelConfig = AudioFormat.CHANNEL_OUT_QUAD
                        | AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
            } else if (numberOfChannels == 6) {
                channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
            } else if (numberOfChannels == 8) {
                channelConfig = AudioFormat.CHANNEL_OUT_7POINT1;
            } else {
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            }
            try {
                int buffSize = AudioTrack.getMinBufferSize(sampleRateInHz,
                        channelConfig, AudioFormat.ENCODING_PCM_16BIT);
                // One second of 16-bit audio at 2 bytes per sample per channel, raised to the
                // platform minimum if that is larger; 44100 Hz stereo gives 44100 * 2 * 2 =
                // 176,400 bytes.
                int buffSize2 = sampleRateInHz * numberOfChannels
                        * (AudioFormat.ENCODING_PCM_16BIT == AudioFormat.ENCODING_PCM_16BIT ? 2
                        : 1);
                if (buffSize2 < buffSize)
                    buffSize2 = buffSize;
                Log.e("ffmpegplayer", "minBufferSize = " + buffSize);
                AudioTrack audio = new AudioTrack(AudioManager.STREAM_MUSIC,
                        sampleRateInHz, channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT, buffSize2, AudioTrack.MODE_STREAM);
                // The track is returned already started, in streaming mode.
                audio.play();
                Log.i("ffmpegplayer", "prepareAudioTrack end");
                return audio;
            } catch (IllegalArgumentException e) {
                if (numberOfChannels > 2) {
                    numberOfChannels = 2;
                    continue;
                } else if (numberOfChannels > 1) {
                    numberOfChannels = 1;
                    continue;
                } else {
                    throw e;
                }
            }
        }
    }

    /*
     * 位图在首次或尺寸变化时创建，之后同尺寸的帧复用同一个位图
     */
    private Bitmap prepareFrame(int width, int height) {
        // If createBitmap throws an Exception, null is returned and the next call tries again.
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    private void onFrame(Bitmap bitmap, int timestamp, int position, double time) {

        // System.gc() runs for each dropped frame. Once any frame at 5 or less is accepted,
        // mNewStream stays false until the next play, so later large times pass.
        if (mNewStream && time > 5) {  // 新流开始时时间戳超过5秒的帧直接丢弃
            System.gc();
        } else {
            mNewStream = false;
            Frame frame = new Frame();
            frame.bitmap = bitmap;
            frame.timestamp = time;

            queueLock.lock();  // EnterCriticalSection
            try {
                Frame preFrame;
                // Only the head is checked. With playback at 10.0, head frames at 8.5 and 9.0 are
                // removed (9.0 + 1.0 is not above 10.0), and a frame at 9.5 stops the loop.
                while ((preFrame = mFrameQueue.peek()) != null) {  //丢弃已过期的帧
                    if (preFrame.timestamp + VIDEO_BUFFER_TIME > mTimestamp) break;
                    preFrame = mFrameQueue.remove();
                }
                mFrameQueue.offer(frame);

            } finally {
                queueLock.unlock(); // LeaveCriticalSection
            }

            //计算帧频
            mFpsCounter++;

            double curr = System.nanoTime();
            // The rate is measured over windows just over one second: 9 frames in 1.2e9 ns gives
            // 1e9 * 9 / 1.2e9 = 7.5 fps.
            if (mFpsStart + 1000000000 < curr) {
                mFps = 1000d * 1000d * 1000d * mFpsCounter / (curr - mFpsStart);
                mFpsStart = curr;
                mFpsCounter = 0;
            }
        }
    }

    /**
     * renderFrame and the pruning in onFrame both compare frame times against this value.
     */
    private void onTimestamp(double timestamp) {   //传入当前播放的时间
        mTimestamp = timestamp;
    }

    private Frame pollFrame() {
        queueLock.lock();           // Enter critical section (SE)
        try {
            return mFrameQueue.poll();
        } finally {
            queueLock.unlock();     // Leave critical section (SE)
        }
    }
    /**
     * Same drain as in play and stop.
     */
    private void clearBuffer() {       //清空帧队列
        while (pollFrame() != null);
    }
}
