/*
 * View that shows one image at a time from a list of frames, each placed so its bitmap covers the
 * view. Images come from the shared ImageCache or are loaded on background threads by
 * ImageLoadTask, which receives this view. addFrame scales a loaded bitmap, caches it and appends
 * a frame. The first draw that has a frame starts a MoveLoopRunnable thread. The running and
 * paused flags, set by stop, stopMove and startMove, are volatile so other threads see the
 * changes.
 */
package com.belnelio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.emecc.SpriteFrame;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.ImageCache;
import com.belnelio.util.Logger;

import java.util.ArrayList;

public class MoveImageView extends View {
	Logger logger = Logger.getInstance();
	int speed = 3;
	private float scaleFactor = 1.2f;
	
	int viewWidth;
	/**
	 * viewWidth stays 0 until setDisplaySize. Call setDisplaySize before setUrls, because the
	 * aspect test divides by both sizes. With width 0 every bitmap counts as wider.
	 */
	int viewHeight = 300;
	
	volatile boolean running = true;
	volatile boolean paused = true; 
	// true until the move loop thread has been started
	private boolean threadStarted = true;
	int currentIndex;
	
	ArrayList<SpriteFrame> images = new ArrayList<SpriteFrame>();
	
	Handler handler = new MoveImageHandler(this);
	
	public final void setDisplaySize(int width, int height){
		this.viewHeight = height;
		this.viewWidth = width;
	}
	
	public MoveImageView(Context context, AttributeSet attrs){
		super(context, attrs);
		images.clear();
	}
	
	public MoveImageView(Context context){
		super(context);
		images.clear();
	}
	
	public void setUrls(ArrayList<String> photoUrls){
		// A null or empty list does nothing.
		if(photoUrls == null || photoUrls.size() <= 0) return;
		
		for(int i = 0; i < photoUrls.size(); i++){
			String imageUrl = photoUrls.get(i);
			imageUrl = CommonUtils.nullIfEmpty(imageUrl);
			// Cached bitmaps are used as they are, with no scaling; they are only offset according
			// to the aspect test below.
			Bitmap bitmap = ImageCache.getInstance().get(imageUrl);
			if(bitmap != null){
				logger.info("fetch image from memory cache");
				if(bitmap != null && imageUrl != null){
					int width = bitmap.getWidth(); 
					int height = bitmap.getHeight();
					// calculate how to covert
					boolean wider = (float)width / (float)height > (float)viewWidth / (float)viewHeight;
					if(wider){
						int offsetX = (bitmap.getWidth() - viewWidth) / 2;
						int offsetY = (viewHeight - height) / 2;
						SpriteFrame spriteFrame = new SpriteFrame(bitmap, -offsetX, offsetY, offsetX, 1, imageUrl);
						images.add(spriteFrame);
					} else {
						int offsetY = (bitmap.getHeight() - viewHeight) / 2;
						int offsetX = (viewWidth - width) / 2;
						SpriteFrame spriteFrame = new SpriteFrame(bitmap, offsetX, -offsetY, offsetY, 0, imageUrl);
						images.add(spriteFrame);
					}
					this.invalidate();
				} else {
					logger.error("bitmap is null");
				}
			} else {
				// On a cache miss, the image is loaded on the application's executor.
				BelneLioApplication.getInstance().getExecutor().execute(new Thread(new ImageLoadTask(this, imageUrl)));
			}
		}
	}
	
	public void setUrls(String[] photoUrls){
		// Unlike the list overload, this skips the cache and starts one new thread per URL.
		for(int i = 0; i < photoUrls.length; i++){
			String imageUrl = photoUrls[i];
			imageUrl = CommonUtils.nullIfEmpty(imageUrl);
			(new Thread(new ImageLoadTask(this, imageUrl))).start();;
		}
	}
	
