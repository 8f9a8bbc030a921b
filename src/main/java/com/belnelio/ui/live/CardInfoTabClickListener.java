package com.belnelio.ui.live;

import android.view.View;

final class CardInfoTabClickListener implements View.OnClickListener {

    final Living living;

    CardInfoTabClickListener(Living living) {
        this.living = living;
    }

    /**
     * Swaps in the farm card. Only this tab sets cardRefreshed to true.
     */
    @Override
    public void onClick(View v) {
        living.cardContentLayout.removeAllViews();
        living.cardContentLayout
                .addView(living.cardInfoView);
        living.selectTab2(2);
        living.loadFarmInfo();
        living.cardRefreshed = true;
    }
}
