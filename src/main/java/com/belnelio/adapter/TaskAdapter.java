/*
 * Binds task entries to rows of tasklist_item_layout and styles them by status. Open tasks (status
 * 0) get one of five colour schemes, and finished tasks (status 1) get a fixed finished look and
 * icon. A scheme is tied to a row position the first time that position is bound and is remembered
 * in mMapItemUI and mUsedUI, so a row keeps its look when scrolled away and back. Nothing in the
 * class clears those two collections, so assignments last as long as the adapter even if the list
 * changes. Clicking an open row hands its TaskInfo to GetWardsFragment's shared instance.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.TaskInfo;
import com.belnelio.ui.hall.GetWardsFragment;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskAdapter extends BaseAdapter {

	private ArrayList<TaskInfo> mTaskInfoList;
	/**
	 * Filled once by initUISolution. getUISolution's random pick and the position-modulo fallback
	 * both index into this list, so its order decides which colours a position gets.
	 */
	private ArrayList<UISolution> mUISolution = new ArrayList<UISolution>();
	private Context mUICxt;
	private LayoutInflater inflater;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions options;
	/**
	 * Together with mUsedUI, this makes each scheme index go to at most one position. mMapItemUI
	 * maps position to scheme, and mUsedUI holds the indexes already handed out.
	 */
	private HashMap<Integer,UISolution> mMapItemUI = new HashMap<Integer, UISolution>();
	private ArrayList<Integer> mUsedUI = new ArrayList<Integer>();

	public TaskAdapter(ArrayList<TaskInfo> data, Context cxt) {
		mTaskInfoList = data;
		mUICxt = cxt;
		inflater = LayoutInflater.from(mUICxt);
		options = CommonUtils
				.buildDisplayOptions(R.drawable.task_default_icon);
		imageLoader = ImageLoader.getInstance();
		// This must run before the first getView, because an empty scheme list would make the
		// modulo fallback divide by zero and throw ArithmeticException.
		initUISolution();
	}
	
	/**
	 * The *ColorId fields receive resolved colour values from getColor, not resource ids, while
	 * seperatorLineId holds a drawable resource id. The shape numbers 1 to 5 match drawables
	 * shape_corner1 to shape_corner5.
	 */
	protected void initUISolution(){
		Resources res = mUICxt.getResources();
		UISolution us = null;
		
		us = new UISolution();
		us.setBkColorId(res.getColor(R.color.tasklist_item_bk_color1));
		us.setContentTextColorId(res.getColor(R.color.tasklist_item_contenttext_color1));
		us.setSeperatorLineId(R.drawable.tasklist_seperator_orange);
		us.setType("other");
		us.setShape(1);
		mUISolution.add(us);
		
		us = new UISolution();
		us.setBkColorId(res.getColor(R.color.tasklist_item_bk_color2));
		us.setContentTextColorId(res.getColor(R.color.tasklist_item_contenttext_color2));
		us.setSeperatorLineId(R.drawable.tasklist_seperator_red);
		us.setType("other");
		us.setShape(2);
		mUISolution.add(us);
		
		us = new UISolution();
		us.setBkColorId(res.getColor(R.color.tasklist_item_bk_color3));
		us.setContentTextColorId(res.getColor(R.color.tasklist_item_contenttext_color3));
		us.setSeperatorLineId(R.drawable.tasklist_seperator_green);
		us.setType("other");
		us.setShape(3);
		mUISolution.add(us);
		
		us = new UISolution();
		us.setBkColorId(res.getColor(R.color.tasklist_item_bk_color4));
		us.setContentTextColorId(res.getColor(R.color.tasklist_item_contenttext_color4));
		us.setSeperatorLineId(R.drawable.tasklist_seperator_purple);
		us.setType("other");
		us.setShape(4);
		mUISolution.add(us);
		
		// The fifth scheme reuses the third scheme's colours and green separator with shape 5. The
		// "other" random pick does not filter by type, so it can still hand this one to an open
		// task.
		us = new UISolution();
		us.setBkColorId(res.getColor(R.color.tasklist_item_bk_color3));
		us.setContentTextColorId(res.getColor(R.color.tasklist_item_contenttext_color3));
		us.setSeperatorLineId(R.drawable.tasklist_seperator_green);
		us.setType("weixin");
		us.setShape(5);
		mUISolution.add(us);
	}

	@Override
	public int getCount() {
		int size = 0;
		// A null list counts as empty, so the list view simply shows no rows.
		size = mTaskInfoList == null ? 0 : mTaskInfoList.size();
		return size;
	}

	@Override
	public Object getItem(int arg0) {
		return mTaskInfoList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		final int itemId = index;
		TaskInfoUI taskInfoUI = null;
		if (convertView == null) {
			taskInfoUI = new TaskInfoUI();
			convertView = inflater.inflate(R.layout.tasklist_item_layout, null);
			taskInfoUI.titleView = (TextView)convertView.findViewById(R.id.taskTitle);
			taskInfoUI.contentView = (TextView)convertView.findViewById(R.id.taskContent);
			taskInfoUI.seperatorView = (ImageView)convertView.findViewById(R.id.taskSeperator);
			taskInfoUI.iconView = (ImageView)convertView.findViewById(R.id.taskIcon);
			convertView.setTag(taskInfoUI);
		} else {
			taskInfoUI = (TaskInfoUI) convertView.getTag();
		}
		if(mTaskInfoList != null){
			final TaskInfo info = mTaskInfoList.get(itemId);
			if(info != null){
				taskInfoUI.titleView.setText(info.getTitle());
				taskInfoUI.contentView.setText(info.getContent());
				UISolution us = null; 
				// Only statuses 0 and 1 are styled. Any other status leaves the colours,
				// background and icon a recycled row had before, and only the texts and click
				// listener are refreshed.
				if(info.getStatus() == 0){
					// Called on every bind. The first call for a position assigns a scheme, and
					// later calls return the same one from mMapItemUI.
					us = getUISolution(itemId,"other");
					// This is null once all five schemes belong to other positions. The row then
					// shares a scheme chosen by its position.
					if(us == null){
						us = mUISolution.get(itemId % mUISolution.size());
					}
					// The scheme's shape picks the background by name. Shape 2 gives
					// "shape_corner2". With five schemes already taken, position 7 falls back to 7
					// % 5 = 2, the third scheme, shape 3.
					String shapeId = "shape_corner";
					shapeId += us.getShape();
					int resid = mUICxt.getResources().getIdentifier(shapeId, "drawable", mUICxt.getPackageName());
					Drawable d = mUICxt.getResources().getDrawable(resid);
					convertView.setBackgroundDrawable(d);
					taskInfoUI.titleView.setTextColor(mUICxt.getResources().getColor(R.color.white));
					taskInfoUI.contentView.setTextColor(us.getContentTextColorId());
					taskInfoUI.seperatorView.setImageResource(us.getSeperatorLineId());
					imageLoader.displayImage(
							info.getImg(), taskInfoUI.iconView, options);
				}
				else if(info.getStatus() == 1){
					taskInfoUI.titleView.setTextColor(mUICxt.getResources().getColor(R.color.txtcolor));
					taskInfoUI.contentView.setTextColor(mUICxt.getResources().getColor(R.color.txtcolor));
					taskInfoUI.seperatorView.setImageResource(R.drawable.tasklist_seperator_black);
					// Cancelling the pending load keeps a late icon download from an earlier open
					// task from replacing the finished icon on this recycled view.
					imageLoader.cancelDisplayTask(taskInfoUI.iconView);
					taskInfoUI.iconView.setImageResource(R.drawable.task_finished_icon);
					convertView.setBackgroundDrawable(mUICxt.getResources().getDrawable(R.drawable.task_finished_item_bk));
				}
				// A new listener on each bind captures this row's TaskInfo. Status is read at
				// click time, so a task whose status object turns to 1 stops forwarding clicks.
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if(info.getStatus() == 0){
							GetWardsFragment.getInstance().onTaskClick(info);
						}
					}
				});
			}
		}

		return convertView;
	}

	protected UISolution getUISolution(int index, String taskType) {
		UISolution ui = null;
		if (mUISolution == null || mUISolution.size() == 0) {
			return ui;
		}
		// A cached assignment wins whatever taskType is passed.
		ui = mMapItemUI.get(index);
		if(ui != null){
			return ui;
		}
		if (taskType.equals("other")) {
			// start at a random solution and take the next one not used yet
			int randomIdx = (int)((Math.random() * 100))%mUISolution.size();
			for(int i = 0; i < mUISolution.size(); i++){
				if(mUsedUI.contains(randomIdx)){
					randomIdx++;
					if(randomIdx == mUISolution.size()){
						randomIdx = 0;
					}
				}
				else{
					mUsedUI.add(randomIdx);
					mMapItemUI.put(index, mUISolution.get(randomIdx));
					return mUISolution.get(randomIdx);
				}
			}
		}
		else if(taskType.equals("weixin")){
			// The "weixin" path returns the first scheme of that type without reserving or caching
			// it, and falls back to index 0 if none matches.
			for(int i = 0; i < mUISolution.size(); i++){
				if(mUISolution.get(i).getType().equals(taskType)){
					return mUISolution.get(i);
				}
			}
			return mUISolution.get(0);
		}
		return ui;
	}

	/**
	 * Child views cached per row so that binds skip findViewById.
	 */
	class TaskInfoUI {
		TextView titleView;
		TextView contentView;
		ImageView seperatorView;
		ImageView iconView;
	}
	
	/**
	 * One colour scheme for open-task rows: content text colour, separator drawable, background
	 * shape number and a type tag.
	 */
	class UISolution{
		int bkColorId;
		int contentTextColorId;
		int seperatorLineId;
		String type;
		int shape; // shape_corner1-5
		int getBkColorId() {
			return bkColorId;
		}
		void setBkColorId(int bkColorId) {
			this.bkColorId = bkColorId;
		}
		int getContentTextColorId() {
			return contentTextColorId;
		}
		void setContentTextColorId(int contentTextColorId) {
			this.contentTextColorId = contentTextColorId;
		}
		int getSeperatorLineId() {
			return seperatorLineId;
		}
		void setSeperatorLineId(int seperatorLineId) {
			this.seperatorLineId = seperatorLineId;
		}
		String getType() {
			return type;
		}
		void setType(String type) {
			this.type = type;
		}
		int getShape() {
			return shape;
		}
		void setShape(int shape) {
			this.shape = shape;
		}
	}
}
