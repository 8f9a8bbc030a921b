package com.belnelio.adapter;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.search.SearchActivity;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows hall users two per row. Rows come from the list stored under key 0. Each row is an inner
 * list whose first two users fill slot 1 and slot 2.
 */
public final class SearchHotGirlsAdapter extends BaseAdapter {

	private DisplayImageOptions imageOptions;
	private LayoutInflater inflater = null;
	
	private Map<Integer, ArrayList<ArrayList<UserInfo>>> data;
	SearchActivity activity;	

	// 控件宽度
	private int itemWidth;
	// 控件高度
	private int itemHeight;

	private final View.OnClickListener itemClickListener = new SearchHotGirlsClickListener(this);

	public SearchHotGirlsAdapter(DisplayMetrics dm, SearchActivity context, HashMap<Integer, ArrayList<ArrayList<UserInfo>>> data, DisplayImageOptions options) {
		this.data = data;
		this.activity = context;
		this.imageOptions = options;
		inflater = LayoutInflater.from(context);

		// 用户封面网格图片宽度
		itemWidth = (int) (dm.widthPixels - 30 * dm.density) / 2;
		// 用户封面网格图片高度
		itemHeight = itemWidth * 197 / 292;
	}

	@Override
	public int getCount() {
		int size = 0;
		// Requires a list under key 0. It shows at most two rows however many the list holds, and
		// an empty list gives zero rows.
		if (data.get(0).size() == 1) {
			size = 1;
		}else if (data.get(0).size() == 2) {
			size = 2;
		}else if (data.get(0).size() >= 3) {
			size = 2;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole row list, not a single user.
		return data != null ? data.get(0).get(position) : null;	
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHotGirlsViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new SearchHotGirlsViewHolder(this);

			convertView = inflater.inflate(R.layout.item_hallgirls_list, null);
			viewHolder.headerLayout1 = (RelativeLayout) convertView.findViewById(R.id.header_item_layout1);
			viewHolder.coverImage1 = (ImageView) convertView.findViewById(R.id.cover_imageview1);
			// 用户当前在线人数
			viewHolder.numText1 = (TextView) convertView.findViewById(R.id.num_textview1);
			// 用户昵称
			viewHolder.nameText1 = (TextView) convertView.findViewById(R.id.name_textview1);
			// 用户爵位
			viewHolder.nobleImage1 = (ImageView) convertView.findViewById(R.id.hall_noble_imageview1);
			viewHolder.bottomLayout1 = (RelativeLayout) convertView.findViewById(R.id.bottom_layout1);
			
			viewHolder.headerLayout2 = (RelativeLayout) convertView.findViewById(R.id.header_item_layout2);
			viewHolder.coverImage2 = (ImageView) convertView.findViewById(R.id.cover_imageview2);
			// 用户当前在线人数
			viewHolder.numText2 = (TextView) convertView.findViewById(R.id.num_textview2);
			// 用户昵称
			viewHolder.nameText2 = (TextView) convertView.findViewById(R.id.name_textview2);
			// 用户爵位
			viewHolder.nobleImage2 = (ImageView) convertView.findViewById(R.id.hall_noble_imageview2);
			viewHolder.bottomLayout2 = (RelativeLayout) convertView.findViewById(R.id.bottom_layout2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchHotGirlsViewHolder) convertView.getTag();
		}

		if(data.get(0).get(position).size() > 0){
			// Slot 2 is hidden first and only shown again by showItemLayout when the row has a
			// second user, so a recycled row never keeps a stale second user visible.
			viewHolder.headerLayout2.setVisibility(View.INVISIBLE);
			// 获取用户信息
			UserInfo userInfo1 = data.get(0).get(position).get(0);
			// 显示用户对象
			showItemLayout(userInfo1, viewHolder.headerLayout1);
			// 加载用户图片
			loadFaceImage(userInfo1, viewHolder.coverImage1);
			// 用户当前在线人数
			setOnlineCount(userInfo1, viewHolder.numText1);
			// 设置用户昵称
			setNickName(userInfo1, viewHolder.nameText1);
			// 设置用户色卡等级
			setClassBackground(userInfo1, viewHolder.nobleImage1);

			//设定头部图片与昵称栏的宽度与图片宽度一致
			adjustLayoutWidth(viewHolder.bottomLayout1);
			
			if(data.get(0).get(position).size() > 1){
				// 获取用户信息
				UserInfo userInfo2 = data.get(0).get(position).get(1);
				// 显示用户对象
				showItemLayout(userInfo2, viewHolder.headerLayout2);
				// 加载用户图片
				loadFaceImage(userInfo2, viewHolder.coverImage2);
				// 用户当前在线人数
				setOnlineCount(userInfo2, viewHolder.numText2);
				// 设置用户昵称
				setNickName(userInfo2, viewHolder.nameText2);
				// 设置用户色卡等级
				setClassBackground(userInfo2, viewHolder.nobleImage2);
				
				//设定头部图片与昵称栏的宽度与图片宽度一致
				adjustLayoutWidth(viewHolder.bottomLayout2);
			}
		}
		return convertView;
	}

