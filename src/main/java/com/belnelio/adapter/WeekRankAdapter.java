/*
 * Renders weekly ranking rows, each showing a rank image, an avatar, a play icon, a nickname span
 * with grade and VIP icons, and an amount. The rank image is the row's getImg URL or, when that is
 * null, a URL built from the server address and the gift id. The nickname's grade icon is the user
 * grade for non-masters and the emcee grade for masters, and a VIP icon is added when
 * getVipLevelDrawable returns one. The play icon is shown only for masters with non-zero live
 * minutes. Rows keep a WeekRankViewHolder as their tag, so every bind rewrites each field of a
 * possibly recycled row.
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
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class WeekRankAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Options for the rank image only; avatars use round options built during each bind.
	 */
	private DisplayImageOptions placeholderIcon;
	public ArrayList<WeekRankResponse.WeekRank> ranks;
	private ImageLoader imageLoader = null;

	public WeekRankAdapter(Context context,
			ArrayList<WeekRankResponse.WeekRank> ranks) {
		this.ranks = ranks;
		this.context = context;
		//排名图片的占位图
		this.placeholderIcon = CommonUtils
				.buildDisplayOptions(R.drawable.fans_icon_bg);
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
		WeekRankViewHolder holder = null;

		if (convertView == null) {

			holder = new WeekRankViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.rank_item, null);

			holder.rankImage = (ImageView) convertView
					.findViewById(R.id.ranknum);
			holder.portrait = (ImageView) convertView
					.findViewById(R.id.userpotrait);
			holder.playIcon = (ImageView) convertView.findViewById(R.id.play);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.spendText = (TextView) convertView
					.findViewById(R.id.spendnumber);
			// The amount text is made visible once, when the row is inflated.
			holder.spendText.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (WeekRankViewHolder) convertView.getTag();
		}

		// 头像

		String appfaceUrl = ranks.get(position).getAppface();
		if (appfaceUrl != null && appfaceUrl.length() > 0) {
			// The round options are built anew on every bind, so they are not shared between rows.
			imageLoader.displayImage(appfaceUrl, holder.portrait,
					CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
		} else {
			// Cancelling first stops a late avatar from a previous row landing on this recycled
			// view; then the placeholder is set directly.
			imageLoader.cancelDisplayTask(holder.portrait);
			holder.portrait.setImageResource(R.drawable.fans_icon_bg);
		}

		// 昵称
		String nickname = CommonUtils.removeWhitespace(ranks
				.get(position).getNickname());
		
		// An empty nickname clears the text and hides the play icon, so the recycled row shows
		// neither.
		if (nickname == null || "".equals(nickname)) {
			holder.nickname.setText("");
			holder.playIcon.setVisibility(View.INVISIBLE);
		} else {
			ImageView playIcon = holder.playIcon;
			TextView nicknameTxt = holder.nickname;

			WeekRankResponse.WeekRank weekRank = ranks.get(position);
			int userGrade = weekRank.getUser_c();
			int masterGrade = weekRank.getMaster_c();

			int vip1 = weekRank.getVip1();
			int vip2 = weekRank.getVip2();
			int vip3 = weekRank.getVip3();
			Drawable vipDrawable = CommonUtils.getVipLevelDrawable(context, vip1, vip2, vip3);
			CommonUtils.getUserGradeDrawable(userGrade, context);

			// The icon shows only when both values are non-zero: a master with 0 live minutes and
			// a non-master with 30 minutes both leave it hidden.
			if (weekRank.getIs_master() == 0
					|| weekRank.getLive_minute() == 0) {
				playIcon.setVisibility(View.INVISIBLE);
			} else {
				playIcon.setVisibility(View.VISIBLE);
			}

			SpannableString spannableString;
			String rawNickname;
			Drawable gradeDrawable;
			// is_master 0 selects the user-grade icon; any other value selects the emcee-grade
			// icon.
			if (weekRank.getIs_master() == 0) {
				gradeDrawable = CommonUtils.getUserGradeDrawable(userGrade, context);
			} else {
				gradeDrawable = CommonUtils.getEmceeGradeDrawable(masterGrade, context);
			}
			// The nickname gets one '@' prefix per icon handed to the span helper: one for the
			// grade icon alone, two when a VIP icon comes first.
			if(vipDrawable == null) {
				rawNickname = "@" + CommonUtils.extractNickname(CommonUtils.removeWhitespace(weekRank.getNickname()));
				spannableString = CommonUtils.createIconSpan(gradeDrawable, rawNickname);
			} else {
				rawNickname = "@@" + CommonUtils.extractNickname(CommonUtils.removeWhitespace(weekRank.getNickname()));
				spannableString = CommonUtils.createDoubleIconSpan(vipDrawable, gradeDrawable, rawNickname);
			}
			nicknameTxt.setText(spannableString);
		}

		// 数量
		holder.spendText.setText(ranks.get(position).getNum());

		// 排名图片

		String img = ranks.get(position).getImg();
		// Without a server image URL, the rank image is taken from the gift id, e.g. gift id 12
		// gives the server address plus "/images/android/12.png".
		if (img == null) {
			img = CommonUtils.buildServerUrl(context, "/images/android/")
					+ ranks.get(position).getGiftid() + ".png";

		}

		// The load always runs, and the placeholder fills in until it finishes.
		imageLoader.displayImage(img, holder.rankImage,
				this.placeholderIcon);

		return convertView;
	}
}
