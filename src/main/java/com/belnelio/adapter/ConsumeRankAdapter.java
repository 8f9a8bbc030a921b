package com.belnelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Spending ranking list. The displayed rank comes from the position, not from the data, so the
 * list order is the ranking order.
 */
public final class ConsumeRankAdapter extends BaseAdapter {

	private Context context;
	private DisplayImageOptions imageOptions;
	/**
	 * getCount reads this public list directly. Call notifyDataSetChanged after changing it.
	 */
	public ArrayList<ExpenseRankResponse.ExpenseRank> ranks;
	private ImageLoader imageLoader = null;
	public boolean showRank = true;

	public ConsumeRankAdapter(Context context, ArrayList<ExpenseRankResponse.ExpenseRank> ranks) {
		this.context = context;
		this.ranks = ranks;
		imageOptions = CommonUtils
				.buildRoundDisplayOptions(R.drawable.fans_icon_bg);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return ranks.size();
	}

	@Override
	public Object getItem(int position) {
		return ranks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsumeRankViewHolder holder = null;
		if (convertView == null) {
			holder = new ConsumeRankViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_cost, null);
			holder.rankText = (TextView) convertView.findViewById(R.id.ranknum);
			holder.portrait = (ImageView) convertView
					.findViewById(R.id.userpotrait);
			holder.incomeNumber = (ImageView) convertView
					.findViewById(R.id.incomenumber);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (ConsumeRankViewHolder) convertView.getTag();
		}
		// A null or empty face url clears the portrait instead of loading one.
		if (ranks.get(position).getFace() != null
				&& !"".equals(ranks.get(position).getFace())) {
			imageLoader.displayImage(ranks.get(position).getFace(), holder.portrait, imageOptions);
		} else {
			imageLoader.displayImage(null, holder.portrait, imageOptions);
		}
		String nickname = ranks.get(position).getNickname();
		holder.nickname.setText(nickname);
		// The grade icon is shown only when the nickname is non-empty.
		if (nickname != null && !"".equals(nickname)) {
			holder.incomeNumber.setImageDrawable(CommonUtils
					.getUserGradeDrawable(ranks.get(position).getUser_c(), context));
		} else {
			holder.incomeNumber.setImageDrawable(null);
		}
		ExpenseRankResponse.ExpenseRank rank = ranks.get(position);
		holder.vipIcon.setImageDrawable(CommonUtils.getNobleDrawable(context, rank.getVip()));
		// The rank is position plus one, so position 0 shows "1".
		holder.rankText.setText(CommonUtils.createRankSpan(context, String.valueOf(position + 1)));
		return convertView;
	}

}
