/*
 * Caches the text, delete icon and delete area of one search history row, kept as the row's tag so
 * recycled rows skip repeated view lookups.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SearchHistoryHolder
{
  TextView textView;
  ImageView deleteIcon;
  RelativeLayout deleteLayout;
  final SearchHistoryAdapter adapter;

  SearchHistoryHolder(SearchHistoryAdapter adapter)
  {
    this.adapter = adapter;
  }
}
