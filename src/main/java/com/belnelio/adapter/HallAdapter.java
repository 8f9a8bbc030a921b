/*
 * Binds a list of rows into a hall list where each row has two cells, each showing a cover image,
 * online count, nickname with grade icon and room type. getView inflates a row once and caches its
 * views in a HallViewHolder. It then fills the first cell from entry 0 and the second from entry 1
 * when there is one. Each shown cell carries its UserInfo as the view tag and shares one
 * HallClickListener, which reads that tag on click.
 */
package com.belnelio.adapter;

import android.graphics.drawable.Drawable;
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

public final class HallAdapter extends BaseAdapter {

    /**
     * The outer list holds the rows; each inner list holds the entries of one row, and only its
     * first two entries are shown.
     */
    private ArrayList<ArrayList<UserInfo>> groups;
    HallActivity activity;
    private LayoutInflater inflater = null;
    private DisplayImageOptions imageOptions;
    /**
     * One listener serves every cell and tells cells apart only by the UserInfo stored as the
     * layout tag.
     */
    private View.OnClickListener itemClickListener = new HallClickListener(this);

    public HallAdapter(HallActivity activity,
                       ArrayList<ArrayList<UserInfo>> groups, DisplayImageOptions _pictureOption) {
        this.groups = groups;
        this.activity = activity;
        this.imageOptions = _pictureOption;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HallViewHolder holder = null;
        if (convertView == null) {

            holder = new HallViewHolder(this);
            // Inflated without a parent; views are looked up once here and reused later through
            // the holder tag.
            convertView = inflater.inflate(R.layout.item_hall_list, null);

            // 第一区域
            holder.layout1 = (RelativeLayout) convertView
                    .findViewById(R.id.header_item_layout1);
            holder.cover1 = (ImageView) convertView
                    .findViewById(R.id.cover_imageview1);
            holder.number1 = (TextView) convertView
                    .findViewById(R.id.number_textview1);
            holder.name1 = (TextView) convertView
                    .findViewById(R.id.name_textview1);
            holder.roomType1 = (TextView) convertView
                    .findViewById(R.id.roomtype_textview1);

            // 第二区域
            holder.layout2 = (RelativeLayout) convertView
                    .findViewById(R.id.header_item_layout2);
            holder.cover2 = (ImageView) convertView
                    .findViewById(R.id.cover_imageview2);
            holder.number2 = (TextView) convertView
                    .findViewById(R.id.number_textview2);
            holder.name2 = (TextView) convertView
                    .findViewById(R.id.name_textview2);
            holder.roomType2 = (TextView) convertView
                    .findViewById(R.id.roomtype_textview2);

            convertView.setTag(holder);

        } else {
            holder = (HallViewHolder) convertView.getTag();
        }

		ArrayList<UserInfo> personList = groups.get(position);
		// Cell two is hidden first so a recycled row never keeps the previous row's second entry;
		// INVISIBLE rather than GONE keeps its space, so cell one stays in place when a row has
		// only one entry.
		if (personList.size() > 0) {
			// 隐藏第二区域
			holder.layout2.setVisibility(View.INVISIBLE);
			UserInfo p_bean = personList.get(0);

			// 第一区域
			showItemLayout(p_bean, holder.layout1);
			loadFaceImage(p_bean, holder.cover1);
			setPersonCount(p_bean, holder.number1);
			setNickName(p_bean, holder.name1);
			setRoomType(p_bean.getRoom_type(), holder.roomType1);
			if (personList.size() > 1) {
				p_bean = personList.get(1);

				// 第二区域
				showItemLayout(p_bean, holder.layout2);
				loadFaceImage(p_bean, holder.cover2);
				setPersonCount(p_bean, holder.number2);
				setNickName(p_bean, holder.name2);
				setRoomType(p_bean.getRoom_type(), holder.roomType2);
			}
		}
		return convertView;

	}

	private void showItemLayout(final UserInfo netBean,
			final RelativeLayout layout) {
		// Makes the cell visible and stores the entry as its tag, which HallClickListener casts
		// back to UserInfo on click.
		layout.setVisibility(View.VISIBLE);
		layout.setTag(netBean);
		layout.setOnClickListener(itemClickListener);
	}

	// 设置直播人数
	private void setPersonCount(UserInfo updBean, TextView numberText) {
		String preStr = activity.getString(R.string.manyperson);
		// Shows the online count followed by the manyperson string, e.g. 25 and then that suffix.
		numberText.setText(updBean.getOnline() + preStr);
		// 给文本设置阴影
		HallActivity.applyShadow(numberText);
	}

	// 显示主播的头像
	private void loadFaceImage(UserInfo updBean, ImageView coverImage) {
		String subStr = updBean.getFace_url();
		// Both a null and an empty URL fail the check below.
		subStr = CommonUtils.nullIfEmpty(subStr);
		// With no URL nothing loads, and a recycled cover is cleared.
		if (subStr != null && subStr.length() > 0) {
			ImageLoader.getInstance().displayImage(subStr, coverImage, imageOptions);
		} else {
			// Cancelling stops a pending load for this recycled view from landing after the image
			// is cleared.
			ImageLoader.getInstance().cancelDisplayTask(coverImage);
			coverImage.setImageDrawable(null);
		}

	}

	private static void setRoomType(String roomType, TextView roomTypeText) {

		// A null room type leaves the label as it was.
		if (roomType != null) {
			CommonUtils.setRoomLabel(roomTypeText, roomType);
		}
	}

	//显示主播的昵称，如果昵称中有空白字符则去掉空白字符
	//如果昵称中包括表情符则过掉表情符，如果长度超过8为，则只取前8个字符进行显示
	private void setNickName(UserInfo updBean, TextView nameText) {
		// Whitespace is stripped first; extractNickname runs only when the result is over 8
		// characters, and what remains is cut to 8, e.g. 12 characters that are still 10 after
		// extraction show the first 8.
		String nickName = CommonUtils.removeWhitespace(updBean.getNick_name());

		if (nickName.length() > 8) {

			nickName = CommonUtils.extractNickname(nickName);

			if (nickName.length() > 8) {
				nickName = nickName.substring(0, 8);
			}
		}
		// The grade icon comes from mclass clamped by clampGradeLevel and is drawn as a span with
		// the @-prefixed name.
		Drawable imgDrawable = CommonUtils
				.getEmceeGradeDrawable(CommonUtils.clampGradeLevel(updBean.getMclass()),activity);

		// The text is set only for a non-empty name.
		if (nickName != null && !"".equals(nickName)) {
			nickName = "@" + nickName;
			nameText.setText(CommonUtils.createIconSpan(imgDrawable, nickName));
		}
		// 给文本设置阴影
		HallActivity.applyShadow(nameText);

	}
}
