package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.SunImageWithTime;

final class SunClickListener implements android.view.View.OnClickListener {

    final SunFetchCallback callback;

    SunClickListener(SunFetchCallback sunfetchcallback) {
        callback = sunfetchcallback;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the sun view itself, set in SunFetchCallback. It is removed from sunContainer
        // after its value and hash are passed on.
        SunImageWithTime sunimagewithtime = (SunImageWithTime)view.getTag();
        Living.pickSun(callback.living, sunimagewithtime.getSunValue(), sunimagewithtime.getSunHash());
        callback.living.sunContainer.removeView(sunimagewithtime);
    }
}
