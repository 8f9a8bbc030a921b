/*
 * ImageView that plays an animated GIF drawable only while it is attached to a window.
 * setImageDrawable remembers the latest GifDrawable, attaching starts it and detaching stops it.
 */
package com.belnelio.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belnelio.util.Logger;

import pl.droidsonroids.gif.GifDrawable;

public class GifImageView extends ImageView{
	private GifDrawable gifDrawable = null;

	public GifImageView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		if(null != gifDrawable){
			gifDrawable.start();
		}
	}
	
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        if(null != gifDrawable){
        	gifDrawable.stop();
        }
    }
	
	/**
	 * A GifDrawable that replaces an earlier one stops the earlier one first. Any other drawable
	 * leaves the stored GIF reference unchanged, so attach and detach still start and stop that
	 * GIF.
	 */
	public void setImageDrawable(final Drawable drawable){
        super.setImageDrawable(drawable);
        if(drawable instanceof GifDrawable){
            if(null != gifDrawable){
            	Logger.getInstance().debug("the pre drawable is not null");
            	gifDrawable.stop();
            }
            gifDrawable = (GifDrawable)drawable;
        }
    }
}
