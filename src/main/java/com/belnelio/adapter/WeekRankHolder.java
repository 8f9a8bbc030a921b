package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one star row's child views so reused rows skip findViewById lookups.
 */
final class WeekRankHolder
{
  TextView rankNum;
  ImageView avatar;
  ImageView spendNumber;
  TextView nickName;
  ImageView incomeNumber;
  final WeekRankAdapter2 adapter;

  WeekRankHolder(WeekRankAdapter2 adapter)
  {
    this.adapter = adapter;
  }
}