	// Scales a loaded bitmap to cover the view, caches it and adds it as a frame
	static void addFrame(MoveImageView view, Bitmap bitmap, String imageUrl){
		if(bitmap != null && imageUrl != null){
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			boolean wider = (float)width / (float)height > (float)view.viewWidth / (float)view.viewHeight;
			if(wider){
				// Wider bitmaps are scaled to the view height, keeping their aspect ratio.
				// Example: 800x400 in a 400x300 view becomes 600x300 with offsetX 100, so the
				// frame starts at x -100 and 100 is also passed as the fourth argument.
				if(height != view.viewHeight){
					Bitmap scaled;
					try{
						scaled = Bitmap.createScaledBitmap(bitmap, view.viewHeight * width / height, view.viewHeight, false);
						// The original is recycled only when a new bitmap was made, since
						// createScaledBitmap can return the same object.
						if(scaled != bitmap){
							bitmap.recycle();
						}
					}catch(OutOfMemoryError e){
						view.logger.error("Can't create new bitmap. Not enough memory.");
						e.printStackTrace();
						scaled = bitmap;
					}
					ImageCache.getInstance().put(imageUrl, scaled);
					int offsetX = (scaled.getWidth() - view.viewWidth) / 2;
					SpriteFrame spriteFrame = new SpriteFrame(scaled, -offsetX, 0, offsetX, 1, imageUrl);
					view.images.add(spriteFrame);
				} else {
					int offsetX = (bitmap.getWidth() - view.viewWidth) / 2;
					int offsetY = (view.viewHeight - height) / 2;
					ImageCache.getInstance().put(imageUrl, bitmap);
					SpriteFrame spriteFrame = new SpriteFrame(bitmap, -offsetX, offsetY, offsetX, 1, imageUrl);
					view.images.add(spriteFrame);
				}
			} else if(width != view.viewWidth){
				Matrix matrix = new Matrix();
				float scale = (float)view.viewWidth / width;
				matrix.setScale(scale, scale);
				Bitmap scaled;
				try{
					scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
					if(scaled != bitmap){
						bitmap.recycle();
					}
				}catch(OutOfMemoryError e){
					view.logger.error("Can't create new bitmap. Not enough memory.");
					e.printStackTrace();
					scaled = bitmap;
				}
				int offsetY = (scaled.getHeight() - view.viewHeight) / 2;
				ImageCache.getInstance().put(imageUrl, scaled);
				SpriteFrame spriteFrame = new SpriteFrame(scaled, 0, -offsetY, offsetY, 0, imageUrl);
				view.images.add(spriteFrame);
			} else {
				int offsetY = (bitmap.getHeight() - view.viewHeight) / 2;
				int offsetX = (view.viewWidth - width) / 2;
				ImageCache.getInstance().put(imageUrl, bitmap);
				SpriteFrame spriteFrame = new SpriteFrame(bitmap, offsetX, -offsetY, offsetY, 0, imageUrl);
				view.images.add(spriteFrame);
			}
		} else {
			view.logger.error("bitmap is null");
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		if(images.size() > 0){
			// Keeps the index in range if frames were removed: with 3 frames, index 5 draws frame
			// 2.
			if(images.size() < (currentIndex + 1)){
				currentIndex = images.size() - 1;
			}
			SpriteFrame spriteFrame = images.get(currentIndex);
			canvas.drawBitmap(spriteFrame.getBitmap(), spriteFrame.getOffsetX(), spriteFrame.getOffsetY(), null);
			// Runs only on the first draw that has frames; the flag then turns false, so the loop
			// thread starts once.
			if(threadStarted) {
				Thread thread = new Thread(new MoveLoopRunnable(this, (byte) 0));
				thread.start();
				threadStarted = !threadStarted;
			}
		}
	}

	/**
	 * Ends the loop by clearing running and pausing it, and drops every frame so onDraw draws
	 * nothing.
	 */
	public final void stop() {
		this.running = false;
		this.paused = true;
		this.images.clear();
	}

	public final void stopMove() {
		this.paused = true;
	}

	public final void startMove() {
		this.paused = false;
	}
}
