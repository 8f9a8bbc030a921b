/*
 * Plays the on-screen effect for a gift sent to the host. Callers set the name, bitmap and
 * third-digit flag and then call show, which adds the name, the host line and the gift image with
 * enter animations; onAnimationEnd follows each with its exit animation, and hideRunnable is
 * posted one second later. showFireEffects adds an X mark, flame images and animated digit images
 * along the bottom, and each digit posts a runnable once its animation has played through. The
 * setNum_bg methods then swap a digit's image by resource name.
 */
package com.belnelio.ui.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;

/**
 * 礼物显示效果
 */
public class GiftEffect extends RelativeLayout implements AnimationListener{

    /**
     * Fixed view ids let the RelativeLayout rules in show and showFireEffects place views beside
     * or below each other.
     */
    private static int nameViewId = 100;
    private static int fireViewId = 200;
    private static int fire1ViewId = 300;
    private static int fire2ViewId = 400;
    private static int emceeViewId = 500;
    /**
     * Set through setbThird; when true, showFireEffects adds a third flame and a third digit.
     */
    private boolean hasThird;
    private Bitmap giftBitmap;
    private ImageView giftImageView;
    private int giftId = 0;
    private ImageView numberView1;
    private ImageView numberView2;
    private ImageView numberView3;
    /**
     * Digit values held for callers through the get and set methods below; the drawn digit images
     * are set separately.
     */
    private int num1;
    private int num2;
    private int num3;
    private String giftName = "";
    
    private Context context;

    private TextView nameText;
    private Animation nameAnim;
    private TextView emceeText;
    private Animation emceeAnim;
    private Animation giftAnim;
    /**
     * Created with the constructing thread's Looper, so hideRunnable runs on that thread.
     */
    Handler handler = new Handler();
    
    Runnable hideRunnable = new GiftEffectRunner(this);
    /**
     * posX and posY hold the position last passed to show.
     */
    int posX;
    int posY;
    /**
     * Package name used to look up digit drawables by name.
     */
    private String packageName;
    
