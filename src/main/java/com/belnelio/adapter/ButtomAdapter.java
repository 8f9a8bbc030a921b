/*
 * Backs a bottom bar of icons, with one cell for each entry in normalResids. The cell whose index
 * equals the stored selected position shows its pressResids image, and every other cell shows its
 * normal image. notifyDataChanged replaces the stored number and selected position and then asks
 * the view to redraw. pressResids is read only at the selected index, so it needs an entry there.
 */
package com.belnelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.hall.HallActivity;

public class ButtomAdapter extends BaseAdapter {
	
	private HallActivity activity;
	private int[] normalResids;
	private int[] pressResids;
	private int number;
	/**
	 * The selected index. A value outside 0..count-1 matches no cell, so every icon shows its
	 * normal image.
	 */
	private int position;
	
	public ButtomAdapter(HallActivity context, int[] normalResids, int[] pressResids, int number, int position) {
		this.activity = context;
		this.normalResids = normalResids;
		this.pressResids = pressResids;
		this.number = number;
		this.position = position;
	}

	@Override
	public int getCount() {
		// The length of normalResids alone sets the number of cells.
		return normalResids.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_buttom, null);
			holder = new Holder();
			holder.imgIcon = (ImageView)convertView.findViewById(R.id.imgbottomicon);
			holder.tvNum = (TextView)convertView.findViewById(R.id.tvbottomnum);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		
		// The field is the selected index and the parameter is the cell being drawn. For example,
		// with a selected index of 2, cell 2 gets pressResids[2] and cells 0, 1 and 3 get their
		// normal images.
		if(this.position == position)
			holder.imgIcon.setImageResource(pressResids[position]);
		else
			holder.imgIcon.setImageResource(normalResids[position]);
		return convertView;
	}
	
	class Holder {
		ImageView imgIcon;
		TextView tvNum;
	}
	
	public void notifyDataChanged(int number,int position) {
		this.number = number;
		this.position = position;
		// The new values are stored before the notify call so that the getView calls it triggers
		// see them.
		super.notifyDataSetChanged();
	}

}
