/*
 * A ListView that drags itself down by changing its own top margin. While its first row shows and
 * it sits at restMargin, a downward drag past the touch slop is intercepted, and each move then
 * shifts the margin by half the finger travel, capped at 0 and otherwise snapped back to
 * restMargin. On release or cancel it calls the HeaderRefreshListener if the margin passed half of
 * restMargin, then animates back to restMargin through SmoothOffsetListener. Its layout params
 * must be LinearLayout.LayoutParams, or the margin helpers throw ClassCastException.
 */
package com.belnelio.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nineoldandroids.animation.ValueAnimator;
import com.belnelio.R;

/**
 * 可下拉刷新
 * 
 * @ClassName: SmoothListView
 */

public class SmoothListView extends ListView {
	private HeaderRefreshListener refreshListener;
	private int touchSlop;
	/**
	 * Raw screen Y of the last down event, and after each handled move the last move, so drag
	 * deltas are measured per event.
	 */
	private int downY;
	private int restMargin;

	public SmoothListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		restMargin = getResources().getDimensionPixelSize(R.dimen.person_center_top_margin);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int currentY = 0;
		boolean result = false;
		currentY = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = currentY;
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw Y is used because the list itself moves as its margin changes, which would shift
			// view-relative coordinates mid-drag.
			if (currentY - downY > touchSlop) {
				if (getChildAt(0) != null) {
					if (getFirstVisiblePosition() == 0 && restMargin == getTopMargin()) {
						result = true;
					}
				}
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(event) || result;
	}

	public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
		this.refreshListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int moveY = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int deltaY = moveY - downY;
			Log.i("SmoothListView", "pull up!parent view move!   deltaY: " + deltaY);
			// Follows the finger at half speed: at margin -100, a 30 pixel move gives -100 + 15 =
			// -85.
			int newMargin = (int) (getTopMargin() + deltaY * 0.5);
			// Moves only when the new margin is above rest and either the list is already pulled
			// down or its first row sits fully at the top padding.
			if (newMargin > restMargin && (getTopMargin() > restMargin || (getFirstVisiblePosition() == 0
					&& getChildAt(0) != null && getChildAt(0).getTop() >= getPaddingTop()))) {
				if (newMargin > 0) {
					newMargin = 0;
					setTopMargin(newMargin);
				} else {
					setTopMargin(newMargin);
				}
			} else {
				newMargin = restMargin;
				setTopMargin(newMargin);
			}
			// Resets the reference point so the next move adds only its own delta.
			downY = moveY;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			newMargin = getTopMargin();
			if (newMargin > restMargin / 2) {
				if (refreshListener != null) {
					refreshListener.onHeaderRefresh();
				}
			}
			ValueAnimator va = ValueAnimator.ofInt(new int[] { newMargin, restMargin }).setDuration(500L);
			va.setInterpolator(new LinearInterpolator());
			va.addUpdateListener(new SmoothOffsetListener(this));
			va.start();
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	private int getTopMargin() {
		return ((LinearLayout.LayoutParams) getLayoutParams()).topMargin;
	}

	/**
	 * Writes the margin back through setLayoutParams so a new layout pass applies it; used for
	 * every drag step and every animation frame.
	 */
	final void setTopMargin(int topMargin) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
		params.topMargin = topMargin;
		setLayoutParams(params);
		invalidate();
	}
}
