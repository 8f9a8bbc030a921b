package com.belnelio.ui.live;

import android.os.Build;
import android.widget.RelativeLayout;

import com.belnelio.bean.http.CardFetchSunResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.view.SunImageWithTime;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Handles the reply to a sun fetch. Result 1 adds a clickable sun to sunContainer, advances the
 * counters and schedules the next fetch. Any other result does nothing, so no further fetch is
 * scheduled from here.
 */
final class SunFetchCallback extends JsonResponseHandler {

    final Living living;

    SunFetchCallback(Living living, Class responseClass) {
        super(responseClass);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        CardFetchSunResponse sunResponse = (CardFetchSunResponse)response;
        if(sunResponse.getResult() == 1) {
            String hash = sunResponse.getData().getHash();
            living.slotIndex = 1 + living.slotIndex;
            living.farmPage = 1 + living.farmPage;
            // after 30 suns the interval grows from 30 to 90 seconds
            if(living.farmPage < 30) {
                living.sunRefreshDelay = 30000;
                // Each earlier fetch adds 30 s, e.g. slotIndex 3 gives refreshIntervalMs + 60000.
                living.cardLimit = living.refreshIntervalMs + 30 * (-1 + living.slotIndex) * 1000;
            } else {
                living.sunRefreshDelay = 90000;
                // The first farmPage-30 fetches count 90 s each and the rest 30 s each. E.g.
                // farmPage 32 and slotIndex 5 give refreshIntervalMs + 180000 + 60000.
                if(-30 + living.farmPage >= living.slotIndex)
                    living.cardLimit = living.refreshIntervalMs + 90 * (-1 + living.slotIndex) * 1000;
                else
                    living.cardLimit = 30 * (-1 + (living.slotIndex - (-30 + living.farmPage))) * 1000 + (living.refreshIntervalMs + 90 * (-30 + living.farmPage) * 1000);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            SunImageWithTime sunView = new SunImageWithTime(living);
            living.cardStep = sunResponse.getData().getNums();
            living.fieldNameAlt = (new StringBuilder(String.valueOf(living.cardStep))).toString();
            sunView.setBackgroundResource(Living.getSunValueDrawable(living.cardStep));
            sunView.setSunValue(living.cardStep);
            sunView.setLeftTime(living.cardLimit);
            sunView.setSunHash(hash);
            // The tag is the view itself, which SunClickListener reads back with getTag.
            sunView.setTag(sunView);
            sunView.setOnClickListener(new SunClickListener(this));
            // At most one oldest view is dropped per fetch, so after the add the container holds
            // at most 5 suns (3 once farmPage passes 30).
            if(living.farmPage <= 30 && living.sunContainer.getChildCount() > 4)
                living.sunContainer.removeViewAt(0);
            else
            if(living.farmPage > 30 && living.sunContainer.getChildCount() > 2)
                living.sunContainer.removeViewAt(0);
            // Start x is a random 0..249 scaled by dimAlpha plus 20. The x animation runs
            // from startX to startX, so the sun only moves vertically.
            int startX = (int)((int)(250D * Math.random()) * living.dimAlpha + 20.0F);
            // Slot is 0..3. Bumping a repeat keeps two suns in a row from using the same
            // sizeOptions entry.
            int slot = ((int)(10D * Math.random())) % 4;
            if(living.selectedCardIndex == slot){
            	slot = (slot + 1) % 4;
			}
            living.selectedCardIndex = slot;
            ObjectAnimator xAnimator = ObjectAnimator.ofFloat(sunView, "x", new float[] {
                startX, startX
            }).setDuration(5000L);
            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(sunView, "y", new float[] {
                0.0F, living.sizeOptions[slot] * living.dimAlpha
            }).setDuration(5000L);
            // Platforms up to 3.0 also get the end position as margins.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                params.leftMargin = startX;
                params.topMargin = (int)(living.sizeOptions[slot] * living.dimAlpha);
            }
            living.sunContainer.addView(sunView, params);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(xAnimator, yAnimator);
            animatorSet.start();
            // Timers are updated only on the first fetch, and only while farmPage is below
            // totalNum.
            if(living.farmPage < living.totalNum && living.slotIndex <= 1)
                living.updateSunTimers();
            living.scheduleSunRefresh();
        }
    }

    @Override
    public final void onFailure(Throwable error, String response) {
        // A failed fetch still reschedules, so polling keeps going.
        living.scheduleSunRefresh();
    }
}
