/*
 * Holds one grid cell's views, so CarMallAdapter can fetch them from the cell's tag instead of
 * searching the layout again.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CarMallViewHolder{
    TextView titleText;
    ImageView image;
    TextView priceText;
    ImageView starIcon;
    RelativeLayout background;
    final CarMallAdapter adapter;
    
    CarMallViewHolder(final CarMallAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
