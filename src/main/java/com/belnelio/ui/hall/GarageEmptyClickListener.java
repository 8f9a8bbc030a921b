/*
 * Handles a click on the empty-garage prompt by recording the event, then opening EamiActivity for
 * a result on the garage activity held by the load callback.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;

import com.belnelio.util.EventTracker;

/**
 * 车库为空时，部分点击
 */
final class GarageEmptyClickListener implements View.OnClickListener {
    final GarageLoadCallback garageCallback;

    GarageEmptyClickListener(GarageLoadCallback callback) {
        garageCallback = callback;
    }

    @Override
    public final void onClick(View v) {
        EventTracker.reportMyCarIsNull(garageCallback.activity.getApplicationContext());

        Intent intent2 = new Intent(garageCallback.activity, EamiActivity.class);
        intent2.putExtra("Room", true);
        intent2.putExtra("result", false);
        // The result comes back to the garage activity under request code 1002.
        garageCallback.activity.startActivityForResult(intent2, 1002);
    }
}
