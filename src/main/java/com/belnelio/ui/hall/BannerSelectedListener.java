/*
 * Redraws the banner's page indicator whenever the banner selection changes. It builds a selector
 * bitmap for the wrapped position, sized at 15 dp using the screen density.
 */
package com.belnelio.ui.hall;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;

import java.util.ArrayList;

final class BannerSelectedListener implements AdapterView.OnItemSelectedListener {
    final GirlsFragment fragment;
    private final ArrayList list;

    BannerSelectedListener(GirlsFragment fragment2, ArrayList list) {
        this.fragment = fragment2;
        this.list = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // The position wraps as in the click listener, so with 4 ads, position 9 highlights dot 1
        // of 4. A null bitmap leaves the previous indicator image in place.
        Bitmap bp = CommonUtils.createSelectorBitmap(list.size(), position
                % list.size(), fragment.hallActivity,
                (int) (15 * DeviceUtils
                        .getScreenDensity(fragment.hallActivity)));
        if (bp != null) {
            fragment.indicator.setImageBitmap(bp);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
