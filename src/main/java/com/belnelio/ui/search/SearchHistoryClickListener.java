/*
 * Reruns a saved search when a history row is tapped: the tapped term is put in the input, which
 * fires SearchActivity's text watcher, and then performSearch reads and searches it.
 */
package com.belnelio.ui.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * 历史搜索结果点击
 *
 */
final class SearchHistoryClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String k = activity.historyList.get(position);
        activity.searchInput.setText(k);
        activity.performSearch();
    }
}
