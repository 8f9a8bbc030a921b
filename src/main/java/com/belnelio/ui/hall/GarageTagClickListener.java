/*
 * Passes the clicked view's tag to GarageActivity.useCar; the tag must be a String or the cast
 * throws.
 */
package com.belnelio.ui.hall;

import android.view.View;

/**
 * 用车
 */
final class GarageTagClickListener implements View.OnClickListener {
    final GarageActivity activity;

    GarageTagClickListener(GarageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String tag = (String) v.getTag();
        activity.useCar(tag);
    }
}
