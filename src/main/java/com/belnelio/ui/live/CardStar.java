/*
 * Draws a row of star images from a score counted in half stars, rebuilding its children on each
 * call to showStars.
 */
package com.belnelio.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnelio.R;

/**
 * 星星显示
 */
public class CardStar extends LinearLayout {
    private Context context;

    public CardStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    // 显示等级
    public final void showStars(int showsStar) {
        // Clearing first makes repeated calls replace the stars rather than add to them.
        removeAllViews();
        // Each two units make one full star and an odd remainder adds a half star: 7 gives three
        // full stars and one half star, and 0 gives an empty row.
        int starLevel = showsStar / 2;
        int needHalfStar = showsStar % 2;

        for (int i = 0; i < starLevel; i++) {
            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView star = new ImageView(context);
            // The 2 is in pixels, not dp.
            linearParam.leftMargin = 2;
            star.setLayoutParams(linearParam);
            star.setBackgroundResource(R.drawable.star);
            addView(star);
        }

        if (needHalfStar != 0) {
            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView star = new ImageView(context);
            linearParam.leftMargin = 2;
            star.setLayoutParams(linearParam);
            star.setBackgroundResource(R.drawable.star_half);
            addView(star);
        }
    }
}
