package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;

/**
 * Selects the diamond tab: the mirror of WeekStarCrownTabListener, showing only the diamond list
 * and refresh view.
 */
final class WeekStarDiamondTabListener implements View.OnClickListener{
    final WeekStarFragement fragment;
    WeekStarDiamondTabListener(WeekStarFragement fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.diamondUnderline.setBackgroundResource(R.drawable.underline);
        fragment.diamondLevelText.setTextColor(fragment.getResources().getColor(R.color.main_color));
        fragment.crownUnderline.setBackgroundResource(R.drawable.card_buy_sun_line);
        fragment.crownLevelText.setTextColor(fragment.getResources().getColor(R.color.black));
        fragment.crownList.setVisibility(View.GONE);
        fragment.diamondList.setVisibility(View.VISIBLE);
        // selectedTab 2 routes WeekStarCallback failures to diamondRefreshView.
        fragment.selectedTab = 2;
        fragment.crownRefreshView.setVisibility(View.GONE);
        fragment.diamondRefreshView.setVisibility(View.VISIBLE);

    }
}
