/*
 * Keeps a cell's image and text views together with the adapter that created the holder.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextViewHolder{

    final BottomIconAdapter adapter;
    
    ImageTextViewHolder(final BottomIconAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    ImageView image;
    TextView text;
}
