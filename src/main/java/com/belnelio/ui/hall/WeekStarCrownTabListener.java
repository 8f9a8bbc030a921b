package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;

/**
 * Selects the crown tab: highlights its underline and text, greys the diamond tab, and shows only
 * the crown list and refresh view.
 */
final class WeekStarCrownTabListener implements View.OnClickListener{

    final WeekStarFragement fragment;
    WeekStarCrownTabListener(WeekStarFragement fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.crownUnderline.setBackgroundResource(R.drawable.underline);
        fragment.crownLevelText.setTextColor(fragment.getResources().getColor(R.color.main_color));
        fragment.diamondUnderline.setBackgroundResource(R.drawable.card_buy_sun_line);
        fragment.diamondLevelText.setTextColor(fragment.getResources().getColor(R.color.black));
        fragment.crownList.setVisibility(View.VISIBLE);
        fragment.diamondList.setVisibility(View.GONE);
        // selectedTab 1 tells WeekStarCallback.onFailure which refresh view to complete.
        fragment.selectedTab = 1;
        fragment.crownRefreshView.setVisibility(View.VISIBLE);
        fragment.diamondRefreshView.setVisibility(View.GONE);

    }
}
