/*
 * Draws a short fireworks show of three shells over the screen. A worker thread started in the
 * constructor advances each Particle every 50 ms. A particle waits out its delay in INIT, rises 20
 * px per tick with a trail frame in UP, and steps through 28 burst frames in EXPLOSION before
 * reaching END. Meanwhile onDraw keeps invalidating and draws each particle's current bitmap, and
 * both lock on the particles list. When every particle has ended, the thread posts to
 * ExplosionHandler, which calls the end listener and resets the view. Sounds come from one static
 * SoundPlayer loaded by the first instance.
 */
package com.belnelio.ui.live.fireworks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.belnelio.R;
import com.belnelio.util.ImageCache;
import com.belnelio.util.Logger;

import java.util.ArrayList;

/**
 * 自定义view，表示烟花爆炸动画
 *
 */
public class ExplosionView extends View implements Runnable {

    private Logger config = Logger.getInstance();

    /**
     * Set in the constructor and cleared by the worker when all particles end, or by reset; it
     * keeps both the worker loop and the onDraw invalidate cycle going.
     */
    private boolean running = false;

    // 用于动画结束时回调
    OnAnimationEndListener animationEndListener;

    // 表示动画结束的handler
    Handler frameHandler = new ExplosionHandler(this);

    // 记录需要绘制的烟花
    private ArrayList<Particle> particles = new ArrayList<Particle>();

    /**
     * Burst frames, shown in order for a particle's 1-based frame numbers 1 to 28.
     */
    private int[] fireworkFrames = {R.drawable.fw4_01, R.drawable.fw4_02, R.drawable.fw4_03, R.drawable.fw4_04,
            R.drawable.fw4_05, R.drawable.fw4_06, R.drawable.fw4_07, R.drawable.fw4_08, R.drawable.fw4_09,
            R.drawable.fw4_10, R.drawable.fw4_11, R.drawable.fw4_12, R.drawable.fw4_13, R.drawable.fw4_14,
            R.drawable.fw4_15, R.drawable.fw4_16, R.drawable.fw4_17, R.drawable.fw4_18, R.drawable.fw4_19,
            R.drawable.fw4_20, R.drawable.fw4_21, R.drawable.fw4_22, R.drawable.fw4_23, R.drawable.fw4_24,
            R.drawable.fw4_25, R.drawable.fw4_26, R.drawable.fw4_27, R.drawable.fw4_28};

    /**
     * Rise trail frames; a rising particle's frame picks one in proportion to how far up it is.
     */
    private int[] trailFrames = {R.drawable.trail1, R.drawable.trail2, R.drawable.trail3, R.drawable.trail4,
            R.drawable.trail5, R.drawable.trail6};

    /**
     * Field initializers run after super(context), so getContext() already returns the context
     * here.
     */
    private int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    private int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

    /**
     * Shared by every instance; it is created and loaded only while still null, so later views
     * reuse the first view's sounds.
     */
    public static SoundPlayer soundPlayer;

