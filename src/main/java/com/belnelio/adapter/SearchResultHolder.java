/*
 * Caches the avatar, play, grade and name views of one search result row, stored as the row's tag
 * for reuse when the row is recycled.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SearchResultHolder
{
  ImageView anchorImage;
  ImageView playImage;
  ImageView gradeImage;
  TextView nameText;
  final SearchResultAdapter adapter;

  SearchResultHolder(SearchResultAdapter adapter)
  {
    this.adapter = adapter;
  }
}
