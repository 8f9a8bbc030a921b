/*
 * Feeds a hall list whose map holds two sections, key 0 and then key 1, each a list of rows of up
 * to two UserInfo cards. A position below the size of section 0 indexes that section, and any
 * later position is offset by that size into section 1. The first row of each section shows a
 * header image, and each card gets a cover sized from the screen width, an online count, a
 * shortened nickname and a grade icon. All cards share one click listener that enters the room
 * through HallActivity when logged in, and calls its login otherwise.
 */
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

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HallGirlsListItemAdapter extends BaseAdapter {
	/**
	 * When non-null, it must hold both key 0 and key 1, since getCount, getItem and getView read
	 * both.
	 */
	private Map<Integer, ArrayList<ArrayList<UserInfo>>> lists;
	private HallActivity activity;
	private LayoutInflater inflater = null;
	/**
	 * Column width and cover height in pixels, computed once in the constructor and applied to
	 * every card.
	 */
	private int width, height;
	/**
	 * The cover aspect ratio: height is width times 197 / 292.
	 */
	private static final int headerImgWidth = 292, headerImgHeight = 197;
	private DisplayImageOptions options;

	public HallGirlsListItemAdapter(DisplayMetrics dm, HallActivity activity, HashMap<Integer, ArrayList<ArrayList<UserInfo>>> lists, DisplayImageOptions options) {
		this.lists = lists;
		this.activity = activity;
		this.options = options;
		inflater = LayoutInflater.from(activity);
		// For widthPixels 1080 and density 3, (1080 - 90) / 2 = 495, and the height is 495 * 197 /
		// 292 = 333 after integer division.
		width = (int) (dm.widthPixels - 30 * dm.density) / 2; // 减去两边间隔，除以2得到左右每列的宽度
		height = width * headerImgHeight / headerImgWidth;
	}

	@Override
	public int getCount() {
		int size = 0;
		if (lists != null) {
			// The count is the number of rows, not cards: 3 hot rows and 5 online rows give 8.
			size = lists.get(0).size() +  lists.get(1).size();
		}
		return size;
	}
	
	@Override
	public Object getItem(int position) {
		Object data = null;
		if(lists != null) {
			ArrayList<ArrayList<UserInfo>> hotLists = lists.get(0);
			ArrayList<ArrayList<UserInfo>> onlineLists = lists.get(1);
			int hotSize = hotLists.size();
			// Returns a whole row list, not a single UserInfo; with 3 hot rows, position 4 gives
			// online row 1.
			if(position >= hotSize)
				data = onlineLists.get(position - hotSize);
			else 
				data = hotLists.get(position);
		}
		return data;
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
			convertView = inflater.inflate(R.layout.item_hallgirls_list, null);
			mHolder.headerImg = (ImageView) convertView.findViewById(R.id.header_item_img); // 热点明星
			
			mHolder.itemLayout1 = (RelativeLayout) convertView.findViewById(R.id.header_item_layout1);
			mHolder.coverImageView1 = (ImageView) convertView.findViewById(R.id.cover_imageview1); // 头像
			mHolder.numberTextView1 = (TextView) convertView.findViewById(R.id.num_textview1); // 人数
			mHolder.nameTextView1 = (TextView) convertView.findViewById(R.id.name_textview1); // 用户名
			mHolder.nobleImageView1 = (ImageView) convertView.findViewById(R.id.hall_noble_imageview1); // 大厅等级图标
			mHolder.bottomLayout1 = (RelativeLayout) convertView.findViewById(R.id.bottom_layout1);
			
			mHolder.itemLayout2 = (RelativeLayout) convertView.findViewById(R.id.header_item_layout2);
			mHolder.coverImageView2 = (ImageView) convertView.findViewById(R.id.cover_imageview2); // 头像
			mHolder.numberTextView2 = (TextView) convertView.findViewById(R.id.num_textview2); // 人数
			mHolder.nameTextView2 = (TextView) convertView.findViewById(R.id.name_textview2); // 用户名
			mHolder.nobleImageView2 = (ImageView) convertView.findViewById(R.id.hall_noble_imageview2); // 大厅等级图标
			mHolder.bottomLayout2 = (RelativeLayout) convertView.findViewById(R.id.bottom_layout2);
			
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		// Uses the same split as getItem, so positions and data line up.
		int hotSize = lists.get(0).size();
		ArrayList<UserInfo> userInfos; 
		if(position < hotSize) {
			userInfos = lists.get(0).get(position);
			// The flag is true only for position 0 and position hotSize, the first row of each
			// section, which makes createView show the header there.
			convertView = createView(0, userInfos, mHolder, convertView, position == 0);	
		} else {
			userInfos = lists.get(1).get(position - hotSize);
			convertView = createView(1, userInfos, mHolder, convertView, position == hotSize);
		}

		return convertView;
	}

	/**
	 * Fills the holder's two cards from one row; type 0 picks the hot header and 1 the online
	 * header. A row with no users leaves the view as it was.
	 */
	private View createView(int type, ArrayList<UserInfo> userInfos, Holder mHolder, View convertView, boolean flag) {
		
		if (userInfos.size() > 0) {
			if(flag) {
				if(type == 0) 
					mHolder.headerImg.setBackgroundResource(R.drawable.hall_hot_girls);
				else 
					mHolder.headerImg.setBackgroundResource(R.drawable.hall_online_girls);
				mHolder.headerImg.setVisibility(View.VISIBLE);
			} else {
				// Cleared on every other row, because a recycled view may come from a section's
				// first row.
				mHolder.headerImg.setVisibility(View.GONE);
			}
			// The second card is hidden first and shown again only by setItemClick when the row
			// has a second user; INVISIBLE keeps its space, so a single card stays in the left
			// column.
			mHolder.itemLayout2.setVisibility(View.INVISIBLE);
			UserInfo info = userInfos.get(0);
			setItemClick(info, mHolder.itemLayout1);
			setFaceImage(info, mHolder.coverImageView1); // 视频封面
			setNumber(info, mHolder.numberTextView1); // 在线观看人数
			setNickname(info, mHolder.nameTextView1); // 用户名
			setNumImage(info, mHolder.nobleImageView1);
			setWidthHeight(mHolder.bottomLayout1);
			if (userInfos.size() > 1) {
				UserInfo infomore = userInfos.get(1);
				setItemClick(infomore, mHolder.itemLayout2);
				setFaceImage(infomore, mHolder.coverImageView2);
				setNumber(infomore, mHolder.numberTextView2);
				setNickname(infomore, mHolder.nameTextView2);
				setNumImage(infomore, mHolder.nobleImageView2);
				setWidthHeight(mHolder.bottomLayout2);
			} 
			
		}
		
		return convertView;
	}	

	/**
	 * Sets only the width of the bottom layout to the column width; its height is left as is.
	 */
	private void setWidthHeight(RelativeLayout layout) {
		// The cast needs the layout to sit inside a RelativeLayout parent.
		RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		ps.width = width;
		layout.setLayoutParams(ps);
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
		// The online count is turned into a String before it is set as text.
		textView.setText(new StringBuilder().append(info.getOnline()).toString());
	}

	private void setFaceImage(UserInfo info, ImageView coverImageView) {
		// Each bind replaces the cover's params with the fixed width and height from the
		// constructor.
		RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(width, height);
		coverImageView.setLayoutParams(ps);
		String imageUrl = CommonUtils.nullIfEmpty(info.getFace_url());
		if (imageUrl != null && imageUrl.length() > 0)
			ImageLoader.getInstance().displayImage(imageUrl, coverImageView, options);
		else {
			// Cancelling keeps a pending load for the view's previous card from showing after the
			// cover is cleared.
			ImageLoader.getInstance().cancelDisplayTask(coverImageView);
			coverImageView.setImageDrawable(null);
		}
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
		textView.setText(nick_name);
	}

	private void setNumImage(UserInfo info, ImageView imageView) {
		// The grade is clamped before the drawable lookup.
		int grade = CommonUtils.clampGradeLevel(info.getMclass());
		Drawable drawableImg = CommonUtils.getEmceeGradeDrawable(grade, activity);
		// The grade icon is set as the background rather than the image content.
		imageView.setBackgroundDrawable(drawableImg);
	}

	class Holder {
		ImageView headerImg;
		
		RelativeLayout itemLayout1;
		ImageView coverImageView1;  // 头像
		TextView numberTextView1;  // 人数
		TextView nameTextView1;  // 用户名
		ImageView nobleImageView1; // 大厅等级图标
		RelativeLayout bottomLayout1;
		
		RelativeLayout itemLayout2;
		ImageView coverImageView2;  // 头像
		TextView numberTextView2;  // 人数
		TextView nameTextView2;  // 用户名
		ImageView nobleImageView2; // 大厅等级图标
		RelativeLayout bottomLayout2;
	}

	/**
	 * One listener instance serves every card; each card's UserInfo comes from the clicked view's
	 * tag.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the two card layouts react; any other id does nothing.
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
