package com.belnelio.ui.live;

import android.view.View;

final class CardRecipientCheckListener implements View.OnClickListener {

    final CardStoreTabClickListener parent;

    CardRecipientCheckListener(CardStoreTabClickListener parent) {
        this.parent = parent;
    }

    /**
     * Selected users are collected before the gift list loads. Does the same as
     * CardRecipientClickListener.
     */
    @Override
    public void onClick(View v) {
        parent.living.collectSelectedUsers();
        Living.showChatTargetDialog(parent.living, 2, true);
    }
}
