/*
 * Switches between the fans-rank tab and the audience tab. It records the choice in fansTabIndex
 * (1 for rank, 2 for audience), swaps the selected and unselected colors between the two tab views
 * and shows the matching panel.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;

final class FansTabClickListener2 implements View.OnClickListener {
    final LivingOld living;

    FansTabClickListener2(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void onClick(View paramView) {
        if (paramView.getId() == R.id.fansRank) {
            living.fansTabIndex = 1;
            living.fansRankTab.setBackgroundColor(living.getColorRes(R.color.tab_audience_select_bk));
            living.fansRankTab.setTextColor(living.getColorRes(R.color.white));
            living.audienceTab.setBackgroundColor(living.getColorRes(R.color.tab_audience_unselect_bk));
            living.audienceTab.setTextColor(living.getColorRes(R.color.tab_audience_unselect_text));
            // The raw visibility values 0 and 8 are View.VISIBLE and View.GONE.
            living.fansRankPanel.setVisibility(0);
            living.audiencePanel.setVisibility(8);
            // With no users (userCount zero or less), the rank list is hidden and the noFansBk
            // placeholder is shown; otherwise the reverse.
            if (living.userCount <= 0) {
                living.fansRankList.setVisibility(8);
                living.fansRootView.findViewById(R.id.noFansBk).setVisibility(0);

            } else {
                living.fansRankList.setVisibility(0);
                living.fansRootView.findViewById(R.id.noFansBk).setVisibility(8);
            }

        } else if (paramView.getId() == R.id.audience) {
            living.fansTabIndex = 2;
            living.audienceTab.setBackgroundColor(living.getColorRes(R.color.tab_audience_select_bk));
            living.audienceTab.setTextColor(living.getColorRes(R.color.white));
            living.fansRankTab.setBackgroundColor(living.getColorRes(R.color.tab_audience_unselect_bk));
            living.fansRankTab.setTextColor(living.getColorRes(R.color.tab_audience_unselect_text));
            // The audience tab hides the rank list, its panel and the placeholder whatever
            // userCount is.
            living.fansRankList.setVisibility(8);
            living.fansRankPanel.setVisibility(8);
            living.audiencePanel.setVisibility(0);
            living.fansRootView.findViewById(R.id.noFansBk).setVisibility(8);
        }

    }
}
