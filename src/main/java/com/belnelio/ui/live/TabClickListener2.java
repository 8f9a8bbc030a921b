/*
 * Click handler for a tab on LivingOld that moves the content pager to its index. For tab 1 it
 * also sets the private chat list to always scroll and selects the last message, if there is one.
 */
package com.belnelio.ui.live;

import android.view.View;

final class TabClickListener2 implements View.OnClickListener {
    private int tabIndex;
    final LivingOld living;

    public TabClickListener2(LivingOld livingOld, int i) {
        living = livingOld;
        tabIndex = 0;
        tabIndex = i;
    }

    @Override
    public final void onClick(View view) {
        living.contentPager.setCurrentItem(tabIndex);
        if (tabIndex == 1) {
            living.privateChatListView.setTranscriptMode(2);
            if (living.privateChatAdapter.items.size() > 0) {
                living.privateChatListView.setSelection(living.privateChatAdapter.items.size() - 1);
            }
        }
    }
}
