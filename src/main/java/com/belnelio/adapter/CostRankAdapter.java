/*
 * Binds ExpenseRank entries into item_cost rows, each showing a rank number, a portrait, a
 * nickname, a user grade icon and a noble icon. getView reads each value from the entry at its
 * position and hands icon lookups to CommonUtils through the two private helpers. The list field
 * is public and holds the caller's reference, so entries changed through it appear on the next
 * bind.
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
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.bean.http.ExpenseRankResponse.ExpenseRank;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CostRankAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<ExpenseRankResponse.ExpenseRank> list;
	private ArrayList<Integer> userimg;

	private ImageLoader imageLoader = null;
	public boolean isFirst = true;
	private DisplayImageOptions options;

	public CostRankAdapter(Context context, ArrayList<ExpenseRank> list) {
		this.context = context;
		this.list = list;
		// The same fans_icon_bg drawable is passed to the display options and used as the fallback
		// when there is no face url.
		options = CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(int postion, View convertView, ViewGroup parent) {
		Holder holder; 
		// A new row is inflated once and its views are cached in a Holder tag. A recycled row
		// reuses the tag, so each view below must be overwritten for the current entry.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_cost, null);
			holder.numrank = (TextView) convertView.findViewById(R.id.ranknum);
			holder.potraitImg = (ImageView) convertView.findViewById(R.id.userpotrait);
			holder.right = (ImageView) convertView.findViewById(R.id.incomenumber);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		
		// For a null or empty face url, any pending load for this recycled view is cancelled, so
		// an earlier request cannot replace the fallback image.
		if(list.get(postion).getFace() != null && !"".equals(list.get(postion).getFace())){
			imageLoader.displayImage(list.get(postion).getFace(), holder.potraitImg, options);

		} else {
			imageLoader.cancelDisplayTask(holder.potraitImg);
			holder.potraitImg.setImageResource(R.drawable.fans_icon_bg);
		}
		
		String nickname = list.get(postion).getNickname();
		holder.nickname.setText(nickname);
		// The grade icon is shown only for a non-empty nickname. Otherwise it is cleared so a
		// recycled row does not keep the previous user's icon.
		if (nickname != null && !"".equals(nickname)) {
			setAnchorName(holder.right, list.get(postion));
		} else {
			holder.right.setImageDrawable(null);
		}
		// The noble icon is set on every bind, so whatever CommonUtils.getNobleDrawable returns
		// for this vip value replaces the row's earlier icon.
		seticonName(holder.img, list.get(postion));
		
		// The rank is the position plus one, so position 0 passes "1" to CommonUtils.createRankSpan.
		holder.numrank.setText(CommonUtils.createRankSpan(context, String.valueOf(postion +1)));

		return convertView;
	}

	/**
	 * Sets the image to the drawable that CommonUtils.getUserGradeDrawable returns for the entry's
	 * user_c value.
	 */
	private void setAnchorName(ImageView textView, ExpenseRank info) {
		int user_c = info.getUser_c();
		Drawable userDrawable = CommonUtils.getUserGradeDrawable(user_c, context);
		textView.setImageDrawable(userDrawable);

	}
	private void seticonName(ImageView textView, ExpenseRank info) {
		Drawable vip= CommonUtils.getNobleDrawable(context, info.getVip());
		textView.setImageDrawable(vip);
	}

	/**
	 * The holder caches the row's child views so that inflation and lookup happen only for new
	 * rows.
	 */
	class Holder {
		TextView nickname;
		ImageView potraitImg;
		ImageView img;
		ImageView right;
		TextView numrank;
	}
	
}
