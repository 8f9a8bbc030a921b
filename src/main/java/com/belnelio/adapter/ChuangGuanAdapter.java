/*
 * Builds list rows for the stage items shown in the ChuangJiangHu activity and keeps each item's
 * completion count apart from the items themselves. At construction the counts are copied from
 * data.getTask_ret() into taskStates, one list per tab. They are read by the tab index from
 * activity.getSelectedTab() and then by row position, so the row list must line up position by
 * position with the selected tab's task_ret entry. Every row button shares one
 * ChuangGuanItemClickListener that reads its item from the button tag, and updateTaskProgress
 * raises a count and redraws.
 */
package com.belnelio.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.ChuangGuanInfo;
import com.belnelio.bean.http.ChuangGuanResponse;
import com.belnelio.ui.challenge.ChuangJiangHu;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class ChuangGuanAdapter extends BaseAdapter {

	ArrayList<ChuangGuanInfo> list;
	ChuangJiangHu activity;
    private DisplayImageOptions defaultImageOptions;
	private ImageLoader imageLoader = null;
	private int defaultTask = 0;
	private ChuangGuanViewHolder viewHolder;
	private ChuangGuanResponse.ChuangGuanData data;
	/**
	 * Outer index is the tab and inner index is the row position; the listener and
	 * updateTaskProgress read and write it through that same pair.
	 */
	ArrayList<ArrayList<Integer>> taskStates = new ArrayList<ArrayList<Integer>>();
	private OnClickListener clickListener = new ChuangGuanItemClickListener(this);

	public ChuangGuanAdapter(ChuangJiangHu activity,
			ArrayList<ChuangGuanInfo> list, ChuangGuanResponse.ChuangGuanData data) {
		this.list = list;
		this.activity = activity;
		defaultImageOptions = CommonUtils
				.buildDisplayOptions(R.drawable.header_search);
		imageLoader = ImageLoader.getInstance();
		// Rows whose id is at most this value get an enabled button; updateTaskProgress replaces
		// it.
		defaultTask = data.getDefault_task();
		this.data = data;
		initTaskStates();
	}

	/**
	 * 初始化任务标志，只初始化一次
	 */
	private void initTaskStates() {
        if (data == null) {
        	return;
        }
        // Example: task_ret [[a, b], [c]] gives taskStates [[a's stat, b's stat], [c's stat]].
        for (int i = 0;i < data.getTask_ret().size();i++) {
        	ArrayList<ChuangGuanInfo> tmp = data.getTask_ret().get(i);
        	ArrayList<Integer> tmpList = new ArrayList<Integer>();
        	for (int j = 0;j < tmp.size();j++) {
        		tmpList.add(tmp.get(j).getAdventrue_stat());
        	}
        	taskStates.add(tmpList);
        }
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ChuangGuanViewHolder(this);

			convertView = LayoutInflater.from(activity).inflate(
					R.layout.chuangguan_item_layout, null);
			viewHolder.head = (ImageView) convertView
					.findViewById(R.id.chuangGuanHead);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.chuangGuanTitle);
			viewHolder.tiLi = (TextView) convertView
					.findViewById(R.id.tiLiRequire);
			viewHolder.winGet = (TextView) convertView
					.findViewById(R.id.winGet);
			viewHolder.chanceGet = (TextView) convertView
					.findViewById(R.id.chanceGet);
			viewHolder.button = (TextView) convertView
					.findViewById(R.id.chuangGuanButton);
			// One listener instance serves all rows; it tells rows apart by the item stored in the
			// button tag.
			viewHolder.button.setOnClickListener(clickListener);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChuangGuanViewHolder) convertView.getTag();
		}
		//头像
		String url = list.get(position).getList_img();
		if (url != null && !"".equals(url)) {
			imageLoader.displayImage(url, viewHolder.head, defaultImageOptions);
		}
		//标题获取
		String title = list.get(position).getTitle();
		viewHolder.title.setText(title);
		//体力要求
		String ti = String.valueOf(list.get(position).getLose_strength());
		String tiliRequire = activity.getString(R.string.strength_require1) + ti
				+ activity.getString(R.string.strength_require2);
		// The colour span covers the first occurrence of the number in the full string. With
		// strength 5 and a prefix without a "5", start is the prefix length and end is start + 1.
		int start = tiliRequire.indexOf(ti, 0);
		int end = start + ti.length();
		SpannableString spanTiliRequire = new SpannableString(tiliRequire);
		spanTiliRequire.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red_bg)), start,
				end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		viewHolder.tiLi.setText(spanTiliRequire);
		//奖励
		int experience = list.get(position).getExperience();
		int sun = list.get(position).getSun();
		// Reads as win_get1, experience, win_get2, two spaces, sun, then win_get3.
		String winGet = activity.getString(R.string.win_get1)
				+ String.valueOf(experience)
				+ activity.getString(R.string.win_get2) + "  "
				+ String.valueOf(sun) + activity.getString(R.string.win_get3);
		viewHolder.winGet.setText(winGet);
		//有几率获取
		String pro_chance = list.get(position).getPossible_prop_name();
		String hor_chance = list.get(position).getPossible_hero();
		// The line is hidden only when both names are null or both are empty. One null and one
		// empty still shows it, with just the label and spacing.
		if (pro_chance == null && hor_chance == null) {
			viewHolder.chanceGet.setVisibility(View.GONE);
		} else if ("".equals(pro_chance) && "".equals(hor_chance)) {
			viewHolder.chanceGet.setVisibility(View.GONE);
		} else {
			viewHolder.chanceGet.setVisibility(View.VISIBLE);
			viewHolder.chanceGet.setText(activity.getString(R.string.chance_get)
					+ (hor_chance == null ? "" : hor_chance) + "  "
					+ (pro_chance == null ? "" : pro_chance));
		}
		//标志位
		int maxlimit = list.get(position).getMax_limit();
		// The button shows the tab's stored count over max_limit, so a count of 2 with a limit of
		// 3 reads "2/3".
		int currentStatus = taskStates.get(activity.getSelectedTab()).get(position);
		String nowString = String.valueOf(currentStatus);
        String maxString = String.valueOf(maxlimit);
        String button = nowString + "/" + maxString;
        viewHolder.button.setText(button);
        // The item goes in the tag so the click listener can match it by reference against the
        // list.
        viewHolder.button.setTag(list.get(position));
		// With defaultTask 4, rows with ids 1 to 4 are enabled and higher ids are disabled.
		if (list.get(position).getId() <= defaultTask) {
			viewHolder.button.setEnabled(true);
		} else {
			viewHolder.button.setEnabled(false);
		}
		return convertView;
	}

	public void updateTaskProgress(ChuangGuanInfo info, int defaultId) {
		if (info == null) {
			return;
		}
		defaultTask = defaultId;
		for (int i = 0;i < list.size();i++) {
			// The match is by reference (==), so only the same object found in list advances a
			// count.
			if (info == list.get(i)) {
				int currentStatus = taskStates.get(activity.getSelectedTab()).get(i);
				// A limit of exactly 3 always increments, so the count can pass 3, and that is
				// what makes the listener ask for payment. Other limits stop at the limit: max 5
				// with count 5 stays 5.
				if (info.getMax_limit() == 3 || info.getMax_limit() > currentStatus) {
					taskStates.get(activity.getSelectedTab()).set(i, currentStatus + 1);
				}
			}
		}
		notifyDataSetChanged();
	}

}
