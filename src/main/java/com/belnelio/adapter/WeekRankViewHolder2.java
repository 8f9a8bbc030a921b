package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one week_item row. rankNum receives the gift image; the rank number goes in
 * weekRankText.
 */
final class WeekRankViewHolder2{
    ImageView rankNum;
    ImageView avatar;
    ImageView playIcon;
    TextView nickname;
    TextView spendText;
    TextView weekRankText;
    ImageView incomeIcon;
    final WeekRankAdapter3 adapter;
    
    WeekRankViewHolder2(final WeekRankAdapter3 adapter) {
        super();
        this.adapter = adapter;
    }
}