	/**
	 * 设定头部图片与昵称栏的宽度与图片宽度一致
	 * 
	 * @param bottomLayout
	 *            昵称栏
	 */
	private void adjustLayoutWidth(RelativeLayout bottomLayout) {
		// Requires the bar's parent to be a RelativeLayout, or the cast fails.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
		layoutParams.width = itemWidth;
		bottomLayout.setLayoutParams(layoutParams);
	}
	
	/**
	 * 显示用户对象
	 * 
	 * @param item
	 *            用户信息
	 * @param headerLayout
	 *            项布局
	 */
	private void showItemLayout(UserInfo item, RelativeLayout headerLayout) {
		headerLayout.setVisibility(View.VISIBLE);
		// The tag carries the user to the shared click listener; rebinding a recycled row replaces
		// it.
		headerLayout.setTag(item);
		headerLayout.setOnClickListener(itemClickListener);
	}

	/**
	 * 用户当前在线人数
	 * 
	 * @param userInfo
	 *            用户信息
	 * @param numText
	 *            人数文本
	 */
	private static void setOnlineCount(UserInfo userInfo, TextView numText) {
		String num = String.valueOf(userInfo.getOnline());
		numText.setText(num);
	}

	/**
	 * 加载用户图片
	 * 
	 * @param userInfo
	 *            用户信息
	 * @param coverImage
	 *            封面
	 */
	private void loadFaceImage(UserInfo userInfo, ImageView coverImage) {
		// 控制图片的高、宽
		coverImage.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
		String imgUrl = CommonUtils.nullIfEmpty(userInfo.getFace_url());
		// A missing or empty face URL skips the load and clears the cover.
		if (imgUrl != null && imgUrl.length() > 0) {
			// 加载图片
			ImageLoader.getInstance().displayImage(imgUrl, coverImage, imageOptions);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(coverImage);
			coverImage.setImageDrawable(null);
		}
	}

	/**
	 * 设置用户昵称
	 * 
	 * @param userInfo
	 *            用户信息
	 * @param nameText
	 *            昵称文本
	 */
	private static void setNickName(UserInfo userInfo, TextView nameText) {
		String nickName = CommonUtils.removeWhitespace(userInfo.getNick_name());

		// Nicknames over 8 characters go through extractNickname and are then cut to the first 8,
		// so a 12-character result shows 8.
		if (nickName.length() > 8) {
			nickName = CommonUtils.extractNickname(nickName);
			if (nickName.length() > 8) {
				nickName = nickName.substring(0, 8);
			}
		}
		nameText.setText(nickName);
	}

	/**
	 * 设置用户色卡等级
	 * 
	 * @param userInfo
	 *            用户信息
	 * @param nobleImage
	 *            爵位图片
	 */
	@SuppressWarnings("deprecation")
	private void setClassBackground(UserInfo userInfo, ImageView nobleImage) {
		int gradeLevelID = userInfo.getMclass();
		gradeLevelID = CommonUtils.clampGradeLevel(gradeLevelID);
		Drawable gradeDrawable = CommonUtils.getEmceeGradeDrawable(gradeLevelID, activity);
		nobleImage.setBackgroundDrawable(gradeDrawable);
	}
}
