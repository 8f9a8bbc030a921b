/*
 * Shows the user's cars in a grid: each cell has the car name, an image whose URL is built from
 * the qzone host and the car id, a status icon with text, and an expiry date. A getUse() of "1"
 * marks the car in use ("使用中", end_car, mycartext colour); anything else shows "启用" with start_car
 * and the text's original colours. When selectedPosition matches a cell, the displayed state is
 * inverted. Each status icon carries its car id as its tag and shares the caller's click listener,
 * so the listener can tell which car was tapped.
 */
package com.belnelio.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.GarageResponse;
import com.belnelio.ui.hall.GarageActivity;
import com.belnelio.util.AppUrls;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 车库adapter
 * 
 */
public final class GarageAdapter extends BaseAdapter {

	private ArrayList<GarageResponse.Garage> garages;
	/**
	 * Used both to inflate cells and to read colour resources.
	 */
	private GarageActivity activity;
	private ImageLoader imageLoader = null;
	private View.OnClickListener clickListener;
	/**
	 * -1 means no cell is selected; a matching position makes getView show that cell's status
	 * inverted.
	 */
	private int selectedPosition = -1;

	public GarageAdapter(ArrayList<GarageResponse.Garage> garages, GarageActivity activity,
			View.OnClickListener clickListener) {
		this.garages = garages;
		this.activity = activity;
		this.clickListener = clickListener;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return garages.size();
	}

	@Override
	public Object getItem(int position) {
		return garages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GarageViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.gridviewgar_item, null);
			holder = new GarageViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.star);
			holder.startText = (TextView) convertView
					.findViewById(R.id.starttext);
			// The layout's original text colours are stashed in the tag so "启用" cells can restore
			// them after a recycled view was coloured mycartext.
			holder.startText.setTag(holder.startText.getTextColors());
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (GarageViewHolder) convertView.getTag();
		}

		holder.title.setText(garages.get(position).getCarinfo().getName());

		// 图片
		String imageUrl = AppUrls.host(AppUrls.qzoneUrl) + "/images/car/png/"
				+ garages.get(position).getCarinfo().getCar_id() + ".png";
		if (imageUrl != null && imageUrl.length() > 0) {
			imageLoader
					.displayImage(imageUrl, holder.image);
		}

		// 获取是否在使用的状态
		if (garages.get(position).getCarinfo().getUse().equals("1")) {
			holder.startText.setText("使用中");
			holder.statusIcon.setBackgroundResource(R.drawable.end_car);
			holder.startText.setTextColor(activity.getResources().getColor(
					R.color.mycartext));
		} else {
			holder.startText.setText("启用");
			holder.statusIcon.setBackgroundResource(R.drawable.start_car);
			holder.startText.setTextColor((ColorStateList) holder.startText.getTag());
		}

		// 到期时间
		String time = garages.get(position).getTimeline();
		// Keeps the first 10 characters, e.g. the date part of a "yyyy-MM-dd HH:mm:ss" string; a
		// timeline shorter than 10 characters throws StringIndexOutOfBoundsException.
		holder.timeText.setText(time.substring(0, 10) + "到期");
		// The text just set is read back to find the state being shown, which the selected cell
		// then flips.
		String car = holder.startText.getText().toString();
		// 选中的项切换使用状态的显示
		if (selectedPosition == position) {
			if (car.equals("启用")) {
				holder.startText.setText("使用中");
				holder.statusIcon.setBackgroundResource(R.drawable.end_car);
				holder.startText.setTextColor(activity.getResources().getColor(
						R.color.mycartext));
			} else {
				holder.startText.setText("启用");
				holder.statusIcon.setBackgroundResource(R.drawable.start_car);

			}
		}
		// The car id rides on the icon's tag because one listener serves every cell.
		holder.statusIcon.setTag(garages.get(position).getCarinfo().getCar_id());
		holder.statusIcon.setOnClickListener(clickListener);

		return convertView;
	}

}
