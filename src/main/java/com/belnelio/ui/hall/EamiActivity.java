/*
 * Hosts a four-tab store screen: tapping a tab swaps a fresh fragment into menuframe, turns that
 * tab's text white and the others black, and changes the header image. onCreate picks the opening
 * fragment from intent extras and posts a user-info request parsed as VipUserInfoResponse.
 * showVipInfo turns such info into vipTopText and vipType, which the VIP tab later hands to
 * BuyVipFragment as arguments. A fragment registered through selectFragment gets the first chance
 * to consume the back key before the activity finishes.
 */
package com.belnelio.ui.hall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.VipUserInfoResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * 商城页面
 */
public class EamiActivity extends BaseActivity implements OnClickListener,
		HallFragmentCallback {
	private ImageView backImage;
	private android.widget.TextView titleView;
	private FrameLayout menuFrame;
	private android.widget.TextView liangTab, carTab, nobleTab, vipTab;
	private static final String delayedHideTask = null;
	private LiangFragment liangFragment;
	private CarMallFragment carMallFragment;
	private NobleDetaiFragment nobleDetailFragment;
	private BuyVipFragment buyVipFragment;
	private BackHandledFragment backHandledFragment;
	VipUserInfoResponse.VipUserInfo vipUserInfo;
	private ImageView titleImage;
	private boolean keepActivity = false;
	/**
	 * Filled by showVipInfo and copied into BuyVipFragment's arguments on every VIP tab click; a
	 * click before any info has been stored passes these empty defaults.
	 */
	String vipTopText = "";
	String vipType = "";
	private int userId = 0;
	private boolean backToRoom = false;
	private boolean fromResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_fragme);
		// Both extras default to true when absent; FoundFragment's mall entry sets neither, so
		// from there the screen opens on LiangFragment with the back title.
		backToRoom = getIntent().getBooleanExtra("Room", true);
		fromResult = getIntent().getBooleanExtra("result", true);
		titleView = (android.widget.TextView) findViewById(R.id.page_family_textview);
		backImage = (ImageView) findViewById(R.id.back_imageview);
		liangTab = (android.widget.TextView) findViewById(R.id.email_liang);
		carTab = (android.widget.TextView) findViewById(R.id.email_car);
		nobleTab = (android.widget.TextView) findViewById(R.id.email_noble);
		vipTab = (android.widget.TextView) findViewById(R.id.email_uip);
		menuFrame = (FrameLayout) findViewById(R.id.menuframe);
		titleImage = (ImageView) findViewById(R.id.titile);
		liangTab.setOnClickListener(this);
		carTab.setOnClickListener(this);
		nobleTab.setOnClickListener(this);
		vipTab.setOnClickListener(this);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Only an explicit false for "result" opens on the car tab with matching colours and
		// image; the other branch adds LiangFragment and leaves tab colours and header image as
		// the layout defines them.
		if (!fromResult) {
			carMallFragment = new CarMallFragment();
			transaction.add(R.id.menuframe, carMallFragment);
			transaction.addToBackStack(null);
			transaction.commit();
			titleImage.setImageDrawable(getResources().getDrawable(
					R.drawable.tab1email_02));
			liangTab.setTextColor(Color.BLACK);
			carTab.setTextColor(Color.WHITE);
			nobleTab.setTextColor(Color.BLACK);
			vipTab.setTextColor(Color.BLACK);
		} else {
			liangFragment = new LiangFragment();
			transaction.add(R.id.menuframe, liangFragment);
			transaction.addToBackStack(null);
			transaction.commit();
		}
		backImage.setOnClickListener(this);
		if (backToRoom) {
			titleView.setText(R.string.back);
		} else {
			titleView.setText(R.string.found);
		}
		// With no registered user the uid stays 0 and is still sent as "0" along with page 1.
		if (BelneLioApplication.getInstance().getRegister() != null) {
			userId = BelneLioApplication.getInstance().getRegister().getUid();
		}
		int uid = userId;
		int page = 1;

		HashMap<String, String> params = BaseActivity.buildBaseParams();
		params.put("uid", String.valueOf(uid));
		params.put("page", String.valueOf(page));
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
				"/wap/belnelio_userinfo/userinfo"), new RequestParams(params),
				new EamiVipInfoCallback(this, VipUserInfoResponse.class));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Each tab case builds a new fragment and commits a replace with addToBackStack, so
		// repeated taps keep stacking transactions; onBackPressed below never calls super, so the
		// back key does not pop them.
		switch (id) {
		case R.id.email_liang:
			EventTracker.reportLiangInCount(getApplicationContext());
			menuFrame.removeAllViews();
			titleImage.setImageDrawable(getResources().getDrawable(
					R.drawable.tab1email_01));
			liangTab.setTextColor(Color.WHITE);
			carTab.setTextColor(Color.BLACK);
			nobleTab.setTextColor(Color.BLACK);
			vipTab.setTextColor(Color.BLACK);
			liangFragment = new LiangFragment();
			transaction.replace(R.id.menuframe, liangFragment);
			transaction.addToBackStack("tag");
			transaction.commit();
			break;
		case R.id.email_car:
			EventTracker.reportCarInCount(getApplicationContext());
			titleImage.setImageDrawable(getResources().getDrawable(
					R.drawable.tab1email_02));
			liangTab.setTextColor(Color.BLACK);
			carTab.setTextColor(Color.WHITE);
			nobleTab.setTextColor(Color.BLACK);
			vipTab.setTextColor(Color.BLACK);
			menuFrame.removeAllViews();
			carMallFragment = new CarMallFragment();
			transaction.replace(R.id.menuframe, carMallFragment);
			transaction.addToBackStack("tag");
			transaction.commit();
			break;
		case R.id.email_uip:
			EventTracker.reportVipInCount(getApplicationContext());
			liangTab.setTextColor(Color.BLACK);
			carTab.setTextColor(Color.BLACK);
			nobleTab.setTextColor(Color.BLACK);
			vipTab.setTextColor(Color.WHITE);
			titleImage.setImageDrawable(getResources().getDrawable(
					R.drawable.tab1email_04));
			buyVipFragment = new BuyVipFragment();
			Bundle bundle = new Bundle();
			// topStr and vipStr are the keys BuyVipFragment receives; the values are whatever
			// showVipInfo last stored.
			bundle.putString("topStr", vipTopText);
			bundle.putString("vipStr", vipType);
			buyVipFragment.setArguments(bundle);
			transaction.replace(R.id.menuframe, buyVipFragment);
			transaction.addToBackStack("tag");
			transaction.commit();
			break;
		case R.id.email_noble:
			EventTracker.reportNobleInCount(getApplicationContext());
			liangTab.setTextColor(Color.BLACK);
			carTab.setTextColor(Color.BLACK);
			nobleTab.setTextColor(Color.WHITE);
			vipTab.setTextColor(Color.BLACK);
			titleImage.setImageDrawable(getResources().getDrawable(
					R.drawable.tab1email_03));
			menuFrame.removeAllViews();
			nobleDetailFragment = new NobleDetaiFragment();
			transaction.replace(R.id.menuframe, nobleDetailFragment);
			transaction.addToBackStack("tag");
			transaction.commit();
			break;
		case R.id.back_imageview:
			// Finishes with RESULT_OK and an empty intent, the same result the back key produces
			// when no fragment consumes it.
			setResult(Activity.RESULT_OK, new Intent());
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * 根据VIP信息设置顶部提示文字和VIP类型
	 */
	static void showVipInfo(EamiActivity activity,
			VipUserInfoResponse.VipUserInfo info) {
		// vip2 takes priority over vip1: with vip1 = 5 and vip2 = 3 the high-level branch runs and
		// the expiry comes from getVip2_time(). Only when both are zero or negative does the
		// ordinary-player text appear, and then vipType keeps its previous value.
		int vip1 = info.getVip1();
		int vip2 = info.getVip2();
		if (vip1 <= 0 && vip2 <= 0) {
			activity.vipTopText = "您现在是普通玩家";
		} else {
			Drawable drawable;
			String expireText;
			if (vip2 > 0) {
				drawable = activity.getResources().getDrawable(
						R.drawable.high_level_vip);
				// The formatted expiry date is wrapped as "在 … 到期", meaning "expires on …", and
				// then appended to the top text.
				expireText = "在" + CommonUtils.formatChineseDate(info.getVip2_time())
						+ "到期";
				activity.vipType = "high";
			} else {
				drawable = activity.getResources().getDrawable(
						R.drawable.common_level_vip);
				expireText = "在" + CommonUtils.formatChineseDate(info.getVip1_time())
						+ "到期";
				activity.vipType = "common";
			}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			activity.vipTopText = "您现在是." + expireText;
		}
	}

	@Override
	public final void selectFragment(BackHandledFragment fragment) {
		// The stored fragment is consulted by onBackPressed; a later call replaces it, and nothing
		// in this class clears it.
		backHandledFragment = fragment;
	}

	@Override
	public void onBackPressed() {
		// If no fragment is registered or it declines the key, RESULT_OK is set; the activity
		// finishes only while keepActivity is false, which is its initial value.
		if (backHandledFragment == null
				|| !backHandledFragment.isBackHandled()) {
			if (keepActivity) {
				setResult(Activity.RESULT_OK, new Intent());
			} else {
				setResult(Activity.RESULT_OK, new Intent());
				finish();
			}
		}
	}
}
