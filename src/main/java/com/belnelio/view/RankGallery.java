/*
 * Gallery that replaces any fling faster than a density-scaled threshold with a fixed horizontal
 * velocity of 200 in the same direction. Strong flings all scroll alike, and slower ones pass
 * through unchanged.
 */
package com.belnelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class RankGallery extends Gallery {
	private float density;
	/**
	 * 20 dp converted to pixels and rounded: density 2.0 gives 40 and density 1.5 gives 30.
	 */
	private int flingThreshold ;
	
	public RankGallery(Context context){
		super(context);
		density = this.getResources().getDisplayMetrics().density;
        flingThreshold = (int)(20 * density + 0.5f);		
	}
	
	public RankGallery(Context context, AttributeSet attrs){
		super(context, attrs);
		density = this.getResources().getDisplayMetrics().density;
        flingThreshold = (int)(20 * density + 0.5f);		
	}
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if(velocityX > flingThreshold){
			return super.onFling(e1, e2, 200f, velocityY);
		}else if(velocityX < -flingThreshold){
			return super.onFling(e1, e2, -200f, velocityY);
		} else {
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}
}
