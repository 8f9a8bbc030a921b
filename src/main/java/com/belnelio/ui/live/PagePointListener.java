package com.belnelio.ui.live;

import android.support.v4.view.ViewPager;

/**
 * Lights the face pager's indicator dot that matches the selected page; the scroll callbacks are
 * left empty.
 */
final class PagePointListener implements ViewPager.OnPageChangeListener {
    final LivingOld livingOld;

    PagePointListener(LivingOld livingOld) {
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
        livingOld.facePoint.setPointSelected(position);
    }
}
