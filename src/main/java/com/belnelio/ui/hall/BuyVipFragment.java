/*
 * Lets the user pick one of four VIP plans and buy it. onCreateView binds the four plan rows,
 * their check marks and price texts, then posts a request for the VIP configuration with a
 * BuyVipCallback holding this fragment; showVipConfigs fills the instruction and the four prices
 * from a list of at least four entries. Tapping a row calls selectVip, which moves the single
 * visible check mark and records selectedIndex, and the buy button passes the pay type of
 * vipConfigs at that index to the host's buyVip.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.bean.http.VipConfigResponse;
import com.belnelio.bean.http.VipConfigResponse.VipConfig;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.ad.ChargeDetailActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CenteredImageSpan;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 购买VIP界面
 */
public class BuyVipFragment extends BackHandledFragment implements
		View.OnClickListener {

	/**
	 * Host cast in onCreate; it must be an EamiActivity and, through BackHandledFragment.onCreate,
	 * a HallFragmentCallback too.
	 */
	EamiActivity activity;
	// 四个 vip等级
	private RelativeLayout highVipMonthLayout;
	private RelativeLayout highVipYearLayout;
	private RelativeLayout commonVipMonthLayout;
	private RelativeLayout commonVipYearLayout;

	// 四个 vip 对号
	private ImageView highVipMonthImg;
	private ImageView highVipYearImg;
	private ImageView commonVipMonthImg;
	private ImageView commonVipYearImg;
	// 上面说明
	TextView vipInstructionTv;
	// vip的价格
	TextView highVipMonthTv;
	TextView highVipYearTv;
	TextView commonVipMonthTv;
	TextView commonVipYearTv;

	private TextView watchVipDetailTv;
	private TextView buyVipTv;

	/**
	 * While this is null or empty, the buy button does nothing.
	 */
	ArrayList<VipConfig> vipConfigs;
	// 0~3 对应四个vip
	private int selectedIndex = 0;

	/**
	 * Set to true on each tap of the buy button.
	 */
	private boolean buyClicked = false;

	String topText = "";

	/**
	 * Empty shows topText as plain text, "high" puts the high-level icon into it and any other
	 * value the common-level icon.
	 */
	String vipLevel = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (EamiActivity) getActivity();

	}

	@Override
	protected final boolean isBackHandled() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.buyvip_fragment,
				container, false);
		// showVipConfigs calls vipLevel.equals, so the vipStr argument must be present.
		topText = getArguments().getString("topStr");
		vipLevel = getArguments().getString("vipStr");
		// 四个vip等级
		highVipMonthLayout = (RelativeLayout) convertView
				.findViewById(R.id.high_vip_month_layout);
		highVipMonthLayout.setOnClickListener(this);
		highVipYearLayout = (RelativeLayout) convertView
				.findViewById(R.id.high_vip_year_layout);
		highVipYearLayout.setOnClickListener(this);
		commonVipMonthLayout = (RelativeLayout) convertView
				.findViewById(R.id.common_vip_month_layout);
		commonVipMonthLayout.setOnClickListener(this);
		commonVipYearLayout = (RelativeLayout) convertView
				.findViewById(R.id.common_vip_year_layout);
		commonVipYearLayout.setOnClickListener(this);

		highVipMonthImg = (ImageView) convertView
				.findViewById(R.id.high_vip_month_img);

		highVipYearImg = (ImageView) convertView
				.findViewById(R.id.high_vip_year_img);

		commonVipMonthImg = (ImageView) convertView
				.findViewById(R.id.common_vip_month_img);

		commonVipYearImg = (ImageView) convertView
				.findViewById(R.id.common_vip_year_img);

		vipInstructionTv = (TextView) convertView
				.findViewById(R.id.vip_instruction_tv);

		highVipMonthTv = (TextView) convertView
				.findViewById(R.id.high_vip_month_tv);
		highVipYearTv = (TextView) convertView
				.findViewById(R.id.high_vip_year_tv);
		commonVipMonthTv = (TextView) convertView
				.findViewById(R.id.common_vip_month_tv);
		commonVipYearTv = (TextView) convertView
				.findViewById(R.id.common_vip_year_tv);

		watchVipDetailTv = (TextView) convertView
				.findViewById(R.id.watch_vip_detail_tv);
		watchVipDetailTv.setOnClickListener(this);
		buyVipTv = (TextView) convertView.findViewById(R.id.buy_vip_tv);
		buyVipTv.setOnClickListener(this);

		// The loading indicator is shown before the request, and the callback receives this
		// fragment to render the result.
		activity.showLoading();
		HashMap<String, String> params = EamiActivity.buildBaseParams();
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(getActivity(),
						"/wap/belnelio_userinfo/vip_config"),
				new RequestParams(params), new BuyVipCallback(this,
						VipConfigResponse.class));
		return convertView;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventTracker.trackResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		EventTracker.trackPause(getActivity());
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 四个vip切换
		case R.id.high_vip_month_layout:
			// Rows map to 1 through 4 in the same order as the config list read by showVipConfigs:
			// high month, high year, common month, common year.
			selectVip(1);
			break;
		case R.id.high_vip_year_layout:
			selectVip(2);
			break;
		case R.id.common_vip_month_layout:
			selectVip(3);
			break;
		case R.id.common_vip_year_layout:
			selectVip(4);
			break;
		case R.id.watch_vip_detail_tv:
			Intent intent = new Intent(getActivity(), ChargeDetailActivity.class);
			intent.putExtra("nobledatail", true);
			startActivity(intent);
			break;
		case R.id.buy_vip_tv:
			buyClicked = true;
			// Without a loaded configuration the tap only sets buyClicked.
			if (vipConfigs != null && vipConfigs.size() > 0) {
				activity.buyVip("", vipConfigs.get(selectedIndex).getPay_type(), "1");
			}
			break;
		}
	}

	/**
	 * 选择不同的 vip等级的价格
	 */
	private void selectVip(int vipIndex) {
		// Converts the 1-based row number to a list index, e.g. tapping the common month row
		// passes 3, so a later buy uses vipConfigs.get(2).
		selectedIndex = vipIndex - 1;
		// All four check marks are hidden first so only the chosen one is visible afterwards.
		highVipMonthImg.setVisibility(View.GONE);
		highVipYearImg.setVisibility(View.GONE);
		commonVipMonthImg.setVisibility(View.GONE);
		commonVipYearImg.setVisibility(View.GONE);
		switch (vipIndex) {
		case 1:
			highVipMonthImg.setVisibility(View.VISIBLE);
			break;
		case 2:
			highVipYearImg.setVisibility(View.VISIBLE);
			break;
		case 3:
			commonVipMonthImg.setVisibility(View.VISIBLE);
			break;
		case 4:
			commonVipYearImg.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 显示说明文字和四个vip的价格
	 */
	static void showVipConfigs(BuyVipFragment fragment, ArrayList list) {
		if (fragment.vipLevel.equals("")) {
			fragment.vipInstructionTv.setText(fragment.topText);
		} else {
			Drawable drawable;
			if (fragment.vipLevel.equals("high")) {
				drawable = fragment.getResources().getDrawable(
						R.drawable.high_level_vip);
			} else {
				drawable = fragment.getResources().getDrawable(
						R.drawable.common_level_vip);
			}
			// Bounds are set to the drawable's own size, since an image span draws the drawable
			// within its bounds.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
			SpannableString spanString = new SpannableString(fragment.topText);
			// The icon replaces the single character at index 4 of topText, so topText needs at
			// least five characters.
			spanString.setSpan(imageSpan, 4, 5,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			fragment.vipInstructionTv.setText(spanString);
		}
		// Reads list positions 0 to 3, so the list needs four entries. The icon span covers the
		// '.' after the label, which sits at index 5 in the month texts and at index 4 in the year
		// texts; month prices divide by 10000.0F and keep a fraction, e.g. 15000 becomes 1.5.
		SpannableString highMonthText = fragment.createPriceText(
				"1\u4e2a\u6708\u9ad8\u7ea7.="
						+ String.valueOf(((VipConfig) list.get(0))
								.getVip_price() / 10000.0F)
						+ "\u4e07\u91d1\u5e01", 5, 6,
				R.drawable.high_level_vip);
		fragment.highVipMonthTv.setText(highMonthText);
		// Year prices divide by the integer 10000, which for an integer price drops the remainder,
		// e.g. 125000 becomes 12.
		SpannableString highYearText = fragment.createPriceText(
				"1\u5e74\u9ad8\u7ea7.="
						+ String.valueOf(((VipConfig) list.get(1))
								.getVip_price() / 10000)
						+ "\u4e07\u91d1\u5e01", 4, 5,
				R.drawable.high_level_vip);
		fragment.highVipYearTv.setText(highYearText);
		SpannableString commonMonthText = fragment.createPriceText(
				"1\u4e2a\u6708\u666e\u901a.="
						+ String.valueOf(((VipConfig) list.get(2))
								.getVip_price() / 10000.0F)
						+ "\u4e07\u91d1\u5e01", 5, 6,
				R.drawable.common_level_vip);
		fragment.commonVipMonthTv.setText(commonMonthText);
		SpannableString commonYearText = fragment.createPriceText(
				"1\u5e74\u666e\u901a.="
						+ String.valueOf(((VipConfig) list.get(3))
								.getVip_price() / 10000)
						+ "\u4e07\u91d1\u5e01", 4, 5,
				R.drawable.common_level_vip);
		fragment.commonVipYearTv.setText(commonYearText);
	}

	/**
	 * 生成价格文字
	 */
	final SpannableString createPriceText(String text, int startIndex,
			int endIndex, int drawableId) {
		SpannableString spanString = new SpannableString(text);
		// Loads a fresh drawable on each call, sizes it to its intrinsic bounds and spans it over
		// startIndex up to but not including endIndex.
		Drawable drawable = getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		spanString.setSpan(new CenteredImageSpan(drawable), startIndex,
				endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}
}
