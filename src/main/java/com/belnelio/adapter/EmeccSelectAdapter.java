/*
 * Lists LabelInfo entries by title and shows a check icon beside checked ones. Each bind attaches
 * a new EmeccItemClickListener holding that entry, so a recycled row always reports the label it
 * currently shows. A null list gives a count of 0 and a null getItem.
 */
package com.belnelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.emecc.LabelInfo;
import com.belnelio.ui.cost.EmeccSelectActivity;

import java.util.ArrayList;

public final class EmeccSelectAdapter extends BaseAdapter {

	ArrayList<LabelInfo> items;
	EmeccSelectActivity activity;
	private LayoutInflater inflater;
	public EmeccSelectAdapter(ArrayList<LabelInfo> items, EmeccSelectActivity activity) {
		this.items = items;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			EmeccViewHolder holder = new EmeccViewHolder(this);
			convertView = inflater.inflate(R.layout.emecc_select_item, null);
			// A null inflation result is returned as is, with no holder set.
			if (convertView == null) {
				return convertView;
			}
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.imgCurSeleted);
			holder.nameText = (TextView) convertView.findViewById(R.id.emeccName);
			convertView.setTag(holder);
		}
		// The holder is read from the tag on both paths, whether new or recycled.
		EmeccViewHolder holder = (EmeccViewHolder) convertView.getTag();
		if (items != null) {
			LabelInfo item = items.get(position);
			// A null entry skips binding, so the recycled row keeps its earlier content and
			// listener.
			if (item != null) {
				if (item.isChecked()) {
					holder.checkIcon.setVisibility(View.VISIBLE);
				} else {
					holder.checkIcon.setVisibility(View.GONE);
				}
				holder.nameText.setText(item.getTitle());
				convertView.setOnClickListener(new EmeccItemClickListener(this, item));
			}
		}
		return convertView;
	}

}
