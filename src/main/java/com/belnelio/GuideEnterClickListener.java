/*
 * Click handler for the guide's enter button: it opens HallActivity and finishes the guide, so
 * pressing Back does not return to it.
 */
package com.belnelio;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.belnelio.ui.hall.HallActivity;

final class GuideEnterClickListener implements OnClickListener 
	{
		final AndyViewPagerActivity activity;
		
		GuideEnterClickListener(final AndyViewPagerActivity act) {
			activity = act;
		}
		
		@Override
		public final void onClick(View v) {
		     Intent intent = new Intent();
			   intent.setClass(activity, HallActivity.class);
			   activity.startActivity(intent);
			   activity.finish();
	     }
	}
