package com.belnelio.ui.live;

import android.view.View;

final class CardRecipientClickListener implements View.OnClickListener {

    final CardStoreTabClickListener parent;

    CardRecipientClickListener(CardStoreTabClickListener parent) {
        this.parent = parent;
    }

    /**
     * Selected users are collected before the gift list loads. Does the same as
     * CardRecipientCheckListener.
     */
    @Override
    public void onClick(View v) {
        parent.living.collectSelectedUsers();
        Living.showChatTargetDialog(parent.living, 2, true);
    }
}
