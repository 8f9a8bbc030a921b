package com.belnelio.ui.live;

import android.view.View;

/**
 * Flips the chat input panel using a Boolean stored in the clicked view's tag, which must be
 * present or the cast and unboxing throw. Tag true shows panel 0. Tag false refreshes the chat
 * target names and then shows panel 2. Both paths end by checking effectToggle.
 */
final class ChatTargetToggleListener implements View.OnClickListener {
    final LivingOld livingOld;

    ChatTargetToggleListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void onClick(View view) {
        boolean selected = ((Boolean) view.getTag()).booleanValue();
        if (selected) {
            livingOld.switchInputPanel(0, false);
        } else {
            livingOld.refreshChatTargetNames();
            livingOld.switchInputPanel(2, false);
        }

        livingOld.effectToggle.setChecked(true);
    }
}
