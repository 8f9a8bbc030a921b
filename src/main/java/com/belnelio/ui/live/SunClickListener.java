/*
 * Click handler for a sun view. The view's tag holds the SunImageWithTime itself, whose value and
 * hash are passed to Living.pickSun before the view is removed from sunContainer.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.SunImageWithTime;

final class SunClickListener implements android.view.View.OnClickListener {

    final SunFetchCallback callback;

    SunClickListener(SunFetchCallback fetchCallback) {
        callback = fetchCallback;
    }

    @Override
    public final void onClick(View view) {
        SunImageWithTime sunView = (SunImageWithTime)view.getTag();
        Living.pickSun(callback.living, sunView.getSunValue(), sunView.getSunHash());
        callback.living.sunContainer.removeView(sunView);
    }
}
