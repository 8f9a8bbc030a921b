package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one ranking row's views. It is kept as the row view's tag.
 */
final class ExpenseRankViewHolder2 {
    final ExpenseRankAdapter3 adapter;
    ExpenseRankViewHolder2(ExpenseRankAdapter3 adapter) {
        this.adapter = adapter;
    }
    ImageView portrait;
	TextView nickname;
	ImageView incomeNumber;
	TextView rankText;
	ImageView vipIcon;
}
