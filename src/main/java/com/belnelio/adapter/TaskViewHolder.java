/*
 * Caches a task row's title, content, separator and icon views, along with the owning adapter.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TaskViewHolder{
    TextView title;
    TextView content;
    ImageView separator;
    ImageView icon;
    final TaskListAdapter adapter;
    
    TaskViewHolder(final TaskListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
