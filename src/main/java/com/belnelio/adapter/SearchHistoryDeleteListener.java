/*
 * Deletes one search term when its row's delete area is tapped. It tells the activity first, then
 * removes the term from the adapter's list, rebinds the rows and passes the activity's record list
 * to ListViewUtils.setListViewHeight.
 */
package com.belnelio.adapter;

import android.view.View;

import com.belnelio.view.ListViewUtils;

final class SearchHistoryDeleteListener
  implements View.OnClickListener
{
  private final int position;
  final SearchHistoryAdapter adapter;

  SearchHistoryDeleteListener(SearchHistoryAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    // The term is read before the list removal, because afterwards this position holds the next
    // entry or is out of range.
    this.adapter.activity.removeHistory(this.adapter.history.get(this.position));
    this.adapter.history.remove(this.position);
    this.adapter.notifyDataSetChanged();
    ListViewUtils.setListViewHeight(this.adapter.activity.recordList);
  }
}
