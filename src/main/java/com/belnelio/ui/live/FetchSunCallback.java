/*
 * Reacts to a fetched sun. On result 1 it advances the fetch and drop counters, computes the new
 * sun's countdown, and builds a clickable SunImageWithTime holding the reply's value and hash. It
 * then trims old suns from the container and drops the new one from the top into one of four lanes
 * over five seconds. Success and failure both end in scheduleGiftCheck, so polling continues
 * either way.
 */
package com.belnelio.ui.live;

import android.os.Build;
import android.widget.RelativeLayout;

import com.belnelio.bean.http.CardFetchSunResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.view.SunImageWithTime;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

final class FetchSunCallback extends JsonResponseHandler {
    final LivingOld living;

    FetchSunCallback(LivingOld livingOld, Class<CardFetchSunResponse> cls) {
        super(cls);
        this.living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        CardFetchSunResponse cardFetchSunResponse = (CardFetchSunResponse) httpBaseResponse;
        if (cardFetchSunResponse.getResult() == 1) {
            String hash = cardFetchSunResponse.getData().getHash();
            living.sunFetchCount = living.sunFetchCount + 1;
            living.dropSunNum = living.dropSunNum + 1;
            int i;
            // dropSunNum has already been incremented, so the first 29 drops use an interval of
            // 30000 and later drops use 90000.
            if (living.dropSunNum < 30) {
                living.sunInterval = 30 * 1000;
                // Each earlier fetch adds 30000 to sunBaseTime. For example, a base of 1000 on the
                // third fetch gives 1000 + 2 * 30000 = 61000.
                living.sunLeftTime = living.sunBaseTime + (living.sunFetchCount - 1) * 30 * 1000;
            } else {
                living.sunInterval = 90 * 1000;
                // i counts drops past 30. If i is at least the fetch count, every earlier fetch is
                // charged 90000. Otherwise i fetches are charged 90000 and the remaining
                // sunFetchCount - i - 1 are charged 30000. For example, dropSunNum 32 and
                // sunFetchCount 4 give i = 2 and base + 180000 + 30000.
                i = living.dropSunNum - 30;
                if (i >= living.sunFetchCount) {
                    living.sunLeftTime = living.sunBaseTime + (living.sunFetchCount - 1) * 90 * 1000;
                } else {
                    living.sunLeftTime = (living.sunBaseTime + i * 90 * 1000) + ((living.sunFetchCount - i) - 1) * 30 * 1000;
                }
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            SunImageWithTime sunImageWithTime = new SunImageWithTime(living);
            living.sunNums = cardFetchSunResponse.getData().getNums();
            living.sunNumsText = String.valueOf(living.sunNums);
            sunImageWithTime.setBackgroundResource(LivingOld.sunBackgroundRes(living.sunNums));
            sunImageWithTime.setSunValue(living.sunNums);
            sunImageWithTime.setLeftTime(living.sunLeftTime);
            sunImageWithTime.setSunHash(hash);
            sunImageWithTime.setTag(sunImageWithTime);
            sunImageWithTime.setOnClickListener(new SunClickListener2(this));
            // The oldest child, at index 0, is removed when more than four suns are showing, or
            // more than two once past 30 drops. The single add that follows then keeps the count
            // at five or three.
            if (living.dropSunNum <= 30) {
                if (living.sunContainer.getChildCount() > 4) {
                    living.sunContainer.removeViewAt(0);
                }
            } else if (living.sunContainer.getChildCount() > 2) {
                living.sunContainer.removeViewAt(0);
            }
            // The horizontal position is a random 0 to 249, scaled by density, plus 20. For
            // example, 100 at density 2 gives 220.
            int random = (int) ((int) (Math.random() * 250.0d) * living.density + 20.0f);
            // Picks a random lane from 0 to 3. If it equals the previous lane it moves to the next
            // lane modulo 4, so two suns in a row never share a lane.
            i = ((int) (Math.random() * 10.0d)) % 4;
            if (living.lastSunLane == i) {
                i = (i + 1) % 4;
            }
            living.lastSunLane = i;
            // x starts and ends at the same value, so the sun only falls. y runs from 0 to the
            // lane height times density, both over 5000.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(sunImageWithTime, "x", new float[]{random, random}).setDuration(5000L);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(sunImageWithTime, "y", new float[]{0.0f, living.sunLaneHeights[i] * living.density}).setDuration(5000L);
            // Older platforms place the view through its margins
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                layoutParams.leftMargin = random;
                layoutParams.topMargin = (int) (living.sunLaneHeights[i] * living.density);
            }
            living.sunContainer.addView(sunImageWithTime, layoutParams);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.start();
            // checkSunImages runs only while more suns remain and only on the first fetch.
            if (living.dropSunNum < living.totalSunNum && living.sunFetchCount <= 1) {
                living.checkSunImages();
            }
            living.scheduleGiftCheck();
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        living.scheduleGiftCheck();
    }
}
