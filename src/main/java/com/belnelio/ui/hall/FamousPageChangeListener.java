/*
 * Keeps FamousFragment's tab buttons in step with its pager and warns when the user drags past an
 * end. Selecting a page clicks the radio button at that index, if one exists. The pageScrolling
 * flag is set when a drag starts and cleared when settling begins. So the toast appears only
 * during a drag that rests at offset zero on page 0 or page 5.
 */
package com.belnelio.ui.hall;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.Toast;

final class FamousPageChangeListener implements ViewPager.OnPageChangeListener {

    final FamousFragment fragment;

    FamousPageChangeListener(FamousFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The child-count check skips the click when the pager has more pages than the group has
        // buttons.
        if (fragment.navGroup != null && fragment.navGroup.getChildCount() > position) {
            ((RadioButton) fragment.navGroup.getChildAt(position)).performClick();
        }
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
        if (fragment.pageScrolling) {
            if (position == 0 && arg2 == 0) {
                Toast.makeText(fragment.getActivity(),"没有更多榜单了",Toast.LENGTH_SHORT).show();
            }else if(position == 5 && arg2 == 0){
                Toast.makeText(fragment.getActivity(),"没有更多榜单了",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // In ViewPager, state 1 is SCROLL_STATE_DRAGGING and state 2 is SCROLL_STATE_SETTLING.
        if(state == 1){
            fragment.pageScrolling = true;
        }
        if(state == 2){
            fragment.pageScrolling = false;
        }
    }
}
