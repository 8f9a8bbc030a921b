/*
 * Lists search-history strings for SearchActivity, each row with a tappable delete area. Tapping a
 * row's delete area removes that record through the activity's removeHistory and from the list
 * this adapter shares with its caller, then redraws the rows. After that, the activity's
 * recordList is resized to fit the remaining rows. Row views are kept in a Holder stored as the
 * tag so recycled rows reuse them.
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
import com.belnelio.view.ListViewUtils;

import java.util.ArrayList;

public class SearchContentAdapter extends BaseAdapter {
    /**
     * The caller's own list, held by reference; the delete click removes entries from it directly.
     */
    private ArrayList<String> list;
    private SearchActivity context;

    public SearchContentAdapter(ArrayList<String> list, SearchActivity context) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int positon, View convertview, ViewGroup arg2) {
        Holder holder;
        if (convertview == null) {
            holder = new Holder();
            convertview = LayoutInflater.from(context).inflate(R.layout.search_content_item, null);
            holder.content = (TextView) convertview.findViewById(R.id.search_record);
            holder.delete = (ImageView) convertview.findViewById(R.id.delete);
            holder.redelete = (RelativeLayout) convertview.findViewById(R.id.redelete);
            convertview.setTag(holder);
        } else {
            holder = (Holder) convertview.getTag();
        }
        holder.content.setText(list.get(positon));
        // A new listener is attached on every call, so a recycled row's delete area always acts on
        // the position it now shows, not the one it was first built for.
        holder.redelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The record is read from the list before it is removed; reversing these two steps
                // would pass the next entry to removeHistory. After the removal, the adapter
                // refreshes and the record list's height is recomputed from its children.
                context.removeHistory(list.get(positon));
                list.remove(positon);
                SearchContentAdapter.this.notifyDataSetChanged();
                // Resizing is done after notifyDataSetChanged so the height is worked out for the
                // list without the removed row.
                ListViewUtils.setListViewHeight(context.recordList);
            }
        });
        return convertview;
    }

    class Holder {
        TextView content;
        ImageView delete;
        RelativeLayout redelete;
    }

}
