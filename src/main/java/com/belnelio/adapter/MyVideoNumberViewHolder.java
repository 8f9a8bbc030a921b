package com.belnelio.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Cached views of one video_item row.
 */
final class MyVideoNumberViewHolder{
    TextView titleText;
    TextView numberText;
    Button useButton;
    final MyVideoNumberAdapter adapter;
    
    MyVideoNumberViewHolder(final MyVideoNumberAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
