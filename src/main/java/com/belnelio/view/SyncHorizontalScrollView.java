/*
 * Horizontal scroll view that shows or hides left and right arrow images according to scroll
 * position, comparing the content width with the screen width. setSomeParam supplies the content
 * view, both arrows and the activity. It must run before any scroll, since onScrollChanged
 * dereferences the activity.
 */
package com.belnelio.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View contentView;
	private Activity activity;
	private int screenWidth = 0 ;

	private ImageView leftArrow;
	private ImageView rightArrow;

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SyncHorizontalScrollView(Context context){
		super(context);
	}
	
	public void setSomeParam(View contentView, ImageView leftArrow, ImageView rightArrow, Activity activity) {
		this.activity =activity;
		this.contentView = contentView;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		
		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The arrows stay unchanged while the activity is finishing or any of the views is
		// missing.
		if(!this.activity.isFinishing() && (null != this.contentView) && (null != this.rightArrow) && (null != this.leftArrow)){
			if (contentView.getWidth() <= screenWidth) {
				leftArrow.setVisibility(GONE);
				rightArrow.setVisibility(GONE);
			} else {
				if (l == 0) {
					leftArrow.setVisibility(GONE);
					rightArrow.setVisibility(VISIBLE);
				} else if (contentView.getWidth() - l == screenWidth) {
					leftArrow.setVisibility(VISIBLE);
					rightArrow.setVisibility(GONE);
				} else {
					leftArrow.setVisibility(VISIBLE);
					rightArrow.setVisibility(VISIBLE);
				}
			}
		}
	}
}
