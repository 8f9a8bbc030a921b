/*
 * Binds weekly rank entries to item_starrank rows, reusing each row through a Holder stored as its
 * tag. Each bind sets the portrait from the face URL, or the default icon when there is none. It
 * shows the master grade icon only when the nickname is non-empty and toggles the live icon by
 * live_minute. It writes the rank number as styled text from the position. The public list is read
 * directly by every callback, so edits to it show on the next bind.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StarankAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<WeekRankResponse.WeekRank> list;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = null;


	public StarankAdapter(Context context, ArrayList<WeekRankResponse.WeekRank> li) {
		this.context = context;
		this.list = li;
		// These round display options with a fans_icon_bg default are built once and shared by
		// every portrait load.
		this.options = CommonUtils
				.buildRoundDisplayOptions(R.drawable.fans_icon_bg);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup arg2) {
		Holder mholder;
		if (convertView == null) {
			mholder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_starrank, null);
			mholder.numrank = (TextView) convertView.findViewById(R.id.ranknum);
			mholder.potraitImg = (ImageView) convertView.findViewById(R.id.userpotrait);
			mholder.costnum = (ImageView) convertView.findViewById(R.id.spendnumber);
			mholder.nickname = (TextView) convertView
					.findViewById(R.id.nickname);
			mholder.rightimg = (ImageView) convertView.findViewById(R.id.incomenumber);
			convertView.setTag(mholder);
		} else {
			mholder = (Holder) convertView.getTag();
		}

		String url = list.get(postion).getFace();
		// For a null or empty URL, any pending load on this recycled ImageView is cancelled first.
		// Otherwise a late download for the row's previous entry could replace the placeholder set
		// next.
		if (null != url && !"".equals(url)){
			imageLoader.displayImage(url, mholder.potraitImg, options);
		} else {
			imageLoader.cancelDisplayTask(mholder.potraitImg);
			mholder.potraitImg.setImageResource(R.drawable.fans_icon_bg);
		}
		String nickname = list.get(postion).getNickname();
		mholder.nickname.setText(nickname);
		// The grade icon is tied to having a nickname. Without one it is cleared so that a
		// recycled row does not keep the previous entry's icon.
		if (null != nickname && !"".equals(nickname)){
			setAnchorName(mholder.rightimg, list.get(postion));
		} else {
			mholder.rightimg.setImageDrawable(null);
		}
		
		if(list.get(postion).getLive_minute() > 0) {
			mholder.costnum.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
			// between live and non-live entries.
			mholder.costnum.setVisibility(View.INVISIBLE);
		}
		
		// Position 0 shows rank 1. The text is built by CommonUtils.createRankSpan from the decimal
		// string.
		int rankId = postion + 1;
		mholder.numrank.setText(CommonUtils.createRankSpan(context, String.valueOf(rankId)));

		return convertView;
	}
	
	/**
	 * 显示主播等级图标
	 * 
	 * @param view
	 * @param chair_anchor
	 * 
	 * */
	private void setAnchorName(ImageView view ,
			WeekRankResponse.WeekRank chair_anchor) {
		// The icon comes only from master_c; the entry's other fields play no part.
		int masterLevel = chair_anchor.getMaster_c();
		
		Drawable masterDraw = CommonUtils.getEmceeGradeDrawable(masterLevel, context);
		
		view.setImageDrawable(masterDraw);
	}


	/**
	 * Child views cached per row so that binds skip findViewById.
	 */
	class Holder {
		TextView numrank;
		ImageView potraitImg;
		TextView nickname;
		ImageView costnum;
		ImageView rightimg;
	}

}
