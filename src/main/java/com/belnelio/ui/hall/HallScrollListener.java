/*
 * Pauses image loading during flings but not plain scrolls, and keeps a floating section title in
 * step with the list: it sits below the banner, hides at the top, and shows the hot or online
 * drawable by position.
 */
package com.belnelio.ui.hall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

final class HallScrollListener extends PauseOnScrollListener {
	final HallGirlsFragment fragment;
    HallScrollListener(HallGirlsFragment fragment, ImageLoader imageLoader) {
        super(imageLoader, false, true);
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	// Nothing is done until group 0 of pagedGirls exists.
    	if((fragment.pagedGirls ==null) || (fragment.pagedGirls.get(0) == null))
    		return;
    	int mPage = fragment.pagedGirls.get(0).size();
        // The title is only reworked when the first visible item changes.
        if (firstVisibleItem != fragment.lastPosition){
        	ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)fragment.titleImage.getLayoutParams();
            layoutParams.topMargin = fragment.bannerHeight;
            fragment.titleImage.setLayoutParams(layoutParams);
            // Group 0's size marks the switch: with 4 entries, first visible item 4 still shows
            // hot and 5 shows online.
            if (firstVisibleItem > mPage)
            	fragment.titleImage.setBackgroundDrawable(fragment.onlineGirlsDrawable);
            else
            	fragment.titleImage.setBackgroundDrawable(fragment.hotGirlsDrawable);
            if (firstVisibleItem == 0)
            	fragment.titleImage.setVisibility(View.INVISIBLE);
            else
            	fragment.titleImage.setVisibility(View.VISIBLE);
        }

        fragment.lastPosition = firstVisibleItem;
    }
}
