/*
 * Toggles the tapped cell's selection in its GiftGridAdapter and redraws the grid. A selected cell
 * is stored through rememberClickTarget with mode 1 and its parent, view and position. Clearing
 * the selection stores mode 0, nulls and -1.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.adapter.GiftGridAdapter;

final class ItemSelectListener implements AdapterView.OnItemClickListener
{
    final Living living;

    ItemSelectListener(Living living)
    {
        this.living = living;
    }

    @Override
    public final void onItemClick(AdapterView <?> parent, View view, int position, long id)
    {
        GiftGridAdapter adapter = (GiftGridAdapter)parent.getAdapter();
        adapter.toggleSelection(position);
        adapter.notifyDataSetChanged();
        if (adapter.getSelectedPosition() == -1)
        {
            living.rememberClickTarget(0, null, null, -1);
            return;
        } else
        {
            living.rememberClickTarget(1, parent, view, position);
            return;
        }
    }
}
