/*
 * Pager adapter over a fixed list of ready-made views, in which each page's key object is the page
 * view itself.
 */
package com.belnelio;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{

	private List<View> pages; 
	
	public ViewPagerAdapter(List<View> views) {
        this.pages = views;
    }
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position)); 
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		if (pages != null) 
        { 
            return pages.size(); 
        } 
        return 0; 
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0); 
        // The page view is added to the pager and also returned as the key, which is why
        // isViewFromObject can compare by identity.
        return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object; 
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so restoreState has nothing to restore.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
