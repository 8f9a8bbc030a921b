package com.belnelio.ui.live;

import android.support.v4.view.ViewPager;

/**
 * Keeps the pointLeft indicator and the shared pageIndex in step with the selected page, for
 * example page 2 lights dot 2 and sets pageIndex to 2.
 */
final class PageSelectPointListener implements ViewPager.OnPageChangeListener {
    final LivingOld livingOld;

    PageSelectPointListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        livingOld.pointLeft.setPointSelected(position);
        livingOld.pageIndex = position;
    }
}
