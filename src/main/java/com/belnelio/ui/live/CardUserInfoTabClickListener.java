package com.belnelio.ui.live;

import android.view.View;

final class CardUserInfoTabClickListener implements View.OnClickListener {

    final Living living;

    CardUserInfoTabClickListener(Living living) {
        this.living = living;
    }

    /**
     * Swaps in the user info card and marks card 1 as selected. removeAllViews keeps only one card
     * shown at a time.
     */
    @Override
    public void onClick(View v) {
        living.cardContentLayout.removeAllViews();
        living.cardContentLayout
                .addView(living.userInfoCardView);
        living.selectTab2(1);
        living.loadTeamBox();
        living.cardRefreshed = false;
    }
}
