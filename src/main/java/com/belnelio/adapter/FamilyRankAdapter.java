/*
 * Builds rows for a ranking list, where the rank shown is position + 1, so the list's order is the
 * ranking. Avatars load with round display options and the fans_icon_bg placeholder. Each row
 * shows the item's rcost with a fixed literal suffix, its name joined to the leader's nickname,
 * and an icon chosen by the item's vip value. getCount reads items.size() directly, so the list
 * must not be null.
 */
package com.belnelio.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.bean.http.FamilyResponse;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class FamilyRankAdapter extends BaseAdapter {

	private Activity activity;
	private DisplayImageOptions imageOptions;
	private ArrayList<FamilyResponse.FamilyRanking> items;
	private ImageLoader imageLoader = null;

	public FamilyRankAdapter(Activity activity,
			ArrayList<FamilyResponse.FamilyRanking> items) {
		this.activity = activity;
		this.items = items;
		imageOptions = CommonUtils
				.buildRoundDisplayOptions(R.drawable.fans_icon_bg);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamilyRankViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new FamilyRankViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.family_item, null);
			viewHolder.leaderName = (TextView) convertView
					.findViewById(R.id.familyleader);
			viewHolder.familyName = (TextView) convertView
					.findViewById(R.id.famname);
			viewHolder.rankText = (TextView) convertView
					.findViewById(R.id.familyrank);
			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.anchorimg);
			viewHolder.incomeNumber = (ImageView) convertView
					.findViewById(R.id.incomenumber);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FamilyRankViewHolder) convertView.getTag();
		}
			// Position 0 is passed to CommonUtils.createRankSpan as "1", position 9 as "10".
			viewHolder.rankText.setText(CommonUtils.createRankSpan(activity, String.valueOf(position + 1)));
		String url = items.get(position).getPatriarch_face();
		// Without a URL the pending load is cancelled and the placeholder is set, so a recycled
		// row shows no other row's avatar.
		if (url != null && !"".equals(url)) {
			imageLoader.displayImage(url, viewHolder.avatar, imageOptions);
		} else {
			imageLoader.cancelDisplayTask(viewHolder.avatar);
			viewHolder.avatar.setImageResource(R.drawable.fans_icon_bg);
		}
		viewHolder.familyName.setText(items.get(position).getRcost() + "金币");
		String leader = items.get(position).getPatriarch_name();
		// Both parts have whitespace removed, and the leader's nickname is extracted by
		// CommonUtils before being joined with "♪".
		viewHolder.leaderName.setText(CommonUtils.removeWhitespace(items.get(position).getName()) + "♪"
				+ CommonUtils.removeWhitespace(CommonUtils.extractNickname(leader)));
		String grade = "@" + CommonUtils.removeWhitespace(CommonUtils
				.extractNickname(leader));
		// The noble icon for vip 6 to 13 (vip 7 gives "noble_2"); other levels get none.
		Drawable drawable = CommonUtils.getNobleDrawable(activity, items.get(position).getVip());
		// The icon is set on every bind so a recycled row shows only this item's drawable.
		viewHolder.incomeNumber.setImageDrawable(drawable);

		return convertView;
	}

}
