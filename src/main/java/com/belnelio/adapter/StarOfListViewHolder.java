package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one star row's child views so reused rows skip findViewById lookups.
 */
final class StarOfListViewHolder
{
  TextView rankNum;
  ImageView avatar;
  ImageView spendNumber;
  TextView nickName;
  ImageView incomeNumber;
  final StarOfListAdapter adapter;

  StarOfListViewHolder(StarOfListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
