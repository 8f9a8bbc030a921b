package com.belnelio.ui.live;

import android.view.View;

final class ChatRecipientClickListener implements android.view.View.OnClickListener {

    final Living living;

    ChatRecipientClickListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onClick(View view) {
        // Fixed arguments 1 and false on every click.
        Living.showChatTargetDialog(living, 1, false);
    }
}
