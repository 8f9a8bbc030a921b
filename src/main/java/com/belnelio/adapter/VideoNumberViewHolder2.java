package com.belnelio.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Cached views of one video_item row.
 */
final class VideoNumberViewHolder2{
    TextView titleText;
    TextView numberText;
    Button useButton;
    final VideoNumberAdapter2 adapter;
    
    VideoNumberViewHolder2(final VideoNumberAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }
}
