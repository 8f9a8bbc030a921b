/*
 * Shows a row of page-indicator dots. setPointCount rebuilds the dots with the first one selected,
 * and setPointSelected moves the selected image to another dot, tracking the current one in
 * selectedIndex.
 */
package com.belnelio.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnelio.R;

/**
 * 观看直播滚动指示图
 */
public class LivingPoint extends LinearLayout {
    private Context context;
    private int selectedIndex;

    public LivingPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 设置个数
     */
    public final void setPointCount(int counts) {
        removeAllViews();
        // With zero or one page the row is cleared and made invisible, which still keeps its space
        // in the layout.
        if (counts <= 1) {
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (int i = 0; i < counts; i++) {
            LinearLayout.LayoutParams linearParam =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView imageView = new ImageView(context);
            // Only dots after the first get the gap, so n dots have n - 1 gaps.
            if (i != 0) {
                linearParam.leftMargin =
                        getResources().getDimensionPixelSize(R.dimen.point_gap);
            }
            imageView.setLayoutParams(linearParam);
            int resid = R.drawable.homepage_point_select;
            if (i != 0) {
                resid = R.drawable.homepage_point;
            }
            imageView.setBackgroundResource(resid);

            // The selection restarts at dot 0 to match the first dot's selected image.
            selectedIndex = 0;
            addView(imageView);
        }
    }

    /**
     * 设置被选中的点
     */
    public void setPointSelected(int id) {
        ImageView currentImageView = (ImageView) getChildAt(id);
        // An index with no child is ignored and leaves the selection unchanged.
        if (currentImageView != null) {
            currentImageView.setBackgroundResource(R.drawable.homepage_point_select);
            ((ImageView) getChildAt(selectedIndex)).setBackgroundResource(R.drawable.homepage_point);
            selectedIndex = id;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as not handled and skips LinearLayout's own handling, while other keys
        // go to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
