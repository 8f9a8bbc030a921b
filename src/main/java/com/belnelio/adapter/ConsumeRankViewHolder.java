package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one ranking row's views. It is kept as the row view's tag.
 */
final class ConsumeRankViewHolder {
    final ConsumeRankAdapter adapter;
    ConsumeRankViewHolder(ConsumeRankAdapter adapter) {
        this.adapter = adapter;
    }
    ImageView portrait;
	TextView nickname;
	ImageView incomeNumber;
	TextView rankText;
	ImageView vipIcon;
}
