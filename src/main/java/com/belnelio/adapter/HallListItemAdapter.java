/*
 * Binds a list of rows, each holding up to two UserInfo cards, to the item_hall_list layout, and
 * reuses inflated rows through a Holder in the view tag. Each card shows a cover from the shared
 * ImageLoader, an online count with a suffix, a grade-icon nickname span and a room type label,
 * with shadows applied through HallActivity. Each card's UserInfo is stored in its layout's tag,
 * and one shared listener reads it back on click to enter the room, or asks for login first.
 */
package com.belnelio.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HallListItemAdapter extends BaseAdapter {

	/**
	 * One entry per list row; only the first two users of an entry are shown.
	 */
	private ArrayList<ArrayList<UserInfo>> lists;
	private HallActivity activity;
	private LayoutInflater inflater = null;
	private DisplayImageOptions options;

	public HallListItemAdapter(HallActivity activity, ArrayList<ArrayList<UserInfo>> items, DisplayImageOptions options) {
		this.lists = items;
		this.activity = activity;
		this.options = options;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list gives an empty adapter, but getItem and getView still need a non-null list.
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row list of up to two users, not a single UserInfo.
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			convertView = inflater.inflate(R.layout.item_hall_list, null);
			mHolder.itemLayout1 = (RelativeLayout) convertView.findViewById(R.id.header_item_layout1);
			mHolder.coverImageiew1 = (ImageView) convertView.findViewById(R.id.cover_imageview1); // 列表封面
			mHolder.numberTextview1 = (TextView) convertView.findViewById(R.id.number_textview1); // 在线人数
			mHolder.name_textview1 = (TextView) convertView.findViewById(R.id.name_textview1); // 用户名
			mHolder.roomtypeTextview1 = (TextView) convertView.findViewById(R.id.roomtype_textview1); // 房间类型
			
			mHolder.itemLayout2 = (RelativeLayout) convertView.findViewById(R.id.header_item_layout2);
			mHolder.coverImageiew2 = (ImageView) convertView.findViewById(R.id.cover_imageview2); // 列表封面
			mHolder.numberTextview2 = (TextView) convertView.findViewById(R.id.number_textview2); // 在线人数
			mHolder.name_textview2 = (TextView) convertView.findViewById(R.id.name_textview2); // 用户名
			mHolder.roomtypeTextview2 = (TextView) convertView.findViewById(R.id.roomtype_textview2); // 房间类型
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		ArrayList<UserInfo> userInfos = lists.get(position);
		// A row with no users leaves the recycled view unchanged.
		if (userInfos.size() > 0) {
			// The second card starts hidden and is shown again by setItemClick only when a second
			// user exists; INVISIBLE keeps its space in the row.
			mHolder.itemLayout2.setVisibility(View.INVISIBLE);
			UserInfo info = userInfos.get(0);
			setItemClick(info, mHolder.itemLayout1);
			setFaceImage(info, mHolder.coverImageiew1); // 视频封面
			setNumber(info, mHolder.numberTextview1); // 在线观看人数
			setNickname(info, mHolder.name_textview1); // 用户名
			setRoomType(info.getRoom_type(), mHolder.roomtypeTextview1);
			if(userInfos.size() > 1) {
				UserInfo infomore = userInfos.get(1);
				setItemClick(infomore, mHolder.itemLayout2);
				setFaceImage(infomore, mHolder.coverImageiew2);
				setNumber(infomore, mHolder.numberTextview2);
				setNickname(infomore, mHolder.name_textview2);
				setRoomType(infomore.getRoom_type(), mHolder.roomtypeTextview2);
			}
		}
		return convertView;
	}

	/**
	 * Makes the card visible, stores its UserInfo in the tag for the click listener to read back,
	 * and attaches the shared listener.
	 */
	private void setItemClick(UserInfo info, RelativeLayout layout) {
		layout.setVisibility(View.VISIBLE);
		layout.setTag(info);
		layout.setOnClickListener(listener);
	}

	private void setNumber(UserInfo info, TextView textView) {	
		// The count is followed by the manyperson string resource, for example 25 and then that
		// text.
		String personnum = activity.getString(R.string.manyperson);
		textView.setText(new StringBuilder().append(info.getOnline()).append(personnum).toString());
		// The shadow is applied after each bind, on the recycled view as well.
		activity.applyShadow(textView);
	}

	private void setFaceImage(UserInfo info, ImageView coverImageView) {
		String imageUrl = CommonUtils.nullIfEmpty(info.getFace_url());
		if (imageUrl != null && imageUrl.length() > 0)
			ImageLoader.getInstance().displayImage(imageUrl, coverImageView, options);
		else {
			ImageLoader.getInstance().cancelDisplayTask(coverImageView);
			coverImageView.setImageDrawable(null);
		}
	}

	private void setRoomType(String type, TextView textView) {
		// A null type leaves the label with whatever text the recycled view had.
		if (type != null)
			CommonUtils.setRoomLabel(textView, type);
	}

	private void setNickname(UserInfo info, TextView textView) {
		String nick_name = CommonUtils.removeWhitespace(info.getNick_name());
		// Names longer than 8 characters go through extractNickname first, and are cut to their first 8
		// characters only if still too long. This needs a non-null result from removeWhitespace.
		if (nick_name.length() > 8) {
			nick_name = CommonUtils.extractNickname(nick_name);
			if (nick_name.length() > 8)
				nick_name = nick_name.substring(0, 8);
		}
		// The grade is clamped before the drawable lookup, and the result becomes the icon in
		// front of the name.
		int grade = CommonUtils.clampGradeLevel(info.getMclass());
		Drawable drawableImg = CommonUtils.getEmceeGradeDrawable(grade, activity);
		SpannableString spanName = null;
		// The "@" is the spot createIconSpan fills with the grade icon; an empty name leaves the
		// previous text in place.
		if (nick_name != null && !"".equals(nick_name)) {
			String name = "@";
			spanName = CommonUtils.createIconSpan(drawableImg, name + nick_name);
			textView.setText(spanName);
		}
		// Runs whether or not the text was changed.
		activity.applyShadow(textView);
	}

	class Holder {
		RelativeLayout itemLayout1;
		ImageView coverImageiew1;
		TextView name_textview1;
		TextView numberTextview1;
		TextView roomtypeTextview1;
		
		RelativeLayout itemLayout2;
		ImageView coverImageiew2;
		TextView name_textview2;
		TextView numberTextview2;
		TextView roomtypeTextview2;
	}

	/**
	 * One listener serves every card; v.getTag() gives the UserInfo stored by setItemClick.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.header_item_layout1:
			case R.id.header_item_layout2: 
				if (BelneLioApplication.getInstance().isTencentLoggedIn()) { // 已登录
					UserInfo info = (UserInfo) v.getTag();
					// getRoom_type may be null here. "stage_2" rooms set identityCard to 0
					// and all others set it to 2, before the room is entered.
					if ("stage_2".equals(info.getRoom_type())) { // 双人视频
						BelneLioApplication.getInstance().identityCard = 0;
						activity.startLiving(info);
					} else { // 单人视频
						BelneLioApplication.getInstance().identityCard = 2;
						activity.startLiving(info);
					}
				} else { // 未登录
					// When not logged in, no room is entered and the activity's login flow runs.
					activity.login();
				}
				break;
			}
		}
	};
}
