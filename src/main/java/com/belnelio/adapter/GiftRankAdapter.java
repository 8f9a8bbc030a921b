/*
 * Binds a list of weekly rank entries to rows of the rank_item layout, one row per entry, and
 * reuses inflated rows through a Holder kept in each row's tag. getView fills each row with a
 * round portrait loaded by the shared ImageLoader, a nickname span built by setAnchorName, a count
 * text and a gift image. When an entry has no image URL, the gift image URL is built from a server
 * path and the gift id. The public list is read on every call, so the rows show whatever it holds
 * when the list is next drawn.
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

import com.belnelio.R;
import com.belnelio.bean.http.WeekRankResponse;
import com.belnelio.util.CommonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GiftRankAdapter extends BaseAdapter {
	/**
	 * Read directly by getCount, getItem and getView, so it must be non-null for the adapter to
	 * work.
	 */
	public ArrayList<WeekRankResponse.WeekRank> list;
	private Context context;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions options;

	public GiftRankAdapter(Context context, ArrayList<WeekRankResponse.WeekRank> list) {
		this.list = list;
		this.context = context;
		// Used only for the gift image; the portrait builds round display options on each bind
		// instead.
		options = CommonUtils.buildDisplayOptions(R.drawable.fans_icon_bg);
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
		// The position doubles as the id, so ids follow list order and do not stay with an entry
		// when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			LayoutInflater flater = LayoutInflater.from(context);
			convertView = flater.inflate(R.layout.rank_item, null);
			mHolder.numImg = (ImageView) convertView.findViewById(R.id.ranknum); // 排名--礼物图标
			mHolder.potraitImg = (ImageView) convertView.findViewById(R.id.userpotrait); // 用户头像
			mHolder.playImg = (ImageView) convertView.findViewById(R.id.play);
			mHolder.nickname = (TextView) convertView.findViewById(R.id.nickname); // 昵称
			mHolder.spendnum = (TextView) convertView.findViewById(R.id.spendnumber); // 消费数量--礼物数量
			// Set only when a row is first inflated; recycled rows keep this visibility.
			mHolder.spendnum.setVisibility(View.VISIBLE);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		String potrait = list.get(position).getAppface();
		// Null and empty portraits both take the else branch.
		if (null != potrait && potrait.length() > 0)
			imageLoader.displayImage(potrait, mHolder.potraitImg, CommonUtils.buildRoundDisplayOptions(R.drawable.fans_icon_bg));
		else {
			// Cancelling first keeps a pending load for the row's previous entry from landing on
			// this recycled view after the placeholder is set.
			imageLoader.cancelDisplayTask(mHolder.potraitImg);
			mHolder.potraitImg.setImageResource(R.drawable.fans_icon_bg);
		}
		String nickname = CommonUtils.removeWhitespace(list.get(position).getNickname());
		// Both branches set the text and the play icon, so a recycled row never keeps the last
		// entry's name or icon.
		if (nickname != null && !"".equals(nickname))
			setAnchorName(mHolder.playImg, mHolder.nickname, list.get(position));
		else {
			mHolder.nickname.setText("");
			mHolder.playImg.setVisibility(View.INVISIBLE);
		}
		mHolder.spendnum.setText(list.get(position).getNum());
		String url = list.get(position).getImg();
		// Only a null img is replaced, not an empty one; for gift id 12 the URL is the server URL
		// for "/images/android/" followed by "12.png".
		if (url == null)
			url = new StringBuilder(String.valueOf(CommonUtils.buildServerUrl(context, "/images/android/"))).append(list.get(position).getGiftid()).append(".png").toString();
		imageLoader.displayImage(url, mHolder.numImg, options);
		return convertView;
	}

	/**
	 * Picks a grade icon and an optional noble icon for the entry and writes them, followed by the
	 * cleaned nickname, into textView as an icon span.
	 */
	private void setAnchorName(ImageView playImg, TextView textView, WeekRankResponse.WeekRank ranks) {

		int grade = ranks.getUser_c();
		int eclass = ranks.getMaster_c();
		SpannableString spanName = null;
		// 判断贵族等级
		Drawable drawableImgFamily = CommonUtils.getVipLevelDrawable(context, ranks.getVip1(), ranks.getVip2(), ranks.getVip3());
		// 一般用户颜色
		Drawable drawableImgUser = CommonUtils.getUserGradeDrawable(grade, context);
		// The play icon shows only when the entry is a host (is_master non-zero) and live_minute
		// is non-zero.
		if (ranks.getIs_master() == 0 || ranks.getLive_minute() == 0) {
			playImg.setVisibility(View.INVISIBLE);
		} else
			playImg.setVisibility(View.VISIBLE);
		Drawable nicknameDrawable = null;
		// Viewers are shown the user grade icon from user_c, and hosts the emcee grade icon from
		// master_c.
		if (ranks.getIs_master() == 0)// 说明是普通观众
			nicknameDrawable = drawableImgUser;
		else
			// 说明是主播
			nicknameDrawable = CommonUtils.getEmceeGradeDrawable(eclass, context);
		// With no noble drawable only the grade icon is shown; otherwise the noble icon comes
		// first and the grade icon second.
		if (drawableImgFamily == null) {
			String nick = CommonUtils.removeWhitespace(ranks.getNickname());
			// There is one "@" for each drawable handed to createIconSpan. This branch passes one
			// drawable, and the noble branch below passes two with "@@".
			String text = "@";
			String newNick = CommonUtils.extractNickname(nick);
			String name = text + newNick;
			spanName = CommonUtils.createIconSpan(nicknameDrawable, name);
		} else {
			String nick = CommonUtils.removeWhitespace(ranks.getNickname());
			String text = "@@";
			String newNick = CommonUtils.extractNickname(nick);
			String name = text + newNick;
			spanName = CommonUtils.createDoubleIconSpan(drawableImgFamily, nicknameDrawable, name);
		}
		textView.setText(spanName);
	}

	class Holder {
		ImageView numImg, potraitImg, playImg;
		TextView nickname, spendnum;
	}
}
