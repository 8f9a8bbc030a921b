package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one week_item row. rankNum receives the gift image; the rank number goes in
 * weekRankText.
 */
final class WeekTabRankViewHolder{
    ImageView rankNum;
    ImageView avatar;
    ImageView playIcon;
    TextView nickname;
    TextView spendText;
    TextView weekRankText;
    ImageView incomeIcon;
    final WeekTabRankAdapter adapter;
    
    WeekTabRankViewHolder(final WeekTabRankAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
