/*
 * Caches the six views of one spending-rank row together with the adapter that created it.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ExpenseRankViewHolder {
	TextView rankNumber;
	ImageView portrait;
	ImageView levelIcon;
	TextView nickname;
	ImageView vipIcon;
	TextView coinNumber;
	final ExpenseRankAdapter adapter;

	ExpenseRankViewHolder(ExpenseRankAdapter adapter)
	{
		this.adapter=adapter;
	}
}
