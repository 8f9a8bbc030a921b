/*
 * Handles long presses on adapter items by returning true, which consumes the press so no item
 * click follows. It looks up the item and takes no other action.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

final class ItemLongClickListener
    implements AdapterView.OnItemLongClickListener
{
    final Living living;

    ItemLongClickListener(Living living1)
    {
        living = living1;
    }

    @Override
    public final boolean onItemLongClick(AdapterView <?> adapterview, View view, int i, long l)
    {
        ((Adapter)adapterview.getAdapter()).getItem(i);
        return true;
    }
}
