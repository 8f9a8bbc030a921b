package com.belnelio.ui.live;

import android.support.v4.view.ViewPager;

/**
 * Keeps the emotion pager's current page index and its dot indicator in step with the selected
 * page. Only the scroll callbacks are left empty.
 */
final class EmotionPageChangeListener implements ViewPager.OnPageChangeListener {
    final LivingOld livingOld;

    EmotionPageChangeListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int page) {
        // Only pages 0 to 3 are handled. For page 2, emotionPageIndex becomes 2 and dot 2 is lit.
        // A page of 4 or more leaves both the index and the indicator unchanged.
        if (page == 0) {
            livingOld.emotionPageIndex = 0;
            livingOld.emotionPoint.setPointSelected(0);
        } else if (page == 1) {
            livingOld.emotionPageIndex = 1;
            livingOld.emotionPoint.setPointSelected(1);
        } else if (page == 2) {
            livingOld.emotionPageIndex = 2;
            livingOld.emotionPoint.setPointSelected(2);
        } else if (page == 3) {
            livingOld.emotionPageIndex = 3;
            livingOld.emotionPoint.setPointSelected(3);
        }
    }
}
