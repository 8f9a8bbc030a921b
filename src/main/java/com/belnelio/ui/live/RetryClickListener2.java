package com.belnelio.ui.live;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {

    final TabThreeClickListener parent;

    RetryClickListener2(TabThreeClickListener parent) {
        this.parent = parent;
    }

    /**
     * Selected users are collected before the gift list loads. Does the same as
     * ReloadClickListener2.
     */
    @Override
    public void onClick(View v) {
        parent.living.collectSelectedUsers();
        Living.showChatTargetDialog(parent.living, 2, true);
    }
}
