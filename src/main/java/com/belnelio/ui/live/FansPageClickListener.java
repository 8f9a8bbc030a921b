/*
 * Pages the fans ranking with left and right arrows, keeping living.rankType between 0 and 4. Each
 * step updates both arrow backgrounds, using the disabled image for the end just reached, then
 * calls Living.refreshRankList. A tap on an arrow already at its end is ignored.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;

final class FansPageClickListener implements View.OnClickListener
{
    final Living living;

    FansPageClickListener(Living living1)
    {
        living = living1;
    }

    @Override
    public final void onClick(View view)
    {
        if (view.getId() == R.id.fansleftlinearlayout)
        {
            if (living.rankType != 0)
            {
                // For example, rankType 1 becomes 0, so the left arrow turns disabled and the
                // right arrow gets its normal image back.
                living.rankType--;
                if (living.rankType == 0)
                {
                    living.fansLeftTab.setBackgroundResource(R.drawable.fans_left_disabled);
                } else
                {
                    living.fansLeftTab.setBackgroundResource(R.drawable.fans_left);
                }
                living.fansRightTab.setBackgroundResource(R.drawable.fans_right);
                Living.refreshRankList(living);
            }
        } else
        if (view.getId() == R.id.fansrightlinearlayout && living.rankType != 4)
        {
            living.rankType++;
            if (living.rankType == 4)
            {
                living.fansRightTab.setBackgroundResource(R.drawable.fans_right_disabled);
            } else
            {
                living.fansRightTab.setBackgroundResource(R.drawable.fans_right);
            }
            living.fansLeftTab.setBackgroundResource(R.drawable.fans_left);
            Living.refreshRankList(living);
        }
    }
}
