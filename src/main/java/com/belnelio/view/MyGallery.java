/*
 * Gallery that dampens horizontal flings: onFling passes on a quarter of the horizontal velocity,
 * so 2000 becomes 500.
 */
package com.belnelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {
	
	public MyGallery(Context context){
		super(context);
	}
	
	public MyGallery(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	    velocityX = velocityX / 4.0f;
	    return super.onFling(e1, e2, velocityX , velocityY);
	}
}
