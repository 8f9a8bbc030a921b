/*
 * Sets a ListView's height so all rows fit at once, by measuring every adapter row with no
 * constraint and adding the dividers between rows.
 */
package com.belnelio.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class ListViewUtils {
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (null != adapter){
            int totalHeight = 0;
            int count = adapter.getCount();
            for(int index = 0; index < count; index++){
                View listItem = adapter.getView(index, null, listView);
                listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                totalHeight += listItem.getMeasuredHeight();
            }
    
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: three 50 px rows with a 2 px divider give 150 + 2 * 2 = 154. Needs existing
            // layout params; a null adapter leaves the height unchanged.
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }
}
