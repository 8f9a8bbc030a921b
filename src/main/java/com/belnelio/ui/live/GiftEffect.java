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
     * Fixed ids let the RelativeLayout rules (BELOW, RIGHT_OF) refer to children added in code.
     * They must differ from each other within this layout.
     */
    private static int nameViewId = 100;
    private static int fireViewId = 200;
    private static int fire1ViewId = 300;
    private static int fire2ViewId = 400;
    private static int emceeViewId = 500;
    private boolean hasThird;
    private Bitmap giftBitmap;
    private ImageView giftImageView;
    private int giftId = 0;
    private ImageView numberView1;
    private ImageView numberView2;
    private ImageView numberView3;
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
     * Bound to the looper of the thread that creates the view.
     */
    Handler handler = new Handler();
    
    /**
     * Posted one second after show().
     */
    Runnable hideRunnable = new GiftEffectRunner(this);
    /**
     * Written only in show(), from its arguments.
     */
    int posX;
    int posY;
    private String packageName;
    
    public GiftEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Used by getIdentifier to find drawables named "num" plus a number.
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
        try {
            // num 7 looks up "num7". If no such drawable exists, getIdentifier returns 0 and
            // getDrawable throws Resources.NotFoundException, which is not caught. numberView1
            // must already exist from showFireEffects.
            Drawable background = getResources().getDrawable(getResources().getIdentifier("num" + num, "drawable", packageName));
            // setBackground exists only from API 16; older versions need setBackgroundDrawable.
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
        try {
            // Same lookup and preconditions as setNum1_bg, for the second digit view.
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
        try {
            // Same lookup and preconditions as setNum1_bg, for the third digit view;
            // showFireEffects creates that view only when hasThird is set.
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

    public final void show(int x, int y) {
        // Stacks the name box, the "to emcee" text and the gift image vertically. Each gets an
        // enter animation, with this view as the listener so its exit animation follows.
        LayoutParams param =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameText = new TextView(context);
        nameText.setBackgroundResource(R.drawable.boxbg);
        nameText.setText(giftName);
        nameText.setSingleLine();
        // A single line at most 120 pixels wide; longer names are cut with an ellipsis at the end.
        nameText.setMaxWidth(120);
        nameText.setEllipsize(TruncateAt.valueOf("END"));
        nameText.setId(nameViewId);
        // ARGB with full alpha.
        nameText.setTextColor(0xffffffa6);
        nameText.setTextSize(16f);
        nameText.setPadding(10, 1, 10, 1);
        param.topMargin = 10;
        param.leftMargin = 20;
        addView(nameText, param);

        nameAnim = AnimationUtils.loadAnimation(context, R.anim.from_up_to_down);
        nameText.startAnimation(nameAnim);
        // The listener is attached after startAnimation. The animation only begins on the next
        // draw, so its end is still reported.
        nameAnim.setAnimationListener(this);

        // 送给主播
        LayoutParams param1 =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        emceeText = new TextView(context);
        emceeText.setId(emceeViewId);
        emceeText.setText(getResources().getString(R.string.to_emcee));
        emceeText.setTextColor(getResources().getColor(R.color.white));
        emceeText.setTextSize(16f);
        param1.topMargin = 2;
        param1.leftMargin = 25;
        // The emcee text sits below the name box and the gift image below the emcee text; both
        // rules depend on the fixed ids.
        param1.addRule(RelativeLayout.BELOW, nameViewId);
        addView(emceeText, param1);

        emceeAnim = AnimationUtils.loadAnimation(context, R.anim.from_up_to_down);
        emceeText.startAnimation(emceeAnim);
        emceeAnim.setAnimationListener(this);

        LayoutParams param2 =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        giftImageView = new ImageView(context);
        // Without setBitmap, the image view stays empty but still animates.
        if (giftBitmap != null) {
            giftImageView.setImageBitmap(giftBitmap);
        }
        param2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param2.addRule(RelativeLayout.BELOW, emceeViewId);
        param2.topMargin = 10;
        addView(giftImageView,param2);
        
        giftAnim = AnimationUtils.loadAnimation(context, R.anim.scale_big);
        giftImageView.startAnimation(giftAnim);
        giftAnim.setAnimationListener(this);
        
        posX = x;
        posY = y;
        handler.postDelayed(hideRunnable, 1000l);
    }
    
    // 显示火焰效果
    public final void showFireEffects(int num1, int num2) {
        // 添加“X”图片
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView image = new ImageView(context);
        image.setId(fireViewId);
        image.setImageResource(R.drawable.x);
        // 80 dp converted to pixels, e.g. 80 × 2.0 density = 160 px. It is read from the
        // application's resources.
        param.leftMargin = (int) (80 * BelneLioApplication.getInstance().getResources().getDisplayMetrics().density);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); 
        param.bottomMargin = 10;
        addView(image, param);

        // 添加火焰1
        LayoutParams param1 =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView image1 = new ImageView(context);
        image1.setId(fire1ViewId);
        try {
            image1.setBackgroundResource(R.drawable.living_fire1_effect);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        param1.addRule(RelativeLayout.RIGHT_OF, fireViewId);
        param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param1.bottomMargin = 10;
        addView(image1, param1);
        // The fire drawables must be AnimationDrawable, otherwise ClassCastException. If loading
        // failed with an out-of-memory error, the background is null and starting is skipped.
        AnimationDrawable anim1 = (AnimationDrawable) image1.getBackground();
        if (anim1 != null) {
            if (!anim1.isRunning()) {
                anim1.start();
            }
        }

        LayoutParams param2 =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView image2 = new ImageView(context);
        image2.setId(fire2ViewId);
        try {
            image2.setBackgroundResource(R.drawable.living_fire2_effect);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        param2.addRule(RelativeLayout.RIGHT_OF, fire1ViewId);
        param2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param2.bottomMargin = 10;
        addView(image2, param2);
        AnimationDrawable anim2 = (AnimationDrawable) image2.getBackground();
        if (anim2 != null) {
            if (!anim2.isRunning()) {
                anim2.start();
            }
        }
        
        if (hasThird) {
            // 添加火焰3
            LayoutParams param7 =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ImageView image3 = new ImageView(context);
            // fire3 gets no id because nothing is positioned relative to it.
            try {
                image3.setBackgroundResource(R.drawable.living_fire3_effect);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            param7.addRule(RelativeLayout.RIGHT_OF, fire2ViewId);
            param7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param7.bottomMargin = 10;
            addView(image3, param7);
            AnimationDrawable anim3 = (AnimationDrawable) image3.getBackground();
            if (anim3 != null) {
                if (!anim3.isRunning()) {
                    anim3.start();

                }
            }
        }
        
        // 添加火焰数字1
        LayoutParams param3 =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numberView1 = new ImageView(context);
        try {
            // num1 is the parameter, a resource id, not the field.
            numberView1.setBackgroundResource(num1);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        param3.addRule(RelativeLayout.RIGHT_OF, fireViewId);
        param3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param3.bottomMargin = 10;
        addView(numberView1, param3);
        AnimationDrawable anim3Num = (AnimationDrawable) numberView1.getBackground();
        if (anim3Num != null) {
            if (!anim3Num.isRunning()) {
                anim3Num.start();

                // 更新数字
                int time = 0;
                // The sum of all frame durations is one pass of the animation, e.g. 10 frames ×
                // 100 ms = 1000 ms. The runnable is posted after that pass.
                for (int i = 0; i < anim3Num.getNumberOfFrames(); i++) {
                    time += anim3Num.getDuration(i);
                }

                // A new Handler on the calling thread's looper that shadows the field, so these
                // posts are not queued on the field's handler.
                Handler handler = new Handler();
                handler.postDelayed(new NumBgUpdateRunnable(this), time);
            }
        }

        // 添加火焰数字2
        LayoutParams param4 =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numberView2 = new ImageView(context);
        try {
            numberView2.setBackgroundResource(num2);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        param4.addRule(RelativeLayout.RIGHT_OF, fire1ViewId);
        param4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param4.bottomMargin = 10;
        addView(numberView2, param4);
        AnimationDrawable anim4Num = (AnimationDrawable) numberView2.getBackground();
        if (anim4Num != null) {
            if (!anim4Num.isRunning()) {
                anim4Num.start();

                // 更新数字
                int time = 0;
                for (int i = 0; i < anim4Num.getNumberOfFrames(); i++) {
                    time += anim4Num.getDuration(i);
                }

                Handler handler = new Handler();
                // Posted after one full pass of the second digit's frames.
                handler.postDelayed(new GiftEffectUpdateRunnable(this), time);
            }
        }
        
        // Only when setbThird(true) was called before this method.
        if (hasThird) {
            // 添加火焰数字3
            LayoutParams param6 =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            numberView3 = new ImageView(context);
            try {
                // The third digit uses a fixed resource, not a parameter.
                numberView3.setBackgroundResource(R.drawable.living_num3_effect);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            param6.addRule(RelativeLayout.RIGHT_OF, fire2ViewId);
            param6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            param6.bottomMargin = 10;
            addView(numberView3, param6);
            AnimationDrawable anim6Num = (AnimationDrawable) numberView3.getBackground();
            if (anim6Num != null) {
                if (!anim6Num.isRunning()) {
                    anim6Num.start();
    
                    // 更新数字
                    int time = 0;
                    for (int i = 0; i < anim6Num.getNumberOfFrames(); i++) {
                        time += anim6Num.getDuration(i);
                    }
                    Handler handler = new Handler();
                    // Posted after one full pass of the third digit's frames.
                    handler.postDelayed(new GiftEffectUpdater(this), time);
                }
            }
        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Each enter animation is followed by its exit animation. The exit animations get no
        // listener and replace the fields, so this runs once per view.
        if (animation == nameAnim) {
            nameAnim = AnimationUtils.loadAnimation(context, R.anim.from_down_to_up);
            nameText.startAnimation(nameAnim);
        }
        if (animation == emceeAnim) {
            emceeAnim = AnimationUtils.loadAnimation(context, R.anim.from_down_to_up);
            emceeText.startAnimation(emceeAnim);            
        }
        if (animation == giftAnim) {
            giftAnim = AnimationUtils.loadAnimation(context, R.anim.scale_small);
            giftImageView.startAnimation(giftAnim);
        }

    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }
    
    @Override
    public void onAnimationStart(Animation arg0) {
    }
    
    public void setBitmap(Bitmap bitmap) {
        giftBitmap = bitmap;
    }
}