    public ExplosionView(Context context) {
        super(context);

        // Three shells with random burst points; delays of 0, 30 and 15 ticks stagger their
        // launches by about 0, 1.5 and 0.75 seconds at 50 ms per tick.
        Particle p1 = new Particle();
        p1.setTargetHeight(randomBottomY());
        p1.setX(randomCenterX());
        p1.setDelay(0);
        particles.add(p1);

        Particle p2 = new Particle();
        p2.setTargetHeight(randomBottomY());
        p2.setX(randomCenterX());
        p2.setDelay(30);
        particles.add(p2);

        Particle p3 = new Particle();
        p3.setTargetHeight(randomBottomY());
        p3.setX(randomCenterX());
        p3.setDelay(15);
        particles.add(p3);

        Context c = getContext();
        // Keys 0 and 1 are the ones run() plays at launch and at burst.
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer();
            soundPlayer.init(c);

            // 加载音频资源
            soundPlayer.load(c, R.raw.up, 0);
            soundPlayer.load(c, R.raw.blow, 1);
            soundPlayer.load(c, R.raw.multiple, 2);
        }
        // running must be true before the thread starts, or run() would skip its loop and signal
        // the end at once.
        running = true;
        new Thread(this).start(); // 启动线程
    }

    public void setOnAnimationEndListener(OnAnimationEndListener l) {
        this.animationEndListener = l;
    }

    // 生成一个焰火所停留的底端坐标
    private int randomBottomY() {
        // Burst height above the bottom edge ranges from two thirds up to just under eleven
        // twelfths of the screen; for a 1920 px tall screen that is 1280 to just under 1760.
        return (int) (Math.random() * screenHeight / 4 + screenHeight * 2 / 3);
    }

    // 生成一个焰火所炸开的中心坐标的x
    private int randomCenterX() {
        // Picks from the centre half of the width; for 1080 px that is 270 to just under 810.
        return (int) (Math.random() * screenWidth / 2 + screenWidth / 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap bitmap;
        canvas.drawARGB(0, 0, 0, 0);

        synchronized (particles) {

            for (Particle e : particles) {
                switch (e.getPhase()) {
                    case UP:
                        try {
                            // The trail bitmap's top-left goes at x and at y measured up from the
                            // bottom edge; frame 1 maps to index 0.
                            bitmap = ImageCache.getInstance().loadBitmap(trailFrames[e.getFrame() - 1]);
                            canvas.drawBitmap(bitmap, e.getX(), screenHeight
                                    - e.getY(), null);
                        } catch (OutOfMemoryError err) {
                            // An out-of-memory failure skips only this particle for this frame.
                            err.printStackTrace();
                        }
                        break;
                    case EXPLOSION:
                        try {
                            bitmap = ImageCache.getInstance().loadBitmap(fireworkFrames[e.getFrame() - 1]);
                            // The burst bitmap is centred on the burst point.
                            canvas.drawBitmap(bitmap, e.getX() - bitmap.getWidth()
                                            / 2, screenHeight - e.getY() - bitmap.getHeight()
                                            / 2, null);
                        } catch (OutOfMemoryError err) {
                            err.printStackTrace();
                        }
                    default:;
                }

            }

        }

        // Asking for another draw while running gives a continuous redraw loop, which stops once
        // running is cleared.
        if (running) {
            invalidate();
        }

    }

    // 重置状态
    public final void reset() {
        // Drops the listener and the particles; with running false, onDraw stops invalidating.
        running = false;
        animationEndListener = null;
        particles.clear();
    }

    @Override
    public void run() {

        while (running) {
            // stop stays true only if every particle is already END; any particle still waiting,
            // rising or bursting clears it.
            boolean stop = true;

            synchronized (particles) {

                for (final Particle e : particles) {
                    if (e.getPhase() == AnimationPhase.END)
                        continue;

                    // 若动画未开始，先判断延迟是否结束，未结束则延迟时间-1
                    if (e.getPhase() == AnimationPhase.INIT) {
                        // Each tick spends one unit of delay; the tick that finds 0 launches the
                        // particle and moves it in that same tick.
                        if (e.getDelay() != 0) {
                            e.setDelay(e.getDelay() - 1);
                            stop = false;
                            continue;
                        } e.setPhase(AnimationPhase.UP);
                        soundPlayer.play(0);
                    }

                    // 动画开始后，在动画结束前一直执行该语句块
                    if (e.getY() >= e.getTargetHeight()) {

                        // 上升状态切换到爆炸状态
                        if (e.getPhase() == AnimationPhase.UP) {
                            // On reaching the target height it switches to burst and plays key 1,
                            // and the frame is reset to 0 so the code below advances it to 1.
                            e.setPhase(AnimationPhase.EXPLOSION);
                            soundPlayer.play(1);
                            e.setFrame(0);
                        }

                        // 显示扩散的烟花
                        if (fireworkFrames.length < e.getFrame() + 1) {
                            e.setPhase(AnimationPhase.END);
                        } else {
                            e.setFrame(e.getFrame() + 1);
                        }

                        stop = false;

                    } else {
                        // 上升阶段，显示上升图片
                        e.setY(e.getY() + 20);

                        // The trail frame is the rise fraction scaled to the 6 frames, rounded up;
                        // a target of 1500 gives 250 px per frame, so y = 260 yields ceil(1.04) =
                        // 2.
                        int frame = (int) Math.ceil(e.getY()
                                / (e.getTargetHeight() / (float) trailFrames.length));
                        // On the last rising step y can pass the target by up to 20 px, which
                        // could give 7, so the frame is capped at 6.
                        if (frame > trailFrames.length)
                            frame = trailFrames.length;

                        e.setFrame(frame); // 找出应渲染的帧
                        stop = false;
                    }
                }

            }

            // All particles have ended, so the loop finishes after this sleep.
            if (stop) {
                running = false;
            }
            try {
                // Sets the 50 ms tick in which all the delay, speed and frame timings above are
                // counted.
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }

        // 通过handler在主线程中回调动画结束
        frameHandler.sendEmptyMessage(0);
    }

}
