/*
 * Shows the spending ranking with the first three places in a list header and the rest in the list
 * below. onCreateView inflates that header, stores its views in a ConsumeListViewHolder and starts
 * loadRanks, which posts to the rich-rank path with a ConsumeListCallback. handleRankResponse
 * fills the header from the first three entries through bindRankRow and loadAvatar, removes those
 * entries and sets a new adapter on what is left. Pull-to-refresh calls onRefreshStart, which
 * reloads without the loading indicator.
 */
package com.belnelio.ui.hall;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.ConsumeRankAdapter;
import com.belnelio.bean.http.ExpenseRankResponse;
import com.belnelio.bean.http.ExpenseRankResponse.ExpenseRank;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.PullRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 消费榜
 * 
 * 
 */
public class ConsumeListFragment extends Fragment implements
		NormalPullMarker, PullRefreshListener {

	HallActivity activity;
	ListView listView;
	ConsumeListViewHolder holder;
	/**
	 * Scratch reference reused for the first, second and third entry in turn while the header is
	 * filled.
	 */
	ExpenseRank topRank;
	private TextView rankTitle;

	NormalPullToRefreshView refreshView;
	ImageLoader imageLoader;

	ArrayList<ExpenseRank> ranks = new ArrayList<ExpenseRank>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (HallActivity) getActivity();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(
				R.layout.first_charge_fragment, container, false);
		rankTitle = (TextView) convertView.findViewById(R.id.ranktitle);
		rankTitle.setText(R.string.costranktips);
		listView = (ListView) convertView.findViewById(R.id.ranklist);
		View topView = LayoutInflater.from(activity).inflate(
				R.layout.item_rank, null);
		holder = new ConsumeListViewHolder(this);
		// In the first row the userlevel view is stored as firstTitle, but in the second and third
		// rows it is stored as secondSubtitle and thirdSubtitle; the argument order in
		// handleRankResponse makes up for this.
		holder.firstLayout = (RelativeLayout) topView
				.findViewById(R.id.relate1);
		holder.firstValue = (TextView) topView
				.findViewById(R.id.costcoin1);
		holder.firstIcon = (ImageView) topView
				.findViewById(R.id.championimg);
		holder.firstTitle = (TextView) topView
				.findViewById(R.id.userlevel1);
		holder.firstSubtitle = (TextView) topView
				.findViewById(R.id.username1);

		holder.secondLayout = (RelativeLayout) topView
				.findViewById(R.id.relate2);
		holder.secondValue = (TextView) topView
				.findViewById(R.id.costcoin2);
		holder.secondSubtitle = (TextView) topView
				.findViewById(R.id.userlevel2);
		holder.secondIcon = (ImageView) topView
				.findViewById(R.id.silverimg);
		holder.secondTitle = (TextView) topView
				.findViewById(R.id.username2);

		holder.thirdLayout = (RelativeLayout) topView
				.findViewById(R.id.relate3);
		holder.thirdValue = (TextView) topView
				.findViewById(R.id.costcoin3);
		holder.thirdSubtitle = (TextView) topView
				.findViewById(R.id.userlevel3);
		holder.thirdIcon = (ImageView) topView
				.findViewById(R.id.thirdimg);
		holder.thirdTitle = (TextView) topView
				.findViewById(R.id.username3);

		// The header is added before any adapter is set and is not selectable.
		listView.addHeaderView(topView, null, false);
		listView.setDividerHeight((int) activity.getResources().getDimension(
				R.dimen.divider_height)); // 设置分割线的高度
		refreshView = (NormalPullToRefreshView) convertView
				.findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		loadRanks(true);
		return convertView;
	}

	/**
	 * 获取消费榜信息
	 */
	private void loadRanks(boolean showProgress) {
		// The map is empty, so this request sends no parameters of its own, unlike
		// ConsumeFragment, which sends a type.
		HashMap<String, String> paraMap = new HashMap<String, String>();
		if (showProgress) {
			activity.showLoading();
		}
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(
				activity, AppUrls.richRankPath),
				new RequestParams(paraMap), new ConsumeListCallback(this,
						ExpenseRankResponse.class, showProgress));
	}

	/**
	 * 显示前三名，其余放入列表
	 */
	static void handleRankResponse(ConsumeListFragment fragment,
			ExpenseRankResponse response) {
		// A null or empty list leaves the header and the list as they were.
		if (response.getData() != null && response.getData().size() > 0) {
			fragment.ranks = response.getData();
			if (fragment.ranks.size() > 0) {
				// Second and third slots are hidden first and shown only when those entries exist,
				// so with one entry only the first place appears.
				fragment.holder.secondLayout.setVisibility(View.INVISIBLE);
				fragment.holder.thirdLayout.setVisibility(View.INVISIBLE);
				fragment.topRank = fragment.ranks.get(0);
				fragment.holder.firstValue.setText(fragment.topRank.getTotal_cost());
				fragment.bindRankRow(fragment.holder.firstTitle,
						fragment.holder.firstSubtitle, fragment.topRank);
				fragment.loadAvatar(fragment.holder.firstIcon,
						fragment.topRank.getAppface());
				if (fragment.ranks.size() > 1) {
					fragment.holder.secondLayout.setVisibility(View.VISIBLE);
					fragment.topRank = fragment.ranks.get(1);
					fragment.holder.secondValue.setText(fragment.topRank.getTotal_cost());
					// Passes the level view first and the name view second, matching the first
					// row's call despite the swapped field names.
					fragment.bindRankRow(fragment.holder.secondSubtitle,
							fragment.holder.secondTitle, fragment.topRank);
					fragment.loadAvatar(fragment.holder.secondIcon,
							fragment.topRank.getAppface());
					if (fragment.ranks.size() > 2) {
						fragment.holder.thirdLayout.setVisibility(View.VISIBLE);
						fragment.topRank = fragment.ranks.get(2);
						fragment.holder.thirdValue.setText(fragment.topRank.getTotal_cost());
						fragment.bindRankRow(fragment.holder.thirdSubtitle,
								fragment.holder.thirdTitle, fragment.topRank);
						fragment.loadAvatar(fragment.holder.thirdIcon,
								fragment.topRank.getAppface());
					}
				}
			}
			// 前三名已在头部显示
			if (fragment.ranks.size() > 2) {
				// Example: 5 entries put places 1 to 3 in the header and leave 2 in the list; with
				// 1 or 2 entries all of them go to the header and the list is empty.
				for (int index = 0; index < 3; index++) {
					// Removing index 0 three times drops the first three; ranks is the response's
					// own list, so it is changed in place.
					fragment.ranks.remove(0);
				}
			} else {
				fragment.ranks.clear();
			}
			// A new adapter is set on every response, so refreshes do not rely on notifying an old
			// one.
			ConsumeRankAdapter rankAdapter = new ConsumeRankAdapter(
					fragment.activity, fragment.ranks);
			fragment.listView.setAdapter(rankAdapter);
		}
	}

	@Override
	public final void onRefreshStart() {
		loadRanks(false);
	}

	/**
	 * 加载头像
	 */
	final void loadAvatar(ImageView headImg, String imgUrl) {
		// 设置头像
		if (null == imgUrl || "".equals(imgUrl)) {
			// A null or empty URL shows the default avatar instead of a previous image.
			imageLoader.cancelDisplayTask(headImg);
			headImg.setImageResource(R.drawable.header_search);
			return;
		}
		// Other URLs load through the image loader with round display options built around the
		// header_search drawable.
		imageLoader.displayImage(imgUrl, headImg, CommonUtils
				.buildRoundDisplayOptions(R.drawable.header_search));
	}

	/**
	 * 排行左下方用户等级和右方用户名
	 */
	final void bindRankRow(TextView txtTitle, TextView txtSubTitle,
			ExpenseRank rank) {
		// 用户等级
		int userLevel = rank.getUser_c();
		// vip 等级
		int vipLevel1 = rank.getVip1();
		int vipLevel2 = rank.getVip2();
		int vipLevel3 = rank.getVip3();
		// A null result from getVipLevelDrawable means no VIP icon, which chooses the single-icon
		// title below.
		Drawable vipDrawable = CommonUtils.getVipLevelDrawable(activity,
				vipLevel1, vipLevel2, vipLevel3);
		Drawable userDrawable = CommonUtils.getUserGradeDrawable(userLevel,
				activity);
		// 设置用户名
		String userName = rank.getNickname();
		userName = CommonUtils.removeWhitespace(userName); // 除去空格
		txtSubTitle.setText(userName);
		// 设置vip
		CharSequence spanTitle;
		// The placeholder string has one character per icon: "@@" for the VIP icon plus the user
		// grade, "@" for the user grade alone.
		if (null != vipDrawable) { // vip 等级
			spanTitle = CommonUtils.createDoubleIconSpan(vipDrawable,
					userDrawable, "@@");
		} else { // 非vip等级
			spanTitle = CommonUtils.createIconSpan(userDrawable, "@");
		}
		txtTitle.setText(spanTitle);
	}

}
