/*
 * Draws the shared Player's current frame onto a SurfaceView from a dedicated thread.
 * surfaceCreated starts a DrawThread that calls draw repeatedly. draw paces itself to the player's
 * maximum fps, asks renderFrame for a bitmap and scales it to cover the surface, cropping any
 * overflow. surfaceDestroyed stops the loop and joins the thread. A Timer polls player health
 * every five seconds; it is cancelled on detach and recreated on reattach, because a cancelled
 * Timer cannot be rescheduled.
 */
package com.belrato.ffmpeg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Timer;
import java.util.TimerTask;

public class View extends SurfaceView implements SurfaceHolder.Callback {

    private Paint mPaint = new Paint();
    Player mPlayer = null;

    //定时获取播放器状态
    private Timer mTimer = new Timer();
    private boolean mTimerCancelled = false;
    /**
     * Written by the Timer thread and shown in the debug overlay.
     */
    int mHealth = 0;

    private double mFps = 0;
    private int mFpsCounter = 0;
    private double mFpsStart = 0;
    /**
     * System.nanoTime of the last draw, used for pacing.
     */
    private double mPreDraw = 0;
    /**
     * Surface size in pixels, replaced by surfaceChanged; these defaults apply only until then.
     */
    private int mWidth = 640;
    private int mHeight = 400;

    private void init() {
        mPaint.setTextSize(24);
        mPaint.setColor(Color.RED); //调试字体的颜色值设置
        mPlayer = Player.getInstance();
        mFpsStart = System.nanoTime();
        startHealthTimer();
        getHolder().addCallback(this);
    }

    //每5秒刷新一次播放器状态
    private void startHealthTimer() {
        // The first run is immediate (delay 0), then every 5000 ms on the Timer's own thread.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHealth = mPlayer.getHealth();
            }
        }, 0, 5000);
    }

    public View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        Log.i("FFMpegPlayer", "View(Context context, AttributeSet attrs, int defStyle)");
    }

    public View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        Log.i("FFMpegPlayer", "View(Context context, AttributeSet attrs)");
    }

    public View(Context context) {
        super(context);
        init();
        Log.i("FFMpegPlayer", "View(Context context)");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.i("FFMpegPlayer", "surfaceChanged w:" + w + ", h: " + h + ", f: " + format);
        mWidth = w;
        mHeight = h;
    }

    /*
     * SurfaceView 创建时开启绘制线程
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("FFMpegPlayer", "surfaceCreated");
        // Must be set before the thread starts, since draw locks its canvas.
        mSurfaceHolder = holder;
        mDrawThread = new DrawThread(this);
        mDrawThread.mRunning = true;
        mDrawThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("FFMpegPlayer", "surfaceDestroyed");
        // Flags the loop, then waits for the draw already in progress to finish.
        mDrawThread.mRunning = false;
        try {
            // Waiting here keeps draw from touching the surface after this returns, unless the
            // wait is interrupted, in which case the interrupt flag is restored.
            mDrawThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("FFMpegPlayer", "onAttachedToWindow");
        // Only a timer cancelled by onDetachedFromWindow is replaced, so the first attach does not
        // add a second task on top of the one init scheduled.
        if (mTimerCancelled) {
            mTimerCancelled = false;
            mTimer = new Timer();
            startHealthTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i("FFMpegPlayer", "onDetachedFromWindow");
        mTimer.cancel();
        mTimerCancelled = true;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.i("FFMpegPlayer", "onWindowVisibilityChanged " + visibility);
    }

    private DrawThread mDrawThread = null;

    private SurfaceHolder mSurfaceHolder = null;
    void draw() {
        double maxFpsTime = mPlayer.getMaxFpsTime();
        double curr = System.nanoTime();
        // Sleeps in 10 ms steps; at the default 8 fps, the next draw comes at least 125 ms after
        // the previous one.
        while (mPreDraw + maxFpsTime >= curr ){   // 未到下一帧的时间则等待
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            curr = System.nanoTime();
        }

        mPreDraw = curr;
        Canvas canvas = mSurfaceHolder.lockCanvas();

        // lockCanvas can return null when the surface is unavailable; draw then returns without
        // counting a frame.
        if (canvas == null)
            return;

        canvas.drawRGB(0,0,0);  //三个参数分别对应R G B的数值

        try{
            //取当前要显示的帧
            Bitmap bmp = mPlayer.renderFrame();
            if (bmp != null) {

                canvas.save();

                int w = mWidth;
                int h = mHeight;
                float view_w = bmp.getWidth();
                float view_h = bmp.getHeight();

                float sx = w / view_w;
                float sy = h / view_h;
                // Cover scaling uses the larger ratio. A 640x400 view with a 320x240 bitmap gives
                // sx = 2.0 and sy = 1.667, so the bitmap becomes 640x480, offsetY = 40, and 40 px
                // are cropped at top and bottom.
                float viewScale = sx > sy ? sx : sy;

                float offsetX = (viewScale * view_w - w) / 2 ;  //居中显示
                float offsetY = (viewScale * view_h - h) / 2 ;  //居中显示
                // Translating before scaling keeps the offsets in view pixels.
                canvas.translate(-offsetX, -offsetY);
                canvas.scale(viewScale, viewScale); //处理后是图形填满了视图，有一边不合适会裁剪

                canvas.drawBitmap(bmp, 0, 0, null);

                canvas.restore();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        mFpsCounter++;
        // Measures draw fps with the same window formula Player uses for incoming frames.
        if (mFpsStart + 1000000000 < curr ) { //单位为秒
            mFps = 1000d * 1000d * 1000d * mFpsCounter / (curr - mFpsStart);
            mFpsStart = curr;
            mFpsCounter = 0;
        }

        if (mPlayer.mDebug) {//调试信息：FPS，HLT，TSP
            // Shows draw fps next to the player's incoming frame rate.
            canvas.drawText(String.format("FPS: %.2f/%.2f", mFps, mPlayer.getFps()), 5, 32, mPaint);
            canvas.drawText("HLT: " + mHealth, 5, 64, mPaint);
            //显示当前播放的时间戳
            canvas.drawText(String.format("TSP: %.3f", mPlayer.getTimestamp()), 5, 96, mPaint);
        }

        // Posts even when no bitmap was drawn, which leaves a black frame.
        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }

    class DrawThread extends Thread {
        /**
         * Volatile so that the false set in surfaceDestroyed on the UI thread is seen by this
         * loop.
         */
        volatile boolean mRunning = true;
        View mView;

        public DrawThread(View view) {
            super("Video DrawThread");
            this.mView = view;
        }

        //循环绘制画面，直到surface被销毁
        @Override
        public void run() {
            while(mRunning){
                mView.draw();
            }
            // With no held frame, the next draw loop starts from a queued frame or the background,
            // not the old bitmap.
            Player.getInstance().mPreFrame = null;//释放上一帧的引用
        }
    }
}
