/*
 * ViewPager that takes over a touch stream once the finger moves more than 3 px horizontally from
 * the last recorded x.
 */
package com.belnelio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {
    private float lastX;

    public ScrollViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public ScrollViewPager(Context context){
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        boolean ret = super.onInterceptTouchEvent(event);
        // lastX updates on down and on each small move, so the threshold is measured from the
        // latest position. Example: down at 100, then a move to 104, intercepts.
        if(event.getAction() != MotionEvent.ACTION_DOWN && Math.abs(event.getX() - lastX) > 3) {
            ret = true;
        } else {
            lastX = event.getX();
        }
        return ret;
    }
}
