/*
 * Keeps the image loader's pause-while-scrolling behaviour and, when a list stops scrolling with
 * its final item visible, reports that through UmengCapture.
 */
package com.belnelio.view;

import android.content.Context;
import android.widget.AbsListView;

import com.belnelio.util.Logger;
import com.belnelio.util.UmengCapture;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

public class KXPauseOnScrollListener  extends PauseOnScrollListener{
    private Logger log = Logger.getInstance();
    private Context cxt;
	public KXPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling,Context cxt) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.cxt = cxt;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The superclass call runs first so image loading still pauses and resumes.
		super.onScrollStateChanged(view, scrollState);
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			// With 20 items, a last visible position of 19 counts as reaching the bottom.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				
				UmengCapture.dragToButtom(cxt);
			}
		}
	}

}
