/*
 * Shows two groups kept in one map as a single flat list of rows: key 0 is the hot group and key 1
 * the online group, and positions run through every hot row and then every online row. Each row
 * holds up to two UserInfo entries shown in fixed-size cells. The cell width and cover height are
 * derived from the screen metrics in the constructor. getView caches views in a
 * HallGirlsViewHolder, maps the position to a group and row, and hands them to bindRow. bindRow
 * fills the cells and shows the group's header image on the first row of each group.
 */
package com.belnelio.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class HallGirlsAdapter extends BaseAdapter {

	/**
	 * getCount, getItem and getView all read keys 0 and 1 from this map.
	 */
	private Map<Integer, ArrayList<ArrayList<UserInfo>>> girlGroups;
	HallActivity activity;
	private LayoutInflater inflater = null;
	private DisplayImageOptions imageOptions;
	private int itemWidth = 0;// item的宽
	private int itemHeight = 0;// item的高
	private View.OnClickListener clickListener = new HallGirlsClickListener(this);

	public HallGirlsAdapter(DisplayMetrics dm, HallActivity activity,
			HashMap<Integer, ArrayList<ArrayList<UserInfo>>> girlGroups,
			DisplayImageOptions imageOptions) {

		this.girlGroups = girlGroups;
		this.activity = activity;
		this.imageOptions = imageOptions;
		inflater = LayoutInflater.from(activity);
		// 根据屏幕宽计算item的实际宽
		itemWidth = (int) (dm.widthPixels - 30 * dm.density) / 2;
		// 固定的高度与宽度比例
		itemHeight = itemWidth * 197 / 292;
	}

	@Override
	public int getCount() {
		int lengh = 0;
		if (girlGroups != null) {
			// The row count is the hot rows plus the online rows, e.g. 3 + 5 = 8.
			lengh = girlGroups.get(0).size() + girlGroups.get(1).size();
		}
		return lengh;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		if (girlGroups != null) {
			ArrayList<ArrayList<UserInfo>> groups_hot = girlGroups.get(0);
			ArrayList<ArrayList<UserInfo>> groups_common = girlGroups.get(1);
			int offset = groups_hot.size();
			// Positions at or past the hot size fall into the online group, e.g. with 3 hot rows,
			// position 4 is online row 1.
			if (position >= offset) {
				obj = groups_common.get(position - offset);
			} else {
				obj = groups_hot.get(position);
			}
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HallGirlsViewHolder holder = null;
		if (convertView == null) {

			holder = new HallGirlsViewHolder(this);
			convertView = inflater.inflate(R.layout.item_hallgirls_list, null);

			// header first layout
			// 行首个播主
			holder.headerImage = (ImageView) convertView
					.findViewById(R.id.header_item_img);
			holder.headerLayout1 = (RelativeLayout) convertView
					.findViewById(R.id.header_item_layout1);
			holder.coverImage1 = (ImageView) convertView
					.findViewById(R.id.cover_imageview1);
			holder.numText1 = (TextView) convertView
					.findViewById(R.id.num_textview1);
			holder.nameText1 = (TextView) convertView
					.findViewById(R.id.name_textview1);
			holder.nobleImage1 = (ImageView) convertView
					.findViewById(R.id.hall_noble_imageview1);
			holder.bottomLayout1 = (RelativeLayout) convertView
					.findViewById(R.id.bottom_layout1);

			// header second layout
			// 行中第二个播主（非必须的）
			holder.headerLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.header_item_layout2);
			holder.coverImage2 = (ImageView) convertView
					.findViewById(R.id.cover_imageview2);
			holder.numText2 = (TextView) convertView
					.findViewById(R.id.num_textview2);
			holder.nameText2 = (TextView) convertView
					.findViewById(R.id.name_textview2);
			holder.nobleImage2 = (ImageView) convertView
					.findViewById(R.id.hall_noble_imageview2);
			holder.bottomLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.bottom_layout2);

			convertView.setTag(holder);

		} else {
			holder = (HallGirlsViewHolder) convertView.getTag();
		}

		// 根据group index 判断是热门还是面对面
		// 0是热门，1是面对面
		ArrayList<ArrayList<UserInfo>> girlGroups_hot = girlGroups.get(0);// 热门列表
		int offset = girlGroups_hot.size();
		// The flag marks a group's first row: position 0 for hot and position offset for online.
		// With an empty hot group the offset is 0, so position 0 is online row 0 and gets the
		// online header.
		if (position < offset) {
			return bindRow(0, girlGroups.get(0).get(position), holder,
					convertView, position == 0);
		} else {
			return bindRow(1, girlGroups.get(1).get(position - offset), holder,
					convertView, position == offset);
		}
	}

	// 绑定item内容
	private View bindRow(int group_index, ArrayList<UserInfo> h_list,
			HallGirlsViewHolder holder, View convertView, boolean _fg) {

		// group_index only picks which header image appears; the cells are bound the same way for
		// both groups.
		if (h_list.size() > 0) {
			// 判断是否显示了标签
			if (_fg) {
				// 将区域标签换为现在的标签图片
				if (group_index == 0) {
					holder.headerImage
							.setBackgroundResource(R.drawable.hall_hot_girls);
				} else {
					holder.headerImage
							.setBackgroundResource(R.drawable.hall_online_girls);
				}
				holder.headerImage.setVisibility(View.VISIBLE);
			} else {
				// GONE removes the header's space on rows that don't start a group, so a recycled
				// first row loses its label.
				holder.headerImage.setVisibility(View.GONE);
			}
			// 将第二区域隐藏
			holder.headerLayout2.setVisibility(View.INVISIBLE);
			// Cell two is hidden before binding so a recycled row keeps no stale second entry;
			// INVISIBLE keeps its space.
			UserInfo netBean = h_list.get(0);

			// 第一区域
			showItemLayout(netBean, holder.headerLayout1);
			loadFaceImage(netBean, holder.coverImage1);
			setOnlineCount(netBean, holder.numText1);
			setNickName(netBean, holder.nameText1);
			setLevelBadge(netBean, holder.nobleImage1);
			// The bottom bar is set to the computed item width to match the cover.
			fitLayoutWidth(holder.bottomLayout1);
			if (h_list.size() > 1) {
				netBean = h_list.get(1);

				// 显示第二区域
				showItemLayout(netBean, holder.headerLayout2);
				loadFaceImage(netBean, holder.coverImage2);
				setOnlineCount(netBean, holder.numText2);
				setNickName(netBean, holder.nameText2);
				setLevelBadge(netBean, holder.nobleImage2);
				fitLayoutWidth(holder.bottomLayout2);

			}
		}
		return convertView;
	}

	private void fitLayoutWidth(RelativeLayout relativeLayout) {
		// The cast requires the bottom bar's parent to be a RelativeLayout; setLayoutParams
		// applies the changed width.
		android.widget.RelativeLayout.LayoutParams parms = (android.widget.RelativeLayout.LayoutParams) relativeLayout
				.getLayoutParams();
		parms.width = itemWidth;
		relativeLayout.setLayoutParams(parms);
	}

	private void showItemLayout(UserInfo netBean, RelativeLayout layout) {
		layout.setVisibility(View.VISIBLE);
		// The tag holds the entry that HallGirlsClickListener reads on click.
		layout.setTag(netBean);
		layout.setOnClickListener(clickListener);
	}

	// 设置主播在线人数
	private static void setOnlineCount(UserInfo updBean, TextView numText) {
		// The count is shown as a bare number with no suffix.
		numText.setText(updBean.getOnline() + "");
	}

	// 显示出主播的头像
	private void loadFaceImage(UserInfo updBean, ImageView coverImage) {
		// A new LayoutParams of itemWidth by itemHeight is set on every bind, so each cover takes
		// the computed fixed size.
		RelativeLayout.LayoutParams coverLayoutParams = new RelativeLayout.LayoutParams(
				itemWidth, itemHeight);
		coverImage.setLayoutParams(coverLayoutParams);
		String subStr = updBean.getFace_url();
		subStr = CommonUtils.nullIfEmpty(subStr);
		// With no URL nothing is loaded, and a recycled cover is cleared.
		if (subStr != null && subStr.length() > 0) {
			ImageLoader.getInstance().displayImage(subStr, coverImage, imageOptions);
		} else {
			// Cancelling keeps an earlier pending load from filling this recycled view after it is
			// cleared.
			ImageLoader.getInstance().cancelDisplayTask(coverImage);
			coverImage.setImageDrawable(null);
		}

	}

	//显示主播的昵称，如果昵称中有空白字符则去掉空白字符
	//如果昵称中包括表情符则过掉表情符，如果长度超过8为，则只取前8个字符进行显示
	private static void setNickName(UserInfo updBean, TextView nameText) {
		// This is the same shortening as in HallAdapter: strip whitespace, extract only when over
		// 8 characters, then cut to 8. Here the name is shown plain, without the @ or grade icon.
		String nickName = CommonUtils.removeWhitespace(updBean.getNick_name());

		if (nickName.length() > 8) {

			nickName = CommonUtils.extractNickname(nickName);

			if (nickName.length() > 8) {
				nickName = nickName.substring(0, 8);
			}
		}
		nameText.setText(nickName);
	}

	// 设置主播等级标签
	private void setLevelBadge(UserInfo updBean, ImageView nobleImage) {
		// The mclass level is clamped before picking the grade drawable, which becomes the badge
		// background.
		int index = CommonUtils.clampGradeLevel(updBean.getMclass());
		nobleImage.setBackgroundDrawable(CommonUtils.getEmceeGradeDrawable(
				index, activity));
	}
}
