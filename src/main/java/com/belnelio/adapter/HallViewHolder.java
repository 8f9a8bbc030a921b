/*
 * Caches the views of a HallAdapter row's two cells, each with layout, cover, count, name and room
 * type, so recycled rows skip repeated findViewById lookups.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class HallViewHolder {
    final HallAdapter outerAdapter;

    HallViewHolder(final HallAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    RelativeLayout layout1;
    ImageView cover1;
    TextView number1;
    TextView name1;
    TextView roomType1;
    RelativeLayout layout2;
    ImageView cover2;
    TextView number2;
    TextView name2;
    TextView roomType2;
}
