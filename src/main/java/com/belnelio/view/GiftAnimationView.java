/*
 * Full-screen view that animates a gift image, optionally with its count drawn as digit images.
 * loadGiftImage fetches the image asynchronously through Universal Image Loader, using a callback
 * that holds this view. startAnimation builds GiftHolder entries from the bitmap field and moves
 * the first one to the upper center. For counts above one, it then scatters up to ten copies
 * across the width while they fall and fade. Animator updates call invalidate, and onDraw picks
 * one of three modes from the cleared and drawAll flags, which the static helpers set.
 */
package com.belnelio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.anim.GiftHolder;
import com.belnelio.anim.GiftXYWHHolder;
import com.belnelio.anim.XYWHHolder;
import com.belnelio.util.Logger;

import java.util.ArrayList;
import java.util.Collection;

public class GiftAnimationView extends View implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Source of every gift drawable; createGiftHolder reads it, so it must be set before
     * startAnimation runs.
     */
    Bitmap bitmap;
    OnDoneListener animationEndListener;
    Logger logger = Logger.getInstance();
    private int giftNumber;
    private String imageUrl;
    
    /************Animation Related**************/
    public final ArrayList<GiftHolder> giftHolders = new ArrayList<GiftHolder>();
    AnimatorSet animatorSet = new AnimatorSet();
    /**
     * When true, onDraw paints every holder's gift without digits instead of only the first holder
     * with its digits.
     */
    boolean drawAll = false;
    int screenWidth, screenHeight;
    float startX, startY;
    private float density;
    
    private static DisplayImageOptions displayOptions;
    
    int giftWidth, giftHeight;
    /**
     * Base step in milliseconds for the staggered scatter timings in startAnimation.
     */
    long duration = 100;
    /**
     * One-shot flag: the next onDraw handles it and then resets it.
     */
    boolean cleared = false;
    int count;
    
    public GiftAnimationView(Context context, String imageUrl, int number, float startX, float startY, int giftWidth, int giftHeight){
    	super(context);
    	// The options are static but rebuilt for each new view. A failed load shows the bundled
    	// default gift image, and results are cached in memory and on disk.
    	displayOptions = new DisplayImageOptions.Builder()
    		.showImageOnFail(R.drawable.gift_default)
    		.cacheInMemory()
    		.cacheOnDisc()
    		.build();
    	// Example: 25 gifts give count 10 and 3 gifts give 3; a count of 0 or 1 means no copies
    	// are scattered.
    	this.count = (number > 9) ? 10 : number;
    	this.giftNumber = number;
    	this.imageUrl = imageUrl;
    	this.startX = startX;
    	this.startY = startY;
    	density = this.getContext().getResources().getDisplayMetrics().density;
    	screenWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
    	screenHeight = this.getContext().getResources().getDisplayMetrics().heightPixels;
    	this.giftWidth = giftWidth;
    	this.giftHeight = giftHeight;
    }
    
    static void enableDrawAll(GiftAnimationView view){
    	view.drawAll = true;
    }
    
    static void markCleared(GiftAnimationView view){
    	view.cleared = true;
    }
    
    public void setOnAnimationEndListener(OnDoneListener listener){
    	this.animationEndListener = listener;
    }
    
    /**
     * Every frame of an animator this view listens to triggers a redraw with the holders' current
     * values.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
    	this.invalidate();
    }
    
    /**
     * Treats x and y as the gift's center, stores its top-left corner, and appends the holder to
     * giftHolders, so the first call creates index 0. With withNumber, the gift count is split
     * into digit drawables shown beside the gift.
     */
    final GiftHolder createGiftHolder(float x, float y, int width, int height, boolean withNumber){
    	Drawable giftDrawable = new BitmapDrawable(this.getResources(), bitmap);
    	giftDrawable.setBounds(0, 0, width, height);
    	
    	GiftHolder holder = new GiftHolder(giftDrawable);
    	if(withNumber){
    		// Digits are stored least significant first: 123 gives [3, 2, 1], so index 0 is the
    		// units digit. Counts of 0 or less, or of 1000 and up, yield no digits and no
    		// multiplication sign.
    		ArrayList<Integer> numbers = new ArrayList<Integer>();
        	int number = giftNumber;
        	if(number > 0){
			    if(number < 10) {
			        numbers.add(number);
			    } else if(number < 100) {
			        int tens = number / 10;
			        int bits = number % 10;
			        numbers.add(bits);
			        numbers.add(tens);
			    } else if(number < 1000) {
			        int hundreds = number / 100;
			        int tens = (number % 100) / 10;
			        int bits = (number % 100) % 10;
			        numbers.add(bits);
			        numbers.add(tens);
			        numbers.add(hundreds);
			    }
        	}
        	
        	if(numbers.size() > 0){
        		// The multiplication sign and each digit are shown at half their intrinsic size.
        		Drawable xDrawable = this.getResources().getDrawable(R.drawable.x);
        		xDrawable.setBounds(0, 0, xDrawable.getIntrinsicWidth() / 2, xDrawable.getIntrinsicHeight() / 2);
        		holder.setSurplusDrawable(xDrawable);
        		
        		// Digit images are looked up by name; for example, units digit 3 resolves the
        		// drawable named num3.
        		int nID = this.getResources().getIdentifier("num" + numbers.get(0) , "drawable", this.getContext().getPackageName());
        		Drawable bitsDrawable = this.getResources().getDrawable(nID);
        		bitsDrawable.setBounds(0, 0, bitsDrawable.getIntrinsicWidth() / 2, bitsDrawable.getIntrinsicHeight() / 2);
            	holder.setBitsDrawable(bitsDrawable);
        	}
        	
        	if(numbers.size() > 1){
        		int nID = this.getResources().getIdentifier("num" + numbers.get(1) , "drawable", this.getContext().getPackageName());
        		Drawable tensDrawable = this.getResources().getDrawable(nID);
        		tensDrawable.setBounds(0, 0, tensDrawable.getIntrinsicWidth() / 2, tensDrawable.getIntrinsicHeight() / 2);
            	holder.setTenDrawable(tensDrawable);
        	}
        	
        	if(numbers.size() > 2){
        		int nID = this.getResources().getIdentifier("num" + numbers.get(2) , "drawable", this.getContext().getPackageName());
        		Drawable hundredDrawable = this.getResources().getDrawable(nID);
        		hundredDrawable.setBounds(0, 0, hundredDrawable.getIntrinsicWidth() / 2, hundredDrawable.getIntrinsicHeight() / 2);
            	holder.setHundredDrawable(hundredDrawable);
        	}
    	}
    	holder.setWidth(width);
    	holder.setHeight(height);
    	holder.setX(x - width / 2);
    	holder.setY(y - height / 2);
    	giftHolders.add(holder);
    	
    	return holder;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	// Fills with a fully transparent color once, then resets the flag so later frames draw
    	// normally.
    	if(cleared){
    		cleared = false;
    		canvas.drawARGB(0, 0, 0, 0);
    	} else if(drawAll){
    		for(int i = 0; i < giftHolders.size(); i++){
    			GiftHolder holder = giftHolders.get(i);
    			canvas.save();
    			canvas.translate(holder.getX(), holder.getY());
    			holder.getGiftDrawable().draw(canvas);
    			canvas.restore();
    		}
    	} else if(giftHolders.size() > 0){
    		// Normal mode draws only the first holder, the one created with withNumber, together
    		// with its digits.
    		GiftHolder holder = giftHolders.get(0); 
			canvas.save();
			canvas.translate(holder.getX(), holder.getY());
			holder.getGiftDrawable().draw(canvas);
			canvas.restore();
			
			/*********************Now draw numbers***************************************/
			/** draw count **/
			int offset = 0;
			Drawable xDrawable = holder.getSurplusDrawable();
			if(null != xDrawable){
				offset = xDrawable.getBounds().width();
				canvas.save();
				canvas.translate(holder.getX() + holder.getWidth() / 2.0F, holder.getY() + holder.getHeight() / 2.0F);
				xDrawable.draw(canvas);
				canvas.restore();
			}
			
			Drawable hundredDrawable = holder.getHundredDrawable();
			if(null != hundredDrawable){
				canvas.save();
				canvas.translate(holder.getX() + holder.getWidth() / 2.0F + offset, holder.getY() + holder.getHeight() / 2.0F);
				hundredDrawable.draw(canvas);
				canvas.restore();
				offset += hundredDrawable.getBounds().width();
			}
			
			Drawable tenDrawable = holder.getTenDrawable();
			if(null != tenDrawable){
				canvas.save();
				canvas.translate(holder.getX() + holder.getWidth() / 2.0F + offset, holder.getY() + holder.getHeight() / 2.0F);
				tenDrawable.draw(canvas);
				canvas.restore();
				offset += tenDrawable.getBounds().width();
			} 
			
			Drawable bitsDrawable = holder.getBitsDrawable();
			if(null != bitsDrawable){
				canvas.save();
				canvas.translate(holder.getX() + holder.getWidth() / 2.0F + offset, holder.getY() + holder.getHeight() / 2.0F);
				bitsDrawable.draw(canvas);
				canvas.restore();
			}
    	}
    }
    
    public final void loadGiftImage(){
    	// A null or empty URL only logs an error; no load starts and the bitmap stays unset.
    	if(this.imageUrl == null || this.imageUrl.equals("")){
    		logger.error("image url is null");
    		return;
    	}
    	
    	String giftImageID = this.imageUrl;
    	ImageLoader imageLoader = ImageLoader.getInstance();
    	// The load is asynchronous, and its result goes to GiftBitmapCallback, which holds this
    	// view.
    	imageLoader.loadImage(giftImageID, displayOptions, new GiftBitmapCallback(this));
    }
    
    // The numbered gift moves to the top first; with several gifts the copies then
    // spread out horizontally while falling and fading out.
    static void startAnimation(GiftAnimationView view){
    	// Index 0 is the numbered gift at the start position, and copies follow at indices 1 to
    	// count; the scatter loop relies on this order.
    	view.createGiftHolder(view.startX, view.startY, view.giftWidth, view.giftHeight, true);
    	if(view.count > 1){
    		for(int i = 0; i < view.count; i++){
    			view.createGiftHolder(view.screenWidth / 2 - view.giftWidth / 2, view.screenHeight / 5, view.giftWidth, view.giftHeight, false);
    		}
    	}
    	// The target top-left keeps the gift's size and centers it horizontally at a fifth of the
    	// screen height.
    	XYWHHolder target = new XYWHHolder(view.screenWidth / 2 - view.giftHolders.get(0).getWidth() / 2.0F, view.screenHeight / 5,
    			view.giftHolders.get(0).getWidth(), view.giftHolders.get(0).getHeight());
    	ValueAnimator moveAnimator = ObjectAnimator.ofObject(new GiftXYWHHolder(view.giftHolders.get(0)), "xYWH",
    			new XYWHEvaluator(view, view.screenWidth / 2 - view.giftHolders.get(0).getX()), new Object[]{target});
    	// The move lasts one second, drives redraws, and has GiftAnimationEndListener attached to
    	// its end.
    	moveAnimator.setDuration(1000L);
    	moveAnimator.addUpdateListener(view);
    	moveAnimator.addListener(new GiftAnimationEndListener(view));
    	if(view.count > 1){
    		Collection<Animator> scatterAnimators = new ArrayList<Animator>();
    		AnimatorSet scatterSet = new AnimatorSet();
    		// The slot width uses integer division: 1080 px and 10 copies give 108, so copy i
    		// lands centered at i * 108 - 54, running from 54 to 1026.
    		float everyWidth = view.screenWidth / view.count;
    		view.logger.debug("everyW: " + everyWidth);
    		for(int i = 1; i < view.count + 1; i++){
    			float x = i * everyWidth - everyWidth / 2.0F;
    			float y = view.screenHeight / 5;
    			view.logger.debug("x: " + x + "; y: " + y);
    			AnimatorSet itemSet = new AnimatorSet();
    			GiftHolder holder = view.giftHolders.get(i);
    			// count / 2 is integer division before ceil, so count 10 has middle 5. Copy 1
    			// waits 400 - 400 + 100 = 100 ms, copy 5 waits 500 ms and copy 10 waits 0 ms. Each
    			// slide lasts 100 ms per step of distance from the middle, plus 100 ms.
    			long delay = (long) ((Math.ceil(view.count / 2) - 1.0) * view.duration
    					- view.duration * Math.abs(Math.ceil(view.count / 2) - i)) + 100L;
    			ObjectAnimator xAnimator = ObjectAnimator.ofFloat(holder, "x", new float[]{view.screenWidth / 2 - holder.getWidth() / 2.0F,
    					x - holder.getWidth() / 2.0F})
    					.setDuration((long) (view.duration * Math.abs(Math.ceil(view.count / 2) - i)) + 100L);
    			// Falls 200 px from the copy's current y over three times the slide's distance
    			// term plus 100 ms; the fade shares this duration.
    			ObjectAnimator yAnimator = ObjectAnimator.ofFloat(holder, "y", new float[]{holder.getY(), holder.getY() + 200.0F})
    					.setDuration((long) (view.duration * Math.abs(Math.ceil(view.count / 2) - i) * 3.0) + 100L);
    			yAnimator.setStartDelay(delay);
    			ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(holder, "alpha", new float[]{1.0F, 0.0F})
    					.setDuration((long) (view.duration * Math.abs(Math.ceil(view.count / 2) - i) * 3.0) + 100L);
    			// Only the last copy's animators get this view and a GiftAnimationClearListener attached.
    			if(i == view.count){
    				xAnimator.addUpdateListener(view);
    				yAnimator.addUpdateListener(view);
    				yAnimator.addListener(new GiftAnimationClearListener(view));
    			}
    			// For each copy, the horizontal slide runs first, then the fall and fade run
    			// together.
    			itemSet.play(xAnimator).before(yAnimator);
    			itemSet.play(yAnimator).with(alphaAnimator);
    			scatterAnimators.add(itemSet);
    		}
    		scatterSet.playTogether(scatterAnimators);
    		// The scatter starts only after the move to the top has finished.
    		view.animatorSet.playSequentially(moveAnimator, scatterSet);
    	} else {
    		view.animatorSet.play(moveAnimator);
    	}
    	view.animatorSet.start();
    }
}
