/*
 * Handles a tap on a search result's play button by casting the adapter's context to
 * SearchActivity and passing the result at the captured position to onUserSelected.
 */
package com.belnelio.adapter;

import android.view.View;

import com.belnelio.ui.search.SearchActivity;

final class SearchResultClickListener
  implements View.OnClickListener
{
  private final int position;
  final SearchResultAdapter adapter;

  SearchResultClickListener(SearchResultAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    ((SearchActivity)this.adapter.context).onUserSelected(this.adapter.results.get(this.position));
  }
}
