/*
 * Lists expense-rank entries as ranked rows showing each user's first-charge coin amount. The
 * round display options and the image loader are set up once in the constructor and shared by all
 * rows. getView reuses rows through a Holder in the view tag, then binds the avatar, the nickname,
 * a user-grade icon through setAnchorName, a noble icon through seticonName, the coin text and the
 * rank.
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
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FirstChargeAdapter extends BaseAdapter {

	public ArrayList<ExpenseRankResponse.ExpenseRank> list;
	private Context context;
	private ArrayList<Integer> userimg;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions options;
	public boolean isFirst = true;
	
	/**
	 * list is kept by reference and must be non-null. Since the field is public, callers can swap
	 * it and then refresh the view.
	 */
	public FirstChargeAdapter(Context context, ArrayList<ExpenseRankResponse.ExpenseRank> list) {
		this.context = context;
		this.list = list;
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
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_firstcharge, null);
			holder.numrank = (TextView) convertView.findViewById(R.id.ranknum);
			holder.potraitImg = (ImageView) convertView.findViewById(R.id.userpotrait);
			holder.right = (ImageView) convertView.findViewById(R.id.incomenumber);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.nicknumber = (TextView) convertView.findViewById(R.id.nicknumber);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// null and empty appface are handled alike. Both cancel any pending load for this recycled
		// view and show the fans_icon_bg placeholder instead.
		if (list.get(postion).getAppface() != null && !"".equals(list.get(postion).getAppface())) {
			imageLoader.displayImage(list.get(postion).getAppface(), holder.potraitImg, options);

		} else {
			imageLoader.cancelDisplayTask(holder.potraitImg);
			holder.potraitImg.setImageResource(R.drawable.fans_icon_bg);
		}
		String nickname = list.get(postion).getNickname();
		holder.nickname.setText(nickname);
		// The grade icon is only set when there is a nickname. Otherwise the icon is cleared, so a
		// recycled row can't keep the previous user's icon.
		if (nickname != null && !"".equals(nickname)) {
			setAnchorName(holder.right, list.get(postion));
			
		} else {
			holder.right.setImageDrawable(null);
		}
		// The noble icon is bound on every row whatever the nickname, so each recycled row has it
		// replaced.
		seticonName(holder.img, list.get(postion));
		// Text is first_coin followed by "金币", e.g. 88 becomes "88金币".
		holder.nicknumber.setText(new StringBuilder().append(list.get(postion).getFirst_coin()).append("金币").toString());
		holder.numrank.setText(CommonUtils.createRankSpan(context, String.valueOf(postion + 1)));
		return convertView;
	}

	/**
	 * Sets the image to the user-grade drawable chosen by the entry's user_c level.
	 */
	private void setAnchorName(ImageView imageView, ExpenseRankResponse.ExpenseRank rank) {
		int user_c = rank.getUser_c();
		Drawable drawable2 = CommonUtils.getUserGradeDrawable(user_c, context);
		imageView.setImageDrawable(drawable2);
		
	}
	
	/**
	 * Sets the image to the noble drawable chosen by the entry's vip value.
	 */
	private void seticonName(ImageView imageView, ExpenseRankResponse.ExpenseRank rank) {
		Drawable drawable = CommonUtils.getNobleDrawable(context, rank.getVip());
		imageView.setImageDrawable(drawable);
	}

	class Holder {
		TextView nickname;
		TextView numrank;
		ImageView potraitImg;
		TextView nicknumber;
		ImageView right;
		ImageView img;

	}

}
