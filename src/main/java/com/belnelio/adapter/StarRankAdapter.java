/*
 * Binds a list of rank entries to rows built from the rank_item layout. getView reuses each row
 * through a Holder kept as the view's tag. It loads the entry's face URL into a round portrait
 * through the shared ImageLoader and shows the play icon only for master entries that have live
 * minutes. It then picks a numbered badge drawable by name from the row's position. The list field
 * is public and read directly by every callback, so any change to it shows on the next bind.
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
import com.belnelio.bean.http.RichRankResponse;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StarRankAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Read with no null check, so a null list makes getCount throw a NullPointerException.
	 */
	public ArrayList<RichRankResponse.RichRank> list;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = null;

	public StarRankAdapter(Context context, ArrayList<RichRankResponse.RichRank> li) {
		this.context = context;
		this.list = li;
		this.options = CommonUtils
				.buildDisplayOptions(R.drawable.fans_icon_bg);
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
		// The id is just the position, so ids do not stay with an entry when the list is
		// reordered.
		return arg0;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup arg2) {
		Holder mholder;
		// Only a newly inflated row looks up its children. A recycled row reuses the Holder from
		// its tag and still carries the previous entry's state, so each property below is set on
		// every branch.
		if (convertView == null) {
			mholder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rank_item, null);
			mholder.numImg = (ImageView) convertView.findViewById(R.id.ranknum);
			mholder.potraitImg = (ImageView) convertView.findViewById(R.id.userpotrait);
			mholder.playImg = (ImageView) convertView.findViewById(R.id.play);
			mholder.nickname = (TextView) convertView
					.findViewById(R.id.nickname);
			convertView.setTag(mholder);
		} else {
			mholder = (Holder) convertView.getTag();
		}

		// A non-zero is_master marks a master entry. Only those can show the play icon, and only
		// while live_minute is above zero.
		if(list.get(postion).getIs_master() != 0) {
			CommonUtils.getEmceeGradeDrawable(list.get(postion).getMaster_c(), context);
			if(list.get(postion).getLive_minute() > 0) {
				mholder.playImg.setVisibility(View.VISIBLE);
			} else {
				mholder.playImg.setVisibility(View.GONE);
			}
		} else {
			CommonUtils.getUserGradeDrawable(list.get(postion).getUser_c(), context);
			mholder.playImg.setVisibility(View.GONE);
		}
		
		String url = list.get(postion).getFace();
		imageLoader.displayImage(url, mholder.potraitImg, CommonUtils.buildRoundDisplayOptions(R.drawable.header_search));
		String nickname = list.get(postion).getNickname();
		if (nickname != null && !"".equals(nickname)){
			mholder.nickname.setText(CommonUtils.removeWhitespace(nickname));
		} else {
			// This is cleared explicitly so that a recycled row does not keep the previous entry's
			// nickname.
			mholder.nickname.setText("");
		}
		// positions from the tenth on share the last rank badge
		if(postion >= 9){
			postion = 9;
		}
		// Position 0 gives "famous_1" and position 15, clamped to 9, gives "famous_10". The
		// drawables famous_1 through famous_10 must therefore exist, because getIdentifier returns
		// 0 for a missing name and getDrawable(0) throws.
		String key = "famous_" + (postion + 1);
		int resId = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
		Drawable d = context.getResources().getDrawable(resId);
		mholder.numImg.setBackgroundDrawable(d);
		return convertView;
	}

	/**
	 * Child views cached per row so that binds skip findViewById.
	 */
	class Holder {
		ImageView numImg;
		ImageView potraitImg;
		ImageView playImg;
		TextView nickname;
	}

}
