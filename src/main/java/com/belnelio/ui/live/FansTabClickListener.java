/*
 * Switches the fans panel between the fans ranking (fansMode 1) and the audience list (fansMode
 * 2). The tapped tab gets the selected background and white text, and the other tab gets the
 * unselected colours. The matching lists are then shown or hidden. A click on any other view id
 * changes nothing.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;

final class FansTabClickListener implements View.OnClickListener
{
    final Living living;

    FansTabClickListener(Living living1)
    {
        living = living1;
    }

    @Override
    public final void onClick(View view)
    {
        if (view.getId() == R.id.fansRank)
        {
            living.fansMode = 1;
            living.fansRankText.setBackgroundColor(living.getColorRes(R.color.tab_audience_select_bk));
            living.fansRankText.setTextColor(living.getColorRes(R.color.white));
            living.audienceText.setBackgroundColor(living.getColorRes(R.color.tab_audience_unselect_bk));
            living.audienceText.setTextColor(living.getColorRes(R.color.tab_audience_unselect_text));
            living.fansLayout.setVisibility(View.VISIBLE);
            living.audienceList.setVisibility(View.GONE);
            // When todayFansCount is 0 or below, the noFansBk empty-state view is shown in place
            // of fansList.
            if (living.todayFansCount <= 0)
            {
                living.fansList.setVisibility(View.GONE);
                living.fansPanel.findViewById(R.id.noFansBk).setVisibility(View.VISIBLE);
            } else
            {
                living.fansList.setVisibility(View.VISIBLE);
                living.fansPanel.findViewById(R.id.noFansBk).setVisibility(View.GONE);
            }
        } else
        if (view.getId() == R.id.audience)
        {
            living.fansMode = 2;
            living.audienceText.setBackgroundColor(living.getColorRes(R.color.tab_audience_select_bk));
            living.audienceText.setTextColor(living.getColorRes(R.color.white));
            living.fansRankText.setBackgroundColor(living.getColorRes(R.color.tab_audience_unselect_bk));
            living.fansRankText.setTextColor(living.getColorRes(R.color.tab_audience_unselect_text));
            living.fansList.setVisibility(View.GONE);
            living.fansLayout.setVisibility(View.GONE);
            living.audienceList.setVisibility(View.VISIBLE);
            // noFansBk is hidden again, so an empty state left by the fans tab does not show over
            // the audience list.
            living.fansPanel.findViewById(R.id.noFansBk).setVisibility(View.GONE);
            return;
        }
    }
}
