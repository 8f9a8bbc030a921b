/*
 * Holds the looked-up views of one fan ranking row so FansRankAdapter can refill a recycled row;
 * owner is the adapter that made it.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FansRankViewHolder {
    ImageView rankIcon;

    ImageView appFaceIcon;

    TextView nickName;

    ImageView levelIcon;
    
    TextView totalCost;
    
    final FansRankAdapter owner;

    FansRankViewHolder(FansRankAdapter adapter) {
        owner = adapter;
    }
}