    public GiftEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        packageName = getContext().getApplicationContext().getPackageName();
    }

    public final int getNum1() {
        return num1;
    }

    public void setNum1(int num) {
        num1 = num;
    }

    public final int getNum2() {
        return num2;
    }

    public void setNum2(int num) {
        num2 = num;
    }

    public final int getNum3() {
        return num3;
    }

    public void setNum3(int num) {
        num3 = num;
    }

    public void setGift_id(int giftId) {
        this.giftId = giftId;
    }

    public void setName(String name) {
        giftName = name;
    }
    
    public void setbThird(boolean bThird) {
        this.hasThird = bThird;
    }

    // 设置数字背景
    public void setNum1_bg(int num) {
        // Looks up a drawable named "num" plus the number in this package, so 7 loads num7.
        // numberView1 is created by showFireEffects, which must run first. An OutOfMemoryError
        // while loading leaves the old background in place.
        try {
            Drawable background = getResources().getDrawable(getResources().getIdentifier("num" + num, "drawable", packageName));
            // setBackground exists from API 16 on, so older versions use setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT < 16) {
                numberView1.setBackgroundDrawable(background);
            } else {
                numberView1.setBackground(background);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    // 设置数字背景
    public void setNum2_bg(int num) {
        // Same lookup as setNum1_bg, applied to the second digit view.
        try {
            Drawable background = getResources().getDrawable(getResources().getIdentifier("num" + num, "drawable", packageName));
            if (android.os.Build.VERSION.SDK_INT < 16) {
                numberView2.setBackgroundDrawable(background);
            } else {
                numberView2.setBackground(background);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    // 设置数字背景
    public void setNum3_bg(int num) {
        // Same lookup for the third digit view, which showFireEffects creates only when hasThird
        // is set.
        try {
            Drawable background = getResources().getDrawable(getResources().getIdentifier("num" + num, "drawable", packageName));
            if (android.os.Build.VERSION.SDK_INT < 16) {
                numberView3.setBackgroundDrawable(background);
            } else {
                numberView3.setBackground(background);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call adds three new views, and the gift image stays empty unless setBitmap was called
     * first.
     */
    public final void show(int x, int y) {
        LayoutParams nameParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameText = new TextView(context);
        nameText.setBackgroundResource(R.drawable.boxbg);
        nameText.setText(giftName);
        nameText.setSingleLine();
        // The 120 is in pixels; a longer name stays on one line and is cut with an ellipsis at its
        // end.
        nameText.setMaxWidth(120);
        nameText.setEllipsize(TruncateAt.valueOf("END"));
        nameText.setId(nameViewId);
        nameText.setTextColor(0xffffffa6);
        nameText.setTextSize(16f);
        nameText.setPadding(10, 1, 10, 1);
        nameParams.topMargin = 10;
        nameParams.leftMargin = 20;
        addView(nameText, nameParams);

        nameAnim = AnimationUtils.loadAnimation(context, R.anim.from_up_to_down);
        nameText.startAnimation(nameAnim);
        // The listener is in place before the animation can end, so onAnimationEnd can start the
        // matching exit animation.
        nameAnim.setAnimationListener(this);

        // 送给主播
        LayoutParams emceeParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        emceeText = new TextView(context);
        emceeText.setId(emceeViewId);
        emceeText.setText(getResources().getString(R.string.to_emcee));
        emceeText.setTextColor(getResources().getColor(R.color.white));
        emceeText.setTextSize(16f);
        emceeParams.topMargin = 2;
        emceeParams.leftMargin = 25;
        // Placed under the name text through its fixed id.
        emceeParams.addRule(RelativeLayout.BELOW, nameViewId);
        addView(emceeText, emceeParams);

        emceeAnim = AnimationUtils.loadAnimation(context, R.anim.from_up_to_down);
        emceeText.startAnimation(emceeAnim);
        emceeAnim.setAnimationListener(this);

        LayoutParams giftParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        giftImageView = new ImageView(context);
        if (giftBitmap != null) {
            giftImageView.setImageBitmap(giftBitmap);
        }
        giftParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Centred and placed under the host line through its id.
        giftParams.addRule(RelativeLayout.BELOW, emceeViewId);
        giftParams.topMargin = 10;
        addView(giftImageView,giftParams);
        
        giftAnim = AnimationUtils.loadAnimation(context, R.anim.scale_big);
        giftImageView.startAnimation(giftAnim);
        giftAnim.setAnimationListener(this);
        
        posX = x;
        posY = y;
        // hideRunnable fires 1000 ms after show, regardless of how long the animations run.
        handler.postDelayed(hideRunnable, 1000l);
    }
    
    // 显示火焰效果
    public final void showFireEffects(int num1Res, int num2Res) {
        // 添加“X”图片
        LayoutParams xParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView xImage = new ImageView(context);
        xImage.setId(fireViewId);
        xImage.setImageResource(R.drawable.x);
        // The X mark sits 80 dp from the left, converted to pixels with the application's display
        // density, so at density 2 it is 160 px.
        xParams.leftMargin = (int) (80 * BelneLioApplication.getInstance().getResources().getDisplayMetrics().density);
        xParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); 
        xParams.bottomMargin = 10;
        addView(xImage, xParams);

        // 添加火焰1
        LayoutParams fire1Params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView fire1Image = new ImageView(context);
        fire1Image.setId(fire1ViewId);
        try {
            // An OutOfMemoryError while decoding leaves the flame with no background, so the null
            // check below skips starting it.
            fire1Image.setBackgroundResource(R.drawable.living_fire1_effect);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Flames chain left to right: fire1 right of the X, fire2 right of fire1, and fire3 right
        // of fire2.
        fire1Params.addRule(RelativeLayout.RIGHT_OF, fireViewId);
        fire1Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fire1Params.bottomMargin = 10;
        addView(fire1Image, fire1Params);
        // The background must be an animation-list drawable, or this cast throws.
        AnimationDrawable fire1Anim = (AnimationDrawable) fire1Image.getBackground();
        if (fire1Anim != null) {
            if (!fire1Anim.isRunning()) {
                fire1Anim.start();
            }
        }

        LayoutParams fire2Params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView fire2Image = new ImageView(context);
        fire2Image.setId(fire2ViewId);
        try {
            fire2Image.setBackgroundResource(R.drawable.living_fire2_effect);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        fire2Params.addRule(RelativeLayout.RIGHT_OF, fire1ViewId);
        fire2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fire2Params.bottomMargin = 10;
        addView(fire2Image, fire2Params);
        AnimationDrawable fire2Anim = (AnimationDrawable) fire2Image.getBackground();
        if (fire2Anim != null) {
            if (!fire2Anim.isRunning()) {
                fire2Anim.start();
            }
        }
        
        if (hasThird) {
            // 添加火焰3
            LayoutParams fire3Params =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The third flame gets no id because nothing is placed relative to it.
            ImageView fire3Image = new ImageView(context);
            try {
                fire3Image.setBackgroundResource(R.drawable.living_fire3_effect);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            fire3Params.addRule(RelativeLayout.RIGHT_OF, fire2ViewId);
            fire3Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fire3Params.bottomMargin = 10;
            addView(fire3Image, fire3Params);
            AnimationDrawable fire3Anim = (AnimationDrawable) fire3Image.getBackground();
            if (fire3Anim != null) {
                if (!fire3Anim.isRunning()) {
                    fire3Anim.start();

                }
            }
        }
        
        // 添加火焰数字1
        LayoutParams digit1Params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Each digit view shares its layout rule with a flame (digit 1 sits right of the X, like
        // fire1), so it takes the same slot and, being added later, draws on top of that flame.
        numberView1 = new ImageView(context);
        try {
            // num1Res is the parameter, a resource id, not the num1 field.
            numberView1.setBackgroundResource(num1Res);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        digit1Params.addRule(RelativeLayout.RIGHT_OF, fireViewId);
        digit1Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        digit1Params.bottomMargin = 10;
        addView(numberView1, digit1Params);
        AnimationDrawable digit1Anim = (AnimationDrawable) numberView1.getBackground();
        if (digit1Anim != null) {
            if (!digit1Anim.isRunning()) {
                digit1Anim.start();

                // 更新数字
                int time = 0;
                // Summing every frame's duration gives the time for one pass: frames of 100, 100
                // and 200 ms give 400 ms, after which the runnable is posted.
                for (int i = 0; i < digit1Anim.getNumberOfFrames(); i++) {
                    time += digit1Anim.getDuration(i);
                }

                // A new Handler binds to the calling thread's Looper, so this must run on a thread
                // that has one.
                Handler handler = new Handler();
                handler.postDelayed(new NumBgUpdateRunnable(this), time);
            }
        }

        // 添加火焰数字2
        LayoutParams digit2Params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numberView2 = new ImageView(context);
        try {
            numberView2.setBackgroundResource(num2Res);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Sitting right of fire1 puts digit 2 in the same slot as fire2.
        digit2Params.addRule(RelativeLayout.RIGHT_OF, fire1ViewId);
        digit2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        digit2Params.bottomMargin = 10;
        addView(numberView2, digit2Params);
        AnimationDrawable digit2Anim = (AnimationDrawable) numberView2.getBackground();
        if (digit2Anim != null) {
            if (!digit2Anim.isRunning()) {
                digit2Anim.start();

                // 更新数字
                int time = 0;
                for (int i = 0; i < digit2Anim.getNumberOfFrames(); i++) {
                    time += digit2Anim.getDuration(i);
                }

                Handler handler = new Handler();
                // Posted once the second digit's animation has played through one time, timed the
                // same way as for digit 1.
                handler.postDelayed(new GiftEffectUpdateRunnable(this), time);
            }
        }
        
        if (hasThird) {
            // 添加火焰数字3
            LayoutParams digit3Params =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            numberView3 = new ImageView(context);
            try {
                // The third digit uses a fixed drawable rather than an argument.
                numberView3.setBackgroundResource(R.drawable.living_num3_effect);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            digit3Params.addRule(RelativeLayout.RIGHT_OF, fire2ViewId);
            digit3Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            digit3Params.bottomMargin = 10;
            addView(numberView3, digit3Params);
            AnimationDrawable digit3Anim = (AnimationDrawable) numberView3.getBackground();
            if (digit3Anim != null) {
                if (!digit3Anim.isRunning()) {
                    digit3Anim.start();
    
                    // 更新数字
                    int time = 0;
                    for (int i = 0; i < digit3Anim.getNumberOfFrames(); i++) {
                        time += digit3Anim.getDuration(i);
                    }
                    Handler handler = new Handler();
                    // Posted after one pass of the third digit's animation.
                    handler.postDelayed(new GiftEffectUpdater(this), time);
                }
            }
        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each view's enter animation is replaced by its exit animation, and the new one gets no
        // listener, so the chain stops after two animations per view.
        if (animation == nameAnim) {
            nameAnim = AnimationUtils.loadAnimation(context, R.anim.from_down_to_up);
            nameText.startAnimation(nameAnim);
        }
        if (animation == emceeAnim) {
            emceeAnim = AnimationUtils.loadAnimation(context, R.anim.from_down_to_up);
            emceeText.startAnimation(emceeAnim);            
        }
        // The gift image runs scale_big in show and scale_small here.
        if (animation == giftAnim) {
            giftAnim = AnimationUtils.loadAnimation(context, R.anim.scale_small);
            giftImageView.startAnimation(giftAnim);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
    
    /**
     * Must be set before show, which reads giftBitmap only while it builds the image view.
     */
    public void setBitmap(Bitmap bitmap) {
        giftBitmap = bitmap;
    }
}
