/*
 * Saves BandwxActivity's QR image as qrcode.jpg on a long press; returning false leaves the event
 * unconsumed.
 */
package com.belnelio.ui.setting;

import android.view.View;

final class QrCodeLongClickListener implements View.OnLongClickListener {
    final BandwxActivity activity;

    QrCodeLongClickListener(BandwxActivity bandwxActivity) {
        activity = bandwxActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        activity.saveQrCode("qrcode.jpg");
        return false;
    }
}
