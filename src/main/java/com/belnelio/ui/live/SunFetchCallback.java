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

    SunFetchCallback(Living living, Class cls) {
        super(cls);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpbaseresponse) {
        CardFetchSunResponse cardfetchsunresponse = (CardFetchSunResponse)httpbaseresponse;
        if(cardfetchsunresponse.getResult() == 1) {
            String s = cardfetchsunresponse.getData().getHash();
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
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -2);
            SunImageWithTime sunimagewithtime = new SunImageWithTime(living);
            living.cardStep = cardfetchsunresponse.getData().getNums();
            living.fieldNameAlt = (new StringBuilder(String.valueOf(living.cardStep))).toString();
            sunimagewithtime.setBackgroundResource(Living.getSunValueDrawable(living.cardStep));
            sunimagewithtime.setSunValue(living.cardStep);
            sunimagewithtime.setLeftTime(living.cardLimit);
            sunimagewithtime.setSunHash(s);
            // The tag is the view itself, which SunClickListener reads back with getTag.
            sunimagewithtime.setTag(sunimagewithtime);
            sunimagewithtime.setOnClickListener(new SunClickListener(this));
            // At most one oldest view is dropped per fetch, so after the add the container holds
            // at most 5 suns (3 once farmPage passes 30).
            if(living.farmPage <= 30 && living.sunContainer.getChildCount() > 4)
                living.sunContainer.removeViewAt(0);
            else
            if(living.farmPage > 30 && living.sunContainer.getChildCount() > 2)
                living.sunContainer.removeViewAt(0);
            // Start x is a random 0..249 scaled by dimAlpha plus 20. The x animation runs from i
            // to i, so the sun only moves vertically.
            int i = (int)((int)(250D * Math.random()) * living.dimAlpha + 20.0F);
            // Slot is 0..3. Bumping a repeat keeps two suns in a row from using the same
            // sizeOptions entry.
            int j = ((int)(10D * Math.random())) % 4;
            if(living.selectedCardIndex == j){
            	j = (j + 1) % 4;
			}
            living.selectedCardIndex = j;
            ObjectAnimator objectanimator = ObjectAnimator.ofFloat(sunimagewithtime, "x", new float[] {
                i, i
            }).setDuration(5000L);
            ObjectAnimator objectanimator1 = ObjectAnimator.ofFloat(sunimagewithtime, "y", new float[] {
                0.0F, living.sizeOptions[j] * living.dimAlpha
            }).setDuration(5000L);
            // Platforms up to 3.0 also get the end position as margins.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                layoutparams.leftMargin = i;
                layoutparams.topMargin = (int)(living.sizeOptions[j] * living.dimAlpha);
            }
            living.sunContainer.addView(sunimagewithtime, layoutparams);
            AnimatorSet animatorset = new AnimatorSet();
            animatorset.playTogether(objectanimator, objectanimator1);
            animatorset.start();
            // Timers are updated only on the first fetch, and only while farmPage is below
            // totalNum.
            if(living.farmPage < living.totalNum && living.slotIndex <= 1)
                living.updateSunTimers();
            living.scheduleSunRefresh();
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String s) {
        // A failed fetch still reschedules, so polling keeps going.
        living.scheduleSunRefresh();
    }
}
