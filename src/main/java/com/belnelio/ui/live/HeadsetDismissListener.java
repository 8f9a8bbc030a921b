package com.belnelio.ui.live;

import android.content.DialogInterface;

final class HeadsetDismissListener implements DialogInterface.OnDismissListener {
    final LivingOld livingOld;

    HeadsetDismissListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    /**
     * With any headset connected, the stream's mute state is left as it is.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Unmute the music stream when neither a wired nor a Bluetooth headset is connected
        if(!livingOld.audioManager.isWiredHeadsetOn() && !livingOld.audioManager.isBluetoothA2dpOn()) {
            livingOld.audioManager.setStreamMute(3, false);
        }
    }
}
