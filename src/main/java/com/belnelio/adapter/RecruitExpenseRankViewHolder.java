package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one ranking row's child views so reused rows skip findViewById lookups.
 */
final class RecruitExpenseRankViewHolder
{
  TextView rankNum;
  ImageView userPortrait;
  ImageView incomeNumber;
  TextView nickName;
  ImageView image;
  TextView nickNumber;
  final RecruitExpenseRankAdapter adapter;

  RecruitExpenseRankViewHolder(RecruitExpenseRankAdapter adapter)
  {
    this.adapter = adapter;
  }
}
