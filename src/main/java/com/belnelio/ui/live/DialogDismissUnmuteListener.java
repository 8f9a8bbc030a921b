/*
 * When a dialog closes, the music stream is unmuted only if neither a wired headset nor Bluetooth
 * A2DP output is on; otherwise the stream is left as it is.
 */
package com.belnelio.ui.live;

import android.content.DialogInterface;
import android.media.AudioManager;

final class DialogDismissUnmuteListener implements DialogInterface.OnDismissListener {

    final Living living;

    DialogDismissUnmuteListener(Living living) {
        this.living = living;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if ((!this.living.audioManager.isWiredHeadsetOn()) && (!this.living.audioManager.isBluetoothA2dpOn())) {
            this.living.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }
}
