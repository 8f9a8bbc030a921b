/*
 * Handles a tap on the use-number text shown when VideoNumberActivity has one number or none. It
 * sends a tracker event, then opens EamiActivity for result with the "Room" extra set to true,
 * under request code 1002.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;

import com.belnelio.util.EventTracker;

final class OpenEamiListener implements View.OnClickListener{

    final VideoNumberCallback callback;

    OpenEamiListener(VideoNumberCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        EventTracker.reportMyLiangIsNull(callback.activity.getApplicationContext());

        Intent intent = new Intent(callback.activity, EamiActivity.class);

        intent.putExtra("Room",true);
        callback.activity.startActivityForResult(intent, 1002);
    }
}
