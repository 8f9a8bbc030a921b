package com.belnelio.ui.live;

import android.view.View;

final class CardStoreTabClickListener implements View.OnClickListener {

    final Living living;

    CardStoreTabClickListener(Living living) {
            this.living = living;
    }

    @Override
    public void onClick(View v) {
        living.cardContentLayout.removeAllViews();
        living.cardContentLayout
                .addView(living.storeCardView);
        living.selectTab2(3);
        living.cardRefreshed = false;
        living.loadUserBag();
        // The store check is reset on every visit to this tab.
        living.bagGrouped = false;
        // The recipient controls appear only when poster is set. New listeners replace the earlier
        // ones on each click.
        if (living.poster != null) {
            living.emceeBottomLayout
                    .setVisibility(View.VISIBLE);
            living.sendToWhomCardText
                    .setOnClickListener(new CardRecipientClickListener(this));
            living.storeSelectNameCheckBox
                    .setOnClickListener(new CardRecipientCheckListener(this));
        }
    }
}
