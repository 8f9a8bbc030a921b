package com.belnelio.ui.live;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener {

    final TabThreeClickListener parent;

    ReloadClickListener2(TabThreeClickListener parent) {
        this.parent = parent;
    }

    /**
     * Selected users are collected before the gift list loads. Does the same as
     * RetryClickListener2.
     */
    @Override
    public void onClick(View v) {
        parent.living.collectSelectedUsers();
        Living.showChatTargetDialog(parent.living, 2, true);
    }
}
