/*
 * Lists group names as text rows. The row at selectedPosition is drawn in white and the others in
 * gruop_text_color. setSelectedPosition only stores the index, so the highlight moves once the
 * adapter is notified. Each view is inflated once and keeps a GroupViewHolder as its tag.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnelio.R;

import java.util.List;

/**
 * 分组列表的适配器
 */
public final class GroupAdapter extends BaseAdapter {

	private Context context;
	private List<String> groups;
	/**
	 * -1 means no row is highlighted, since no position equals it.
	 */
	private int selectedPosition = -1;

	public GroupAdapter(Context context, List<String> groups) {
		this.context = context;
		this.groups = groups;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_item_view, null);
			holder = new GroupViewHolder();
			// The tag is set before the holder's field is filled; this works because the tag holds
			// a reference to the same holder.
			convertView.setTag(holder);
			holder.groupText = (TextView) convertView
					.findViewById(R.id.groupItem);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		// Both colours are set on every bind so a recycled row does not keep the white highlight.
		if (selectedPosition == position) {
			holder.groupText.setTextColor(Color.WHITE);
		} else {
			holder.groupText.setTextColor(context.getResources().getColor(
					R.color.gruop_text_color));
		}

		holder.groupText.setText(groups.get(position));

		return convertView;
	}
}
