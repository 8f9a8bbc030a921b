/*
 * Lists saved search terms, each row showing the term and a delete area. Every bind attaches a new
 * SearchHistoryDeleteListener that carries the row's current position. The listener and this
 * adapter share the history list and the SearchActivity, and the listener reaches both through the
 * package-visible fields.
 */
package com.belnelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.search.SearchActivity;

import java.util.ArrayList;

public final class SearchHistoryAdapter extends BaseAdapter
{
  /**
   * Shared with SearchHistoryDeleteListener, which removes entries from it directly.
   */
  ArrayList<String> history;
  SearchActivity activity;

  public SearchHistoryAdapter(ArrayList<String> history, SearchActivity activity)
  {
    this.history = history;
    this.activity = activity;
  }

  @Override
  public final int getCount()
  {
    return this.history.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.history.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    SearchHistoryHolder holder = null;
    if (convertView == null)
    {
      holder = new SearchHistoryHolder(this);
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.search_content_item, null);
      holder.textView = ((TextView)convertView.findViewById(R.id.search_record));
      holder.deleteIcon = ((ImageView)convertView.findViewById(R.id.delete));
      holder.deleteLayout = ((RelativeLayout)convertView.findViewById(R.id.redelete));
      convertView.setTag(holder);
    }
    holder = (SearchHistoryHolder)convertView.getTag();
    holder.textView.setText(this.history.get(position));
    // A new listener on each bind keeps a recycled row from deleting the entry it showed before.
    holder.deleteLayout.setOnClickListener(new SearchHistoryDeleteListener(this, position));
    return convertView;
  }
}
