/*
 * Binds a list of CollectInfo entries into collect_item rows for a list owned by a
 * CollectOrSeenFragment, which supplies the Activity used for inflation, colours and the grade
 * icon, and the lasttime string. The adapter keeps the list reference it was given, so changes
 * made to that list appear the next time getView runs. An editMode value set from outside is
 * compared with 1 to switch the selection and online markers on each row. Each entry's isDel flag
 * picks the marker image and the row background.
 */
package com.belnelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.CollectInfo;
import com.belnelio.ui.collect.CollectOrSeenFragment;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ColloectAdapter extends BaseAdapter {
	/**
	 * This is the caller's list reference, not a copy, and getCount and getView read it directly.
	 */
	private ArrayList<CollectInfo> list;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions options;
	/**
	 * This is only ever compared with 1. Any other value, including the default 0, gives the other
	 * marker layout, and a change takes effect only when rows are bound again.
	 */
	private int editMode;
	private CollectOrSeenFragment context;

	public ColloectAdapter(CollectOrSeenFragment context, ArrayList<CollectInfo> list) {
		this.context = context;
		this.list = list;
		// The options are built once around header_search, and imageLoader is the library's shared
		// singleton.
		options = CommonUtils.buildDisplayOptions(R.drawable.header_search);
		imageLoader = ImageLoader.getInstance();
	
	}
	public int getEditMode() {
		return editMode;
	}

	public void setEditMode(int editMode) {
		this.editMode = editMode;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A null convertView means a new row, so it is inflated and its child views are cached in
		// a Holder tag. A recycled row reuses that tag, which is why every view below is reset for
		// the current entry.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context.getActivity()).inflate(
					R.layout.collect_item, null);
			holder.anchorimg = (ImageView) convertView
					.findViewById(R.id.anchorimg);
			holder.roomtype = (TextView) convertView
					.findViewById(R.id.roomtype);
			holder.grade = (ImageView) convertView.findViewById(R.id.grade);
			holder.entertime = (TextView) convertView
					.findViewById(R.id.entertime);
			holder.anchorname = (TextView) convertView
					.findViewById(R.id.anchorname);
			holder.choose = (ImageView) convertView
					.findViewById(R.id.chooseimg);
			holder.online = (ImageView) convertView
					.findViewById(R.id.online);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// 对头像的处理
		holder.anchorimg.setBackgroundResource(R.drawable.fans_icon_bg);
		String url = list.get(position).getFace_url();
		if (url != null && !"".equals(list.get(position).getFace_url())) {
			imageLoader.displayImage(url, holder.anchorimg,
					options);
		} else {
			// Cancelling the pending load stops an earlier request for this recycled view from
			// filling the image after it is cleared.
			imageLoader.cancelDisplayTask(holder.anchorimg);
			holder.anchorimg.setImageDrawable(null);
		}
		holder.grade.setBackgroundDrawable(CommonUtils.getEmceeGradeDrawable(list.get(
				position).getMclass(), context.getActivity()));
		holder.anchorname.setText(CommonUtils.removeWhitespace(list.get(position)
				.getNick_name()));
		// The text is the lasttime string, then live_minute, then a fixed minutes suffix; for
		// example, "12" yields lasttime + "12" + suffix.
		String time = context.getString(R.string.lasttime);
		holder.entertime.setText(time
				+ list.get(position).getLive_minute() + "分钟");
		holder.roomtype.setVisibility(View.GONE);
		// live_minute is compared as a string. Exactly "0" hides the time and the online marker.
		// Any other value, null included, shows the time, and shows the online marker only when
		// editMode is 1.
		if("0".equals(list.get(position).getLive_minute())) 
		{
			holder.entertime.setVisibility(View.GONE);
			holder.online.setVisibility(View.GONE);
		} 
		else 
		{
			holder.entertime.setVisibility(View.VISIBLE);
			if(editMode == 1)
			{
				holder.online.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.online.setVisibility(View.GONE);
			}
		}
		 // The marker's tag holds this row's entry, so code reading that tag gets the entry the
		 // row currently shows.
		 holder.choose.setTag(list.get(position));
		 if(editMode == 1)
		 {
			 holder.choose.setVisibility(View.INVISIBLE);
		 }
		 else
		 {
			 holder.choose.setVisibility(View.VISIBLE);
		 }
		 // isDel sets both the marker image and the row colour, so a selected entry keeps its
		 // highlight after its row is recycled and rebound.
		 if(list.get(position).isDel)
		{
		     holder.choose.setBackgroundResource(R.drawable.edit_choose);
		     	convertView.setBackgroundColor(context.getActivity().getResources().getColor(R.color.collect_seen_item_select_color));
		}
		 else 
		 {
			 holder.choose.setBackgroundResource(R.drawable.edit);
			 convertView.setBackgroundColor(context.getActivity().getResources().getColor(R.color.collect_seen_item_normal_color));
		}
		return convertView;
	}

	/**
	 * The holder caches the row's child views so that findViewById runs only when a row is first
	 * inflated.
	 */
	class Holder {
		ImageView anchorimg;
		ImageView grade;
		TextView roomtype;
		TextView entertime;
		TextView anchorname;
		ImageView choose;
		ImageView online;

	}

}
