/*
 * Shows a list of strings as one TextView row each, and colours the row whose index equals cur in
 * white while the other rows keep the layout's own text colours. cur starts at 0, so the first row
 * is highlighted until setCur is called. setCur does not redraw the list, so the caller has to
 * refresh the adapter after changing it.
 */
package com.belnelio.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.activity.BaseActivity;

import java.util.ArrayList;

public class RankAdapter extends BaseAdapter {
    private ArrayList<String> list;
    private int cur;
    private BaseActivity activity;
    private ColorStateList defaultColors;

    public RankAdapter(BaseActivity activity,
                       ArrayList<String> list) {
        this.list = list;
        this.activity = activity;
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

    /**
     * Only stores the index; rows change colour the next time getView runs for them.
     */
    public void setCur(int cur) {
        this.cur = cur;
    }

    public int getCur() {
        return cur;
    }

    @Override
    public View getView(int arg0, View convertview, ViewGroup arg2) {
        TextView textView;
        if (convertview == null) {
            convertview = LayoutInflater.from(activity).inflate(
                    R.layout.rankintlist, null);
            textView = (TextView) convertview.findViewById(R.id.textview);
            // The layout's text colours are captured from the first inflated row and then used for
            // every row that is not current. They are needed to restore a recycled row that was
            // turned white.
            defaultColors = textView.getTextColors();
            convertview.setTag(textView);

        } else {
            textView = (TextView) convertview.getTag();

        }

        // Both branches set a colour on every call, so a recycled row that was current loses its
        // white text.
        if (cur == arg0) {
            textView.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(defaultColors);
        }

        textView.setText(list.get(arg0));
        return convertview;
    }

}
