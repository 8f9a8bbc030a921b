/*
 * Keeps a tab strip, its sliding indicator and a ViewPager in step when the checked tab changes.
 * It reads and updates FamousFragment's fields directly, and currentPage must hold the previous
 * tab's left edge for the slide to start from the right place.
 */
package com.belnelio.ui.hall;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * tab 切换监听事件
 */
final class FamousTabListener implements RadioGroup.OnCheckedChangeListener {
    final FamousFragment fragment;

    FamousTabListener(FamousFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id serves both as a child index here and as the pager item below, and an id
        // with no matching child is ignored.
        if (fragment.navGroup.getChildAt(checkedId) == null) {
            return;
        }
        // Slides the indicator from the previous tab's left edge minus indicatorOffset to this tab's
        // left edge minus indicatorOffset; fill-after keeps it at the end position.
        TranslateAnimation animation = new TranslateAnimation(fragment.currentPage - fragment.indicatorOffset, ((RadioButton) fragment.navGroup.getChildAt(checkedId)).getLeft() - fragment.indicatorOffset, 0, 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100L);
        animation.setFillAfter(true);
        fragment.indicatorImage.startAnimation(animation);
        fragment.viewPager.setCurrentItem(checkedId);
        // Stored as a pixel position rather than a page number, so the next slide starts from it.
        fragment.currentPage = ((RadioButton) fragment.navGroup.getChildAt(checkedId)).getLeft();
        // 检查滚动区域， 滚动到合适位置
        int navScrollX = 0;
        if (checkedId > 1) {
            navScrollX = ((RadioButton) fragment.navGroup.getChildAt(checkedId)).getLeft();
        }
        // Subtracting the third tab's left edge puts the checked tab where that tab sits
        // unscrolled: with lefts 200 for tab 2 and 500 for tab 4, checking tab 4 scrolls to 300.
        navScrollX -= ((RadioButton) fragment.navGroup.getChildAt(2)).getLeft();
        fragment.navScrollView.smoothScrollTo(navScrollX, 0);
    }
}
