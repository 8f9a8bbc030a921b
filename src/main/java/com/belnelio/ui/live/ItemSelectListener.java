package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;

import com.belnelio.adapter.GiftGridAdapter;

/**
 * Toggles the tapped gift cell. No selection left clears the remembered target with (0, null,
 * null, -1). Otherwise the target is remembered with 1, the view and the position.
 */
final class ItemSelectListener implements AdapterView.OnItemClickListener
{
    final Living living;

    ItemSelectListener(Living living1)
    {
        living = living1;
    }

    @Override
    public final void onItemClick(AdapterView <?> adapterview, View view, int i, long l)
    {
        GiftGridAdapter giftgridadapter = (GiftGridAdapter)adapterview.getAdapter();
        giftgridadapter.toggleSelection(i);
        giftgridadapter.notifyDataSetChanged();
        // Read after the toggle, so it reflects the new state.
        if (giftgridadapter.getSelectedPosition() == -1)
        {
            living.rememberClickTarget(0, null, null, -1);
            return;
        } else
        {
            living.rememberClickTarget(1, adapterview, view, i);
            return;
        }
    }
}
