/*
 * Renders a spending-rank list, one row per ExpenseRank. Each row shows a 1-based rank span, the
 * avatar through the shared ImageLoader with round options, the nickname, a user-grade icon, a
 * noble icon and the coin amount followed by "金币". Rows are inflated from item_firstcharge once
 * and carry an ExpenseRankViewHolder as their tag, so every bind rewrites all fields of a possibly
 * recycled row. The displayed rank comes purely from list order.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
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
 * 富豪榜的Adapter
 */
public final class ExpenseRankAdapter extends BaseAdapter {

	private Context context;
	private DisplayImageOptions options;
	/**
	 * Public and read live by getCount and getView, so changes to it show once the adapter is
	 * notified.
	 */
	public ArrayList<ExpenseRankResponse.ExpenseRank> ranks;
	private ImageLoader imageLoader = null;
	public boolean enabled = true;

	public ExpenseRankAdapter(Context context, ArrayList<ExpenseRankResponse.ExpenseRank> ranks) {
		this.context = context;
		this.ranks = ranks;
		// Built once and shared by all rows: rounded images with fans_icon_bg as placeholder.
		this.options = CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg);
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
		ExpenseRankViewHolder holder = null;

		if (convertView == null) {

			holder = new ExpenseRankViewHolder(this);
	
			convertView = LayoutInflater.from(context).inflate(R.layout.item_firstcharge, null);

			holder.rankNumber = (TextView) convertView
					.findViewById(R.id.ranknum);
			holder.portrait = (ImageView) convertView
					.findViewById(R.id.userpotrait);
			holder.levelIcon = (ImageView) convertView
					.findViewById(R.id.incomenumber);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.img);
			holder.coinNumber = (TextView) convertView
					.findViewById(R.id.nicknumber);

			convertView.setTag(holder);
		} else {
			holder = (ExpenseRankViewHolder) convertView.getTag();
		}
		// 头像

		if (this.ranks.get(position).getAppface() != null
				&& !"".equals(this.ranks.get(position).getAppface())) {
			
			imageLoader.displayImage(
					this.ranks.get(position).getAppface(),
					holder.portrait, this.options);
		} else {
			// A null URL is still passed to the loader so that the loader, and not a stale image
			// from a recycled row, decides what the avatar shows.
			imageLoader.displayImage(null, holder.portrait, this.options);
		}
		// 昵称
		String nickname = this.ranks.get(position).getNickname();
		// Set even when null, which clears the text of a recycled row.
		holder.nickname.setText(nickname);
		// 用户等级
		if (nickname == null || "".equals(nickname)) {
			// No grade icon is shown without a nickname, and it is cleared explicitly so a
			// recycled row loses its previous icon.
			holder.levelIcon.setImageDrawable(null);
		} else {
			// The grade icon is chosen from the user's getUser_c value.
			Drawable levelDrawable = CommonUtils
					.getUserGradeDrawable(this.ranks
							.get(position).getUser_c(),context);
			holder.levelIcon.setImageDrawable(levelDrawable);
		}

		// 设置贵族等级

		holder.vipIcon.setImageDrawable(CommonUtils.getNobleDrawable(context, this.ranks.get(position).getVip()));
		
		

		// 设置金币数量

		holder.coinNumber.setText(this.ranks.get(position).getFirst_coin()+"金币");
		// 设置排名

		SpannableString s2 = CommonUtils.createRankSpan(context, String.valueOf(position + 1));
		// The rank is position + 1, so the first row shows "1" and the tenth shows "10".
		holder.rankNumber.setText(s2);

		return convertView;
	}

}
