/*
 * Shows users as rows of up to two side-by-side cells, and reads rows only from the map entry
 * under key 0. The constructor derives one cell size from the screen. getView caches each row's
 * views in a Holder, then createView fills the first cell and, when there is one, the second, with
 * cover, online count, nickname and grade badge. Each visible cell stores its UserInfo as its view
 * tag. One shared click listener reads that tag back, sets the application's identityCard and
 * calls the activity's startLiving.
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
import com.belnelio.ui.search.SearchActivity;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HostGirlsListItemAdapter extends BaseAdapter {
	/**
	 * Cell width and cover height in pixels, computed once in the constructor and applied on every
	 * bind.
	 */
	private int width, height;
	/**
	 * Only the entry under key 0 is read; each inner list is one row, and only its first two users
	 * are shown.
	 */
	private Map<Integer, ArrayList<ArrayList<UserInfo>>> lists;
	private LayoutInflater inflater = null;
	/**
	 * Together these fix the cover's aspect ratio at 292:197.
	 */
	private static final int headerImgWidth = 292;
	private static final int headerImgHeight = 197;
	private SearchActivity activity;
	private DisplayImageOptions options;

	public HostGirlsListItemAdapter(DisplayMetrics dm,
			SearchActivity activity,
			HashMap<Integer, ArrayList<ArrayList<UserInfo>>> list,
			DisplayImageOptions options) {
		lists = list;
		this.activity = activity;
		this.options = options;
		inflater = LayoutInflater.from(activity);
		// The screen width less 30dp is split across two cells; e.g. 1080 px at density 3 gives
		// (1080 - 90) / 2 = 495, and the next line gives 495 * 197 / 292 = 333 after integer
		// division.
		width = (int) (dm.widthPixels - 30 * dm.density) / 2;
		height = width * headerImgHeight / headerImgWidth;
	}

	@Override
	public int getCount() {
		// Caps the row count at two: 0 rows give 0, 1 gives 1, and 2 or more give 2. Key 0 must be
		// present in the map.
		return (lists.get(0).size() == 1 ? 1 : (lists.get(0).size() == 2 ? 2
				: (lists.get(0).size() >= 3 ? 2 : 0)));
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the whole row list for the position, not a single user.
		if (lists != null) {
			ArrayList<ArrayList<UserInfo>> list = lists.get(0);
			return list.get(arg0);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		Holder mHolder;
		// Views are looked up once per inflated row and cached in its tag; recycled rows take the
		// cached Holder back.
		if (convertView == null) {
			mHolder = new Holder();
			convertView = inflater.inflate(R.layout.item_hallgirls_list, null);
			mHolder.itemLayout1 = (RelativeLayout) convertView
					.findViewById(R.id.header_item_layout1);
			mHolder.coverImageView1 = (ImageView) convertView
					.findViewById(R.id.cover_imageview1);
			mHolder.numberTextView1 = (TextView) convertView
					.findViewById(R.id.num_textview1);
			mHolder.nameTextView1 = (TextView) convertView
					.findViewById(R.id.name_textview1);
			mHolder.nobleImageView1 = (ImageView) convertView
					.findViewById(R.id.hall_noble_imageview1);
			mHolder.bottomLayout1 = (RelativeLayout) convertView
					.findViewById(R.id.bottom_layout1);
			mHolder.itemLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.header_item_layout2);
			mHolder.coverImageView2 = (ImageView) convertView
					.findViewById(R.id.cover_imageview2);
			mHolder.numberTextView2 = (TextView) convertView
					.findViewById(R.id.num_textview2);
			mHolder.nameTextView2 = (TextView) convertView
					.findViewById(R.id.name_textview2);
			mHolder.nobleImageView2 = (ImageView) convertView
					.findViewById(R.id.hall_noble_imageview2);
			mHolder.bottomLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.bottom_layout2);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		ArrayList<UserInfo> userInfos = lists.get(0).get(arg0);
		return createView(0, userInfos, mHolder, convertView);
	}

	private View createView(int type, ArrayList<UserInfo> userInfos,
			Holder mHolder, View convertView) {
		// An empty row is returned without touching its views.
		if (userInfos.size() > 0) {
			// The second cell is hidden first, so a recycled row that once held two users shows no
			// leftover second cell; setItemClick makes it visible again only when a second user
			// exists.
			mHolder.itemLayout2.setVisibility(View.INVISIBLE);
			UserInfo userInfo = userInfos.get(0);
			setItemClick(userInfo, mHolder.itemLayout1);
			setFaceImage(userInfo, mHolder.coverImageView1);
			setNumber(userInfo, mHolder.numberTextView1);
			setNickname(userInfo, mHolder.nameTextView1);
			setNumImage(userInfo, mHolder.nobleImageView1);
			setWidthHeight(mHolder.bottomLayout1);
			if (userInfos.size() > 1) {
				UserInfo userInfo1 = userInfos.get(1);
				setItemClick(userInfo1, mHolder.itemLayout2);
				setFaceImage(userInfo1, mHolder.coverImageView2);
				setNumber(userInfo1, mHolder.numberTextView2);
				setNickname(userInfo1, mHolder.nameTextView2);
				setNumImage(userInfo1, mHolder.nobleImageView2);
				setWidthHeight(mHolder.bottomLayout2);
			}
		}
		return convertView;
	}

	/**
	 * Only the width is set, to the cell width; the layout's params must be
	 * RelativeLayout.LayoutParams or the cast fails.
	 */
	private void setWidthHeight(RelativeLayout bottomLayout) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout
				.getLayoutParams();
		params.width = width;
		bottomLayout.setLayoutParams(params);
	}

	private void setItemClick(UserInfo userInfo, RelativeLayout layout) {
		// Visibility, tag and listener are set together; the tag is what the click listener reads
		// back.
		layout.setVisibility(View.VISIBLE);
		layout.setTag(userInfo);
		layout.setOnClickListener(listener);
	}

	/**
	 * Shared by all cells; it acts only on the two cell layout ids.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.header_item_layout1:
			case R.id.header_item_layout2:
				UserInfo userInfo = (UserInfo) v.getTag();
				// identityCard is set to 0 for "stage_2" rooms and to 2 for any other room, before
				// startLiving is called. A null room type counts as any other room.
				if ("stage_2".equals(userInfo.getRoom_type())) {
					BelneLioApplication.getInstance().identityCard = 0;
					activity.startLiving(userInfo);
				} else {
					BelneLioApplication.getInstance().identityCard = 2;
					activity.startLiving(userInfo);
				}
				break;

			default:
				break;
			}
		}
	};

	private void setNumber(UserInfo info, TextView textView) {
		// The online count becomes text through string concatenation.
		textView.setText(info.getOnline() + "");
	}

	private void setFaceImage(UserInfo userInfo, ImageView imageView) {
		// Fresh params replace whatever the cover had, sizing it to exactly one cell.
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		imageView.setLayoutParams(params);
		String face_url = CommonUtils.nullIfEmpty(userInfo.getFace_url());
		// A null or empty resolved URL skips the load and clears the cover.
		if (face_url != null && face_url.length() > 0) {
			ImageLoader.getInstance().displayImage(face_url, imageView, options);
		} else {
			// Cancelling stops an earlier load still pending for this recycled view from filling
			// it later.
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageDrawable(null);
		}
	}

	private void setNickname(UserInfo info, TextView textView) {
		String name = CommonUtils.removeWhitespace(info.getNick_name());
		// A name longer than 8 chars first goes through extractNickname. If it is still longer than 8,
		// it is cut to the first 8 chars.
		if (name.length() > 8) {
			name = CommonUtils.extractNickname(name);
			if (name.length() > 8)
				name = name.substring(0, 8);
		}
		textView.setText(name);
	}

	private void setNumImage(UserInfo info, ImageView imageView) {
		// The grade is clamped first, then mapped to the badge drawable that is set as the
		// background.
		int master_c = CommonUtils.clampGradeLevel(info.getMclass());
		Drawable drawable = CommonUtils.getEmceeGradeDrawable(master_c, activity);
		imageView.setBackgroundDrawable(drawable);
	}

	class Holder {
		RelativeLayout itemLayout1;
		ImageView coverImageView1;
		TextView numberTextView1;
		TextView nameTextView1;
		ImageView nobleImageView1;
		RelativeLayout bottomLayout1;

		RelativeLayout itemLayout2;
		ImageView coverImageView2;
		TextView numberTextView2;
		TextView nameTextView2;
		ImageView nobleImageView2;
		RelativeLayout bottomLayout2;
	}

}
