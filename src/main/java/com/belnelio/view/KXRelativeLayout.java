package com.belnelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that tells its callback of each touch that starts on it, before the children
 * get that touch. The touch itself goes on to the children as usual.
 */
public class KXRelativeLayout extends RelativeLayout {
	private OnActionListener callback;

	public KXRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallBack(OnActionListener callback) {
		this.callback = callback;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && callback != null)
			callback.onAction();
		return super.onInterceptTouchEvent(event);
	}
}
