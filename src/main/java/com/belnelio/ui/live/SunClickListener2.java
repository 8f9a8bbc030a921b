/*
 * Click handler for a falling sun. It sends the sun's value and hash through LivingOld.pickSun,
 * then removes the sun from the container.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.view.SunImageWithTime;

final class SunClickListener2 implements View.OnClickListener {
    final FetchSunCallback fetchSunCallback;

    SunClickListener2(FetchSunCallback fetchSunCallback) {
        this.fetchSunCallback = fetchSunCallback;
    }

    @Override
    public final void onClick(View view) {
        // FetchSunCallback sets each sun's tag to the sun view itself, which this cast depends on.
        SunImageWithTime sunImageWithTime = (SunImageWithTime) view.getTag();
        LivingOld.pickSun(this.fetchSunCallback.living, sunImageWithTime.getSunValue(), sunImageWithTime.getSunHash());
        this.fetchSunCallback.living.sunContainer.removeView(sunImageWithTime);
    }
}
