/*
 * Shows the signed-in user's profile: nickname, noble grade, VIP status and wealth level, fetched
 * from the server and bound to text views with inline icons. onCreate prebuilds the grade spans,
 * wires the click listeners and calls loadUserInfo; UserInfoCallback then stores the data and
 * calls bindUserInfo. Screens opened from here report back through onActivityResult, which reloads
 * the info and sets needResult. Leaving by the back arrow or back key then returns RESULT_OK to
 * the caller.
 */
package com.belnelio.ui.usercenter;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.bean.http.VipUserInfoResponse;
import com.belnelio.bean.http.VipUserInfoResponse.VipUserInfo;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.setting.AlterNickNameActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backImageView;
	private RelativeLayout levelLayout;
	private Button goToChargeBtn;
	private Button goToLevelUpBtn;
	private Button openQqBtn;

	TextView nicknameTv;
	TextView vip3Tv;
	TextView vip3MoneyTv;
	TextView vipTv;
	TextView vipMoneyNextTv;
	TextView levelTv;
	TextView levelMoneyNextTv;

	/**
	 * Becomes true once a child screen returns RESULT_OK; it decides whether closing this screen
	 * reports RESULT_OK.
	 */
	private boolean needResult = false;

	String nickname = "";

	/**
	 * Indexed with the same index3vip value as gradeSpans, so entry i pairs with span i in
	 * bindUserInfo.
	 */
	String[] gradeDescriptions = new String[] { "亲，高级VIP用户本月充值满100万金币即可成为盾1贵族", "亲，盾1贵族用户本月充值满250万金币即可成为盾2贵族",
			"亲，盾2贵族用户本月充值满550万金币即可成为盾3贵族", "亲，盾3贵族用户本月充值满1500万金币即可成为冠1贵族",
			"亲，冠1贵族用户本月充值满3500万金币即可成为冠2贵族", 
			"亲，冠2贵族用户本月充值满8000万金币即可成为冠3贵族",
			"亲，本月保持充值2000万金币就可以维持冠3了噢" };

	/**
	 * Index 0 is the plain no-grade text; indexes 1 to 7 carry the noble_1 to noble_7 icons added
	 * in onCreate.
	 */
	ArrayList<SpannableString> gradeSpans = new ArrayList<SpannableString>();

	VipUserInfo vipUserInfo;

	/**
	 * Passed to BuyVipActivity as topStr; stays null until bindUserInfo runs.
	 */
	String vipStatusText;
	/**
	 * Set to high or common in bindUserInfo and passed as vipStr; empty for a user with neither
	 * VIP.
	 */
	String vipLevelType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_usercenter);

		SpannableString notNoble = new SpannableString("您还不是贵族");
		gradeSpans.add(notNoble);

		// Builds seven icon spans, so gradeSpans ends with eight entries; each icon replaces the
		// trailing dot at offset 4 of the five-character text.
		for (int i = 0; i < 7; i++) {
			SpannableString span = new SpannableString("您现在是.");

			Drawable drawable = null;
			try {
				drawable = getResources().getDrawable(
						getResources().getIdentifier("noble_" + (i + 1),
								"drawable", getPackageName()));
			} catch (Exception e) {

			}

			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			ImageSpan iconSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			span.setSpan(iconSpan, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			gradeSpans.add(span);
		}

		backImageView = (ImageView) findViewById(R.id.back_imageview);
		backImageView.setOnClickListener(this);

		levelLayout = (RelativeLayout) findViewById(R.id.layout_rl_1);
		levelLayout.setOnClickListener(this);

		goToChargeBtn = (Button) findViewById(R.id.go_to_charge_btn);
		goToChargeBtn.setOnClickListener(this);

		goToLevelUpBtn = (Button) findViewById(R.id.go_to_levelup_btn);
		goToLevelUpBtn.setOnClickListener(this);

		openQqBtn = (Button) findViewById(R.id.open_qq_btn);
		openQqBtn.setOnClickListener(this);

		nicknameTv = (TextView) findViewById(R.id.nickname_tv);
		vip3Tv = (TextView) findViewById(R.id.vip3_tv);
		vip3MoneyTv = (TextView) findViewById(R.id.vip3_money_tv);
		vipTv = (TextView) findViewById(R.id.vip_tv);
		vipMoneyNextTv = (TextView) findViewById(R.id.vip_money_next_tv);
		levelTv = (TextView) findViewById(R.id.level_tv);
		levelMoneyNextTv = (TextView) findViewById(R.id.level_money_next_tv);

		loadUserInfo();
	}

	/**
	 * Posts the base parameters to the user info endpoint; UserInfoCallback dismisses the loading
	 * indicator shown here on success or failure.
	 */
	private void loadUserInfo() {
		showLoading();
		HashMap<String, String> params = this.buildBaseParams();
		RequestParams requestParams = new RequestParams(params);
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(this, "/wap/belnelio_userinfo/userinfo"),
				requestParams,
				new UserInfoCallback(this, VipUserInfoResponse.class));
	}

	// Fills the nickname, noble, VIP and wealth level views from the loaded user info.
	static void bindUserInfo(UserCenterActivity activity, VipUserInfo vipUserInfo) {
		activity.nickname = vipUserInfo.getNickname();
		activity.setPageName(activity.nickname);

		activity.nicknameTv.setText(activity.nickname);

		// The grade value is offset by 5, and any result outside 0 to 6 falls back to 0; e.g. vip3
		// 7 gives index 2, while vip3 3 or 12 gives index 0, the no-grade text.
		int index3vip = vipUserInfo.getVip3() - 5;
		index3vip = (index3vip < 0 || index3vip > 6) ? 0 : index3vip;

		activity.vip3Tv.setText(activity.gradeSpans
				.get(index3vip));

		activity.vip3MoneyTv
				.setText(activity.gradeDescriptions[index3vip]);

		int vip1 = vipUserInfo.getVip1();
		int vip2 = vipUserInfo.getVip2();

		// High VIP takes precedence: when both vip1 and vip2 are positive, only the vip2 icon and
		// expiry are shown.
		if (vip1 > 0 || vip2 > 0) {

			Drawable drawable = null;
			String text = "";

			if (vip2 > 0) {
				drawable = activity.getResources().getDrawable(
						R.drawable.high_level_vip);
				text = "在" + CommonUtils.formatChineseDate(vipUserInfo.getVip2_time()) + "到期";

				activity.vipLevelType = "high";
			} else {
				drawable = activity.getResources().getDrawable(
						R.drawable.common_level_vip);
				text = "在" + CommonUtils.formatChineseDate(vipUserInfo.getVip1_time()) + "到期";

				activity.vipLevelType = "common";
			}

			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			ImageSpan iconSpan = new ImageSpan(drawable,
					ImageSpan.ALIGN_BASELINE);

			SpannableString vipSpan = new SpannableString("您现在是.");
			vipSpan.setSpan(iconSpan, 4, 5,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			activity.vipTv.setText(vipSpan);

			// A plain string with the dot where the icon would be, since this text is passed to
			// BuyVipActivity rather than shown as a span.
			activity.vipStatusText = "您现在是." + text;

			activity.vipMoneyNextTv.setText(text);
		} else {
			activity.vipTv.setText("您现在是普通玩家");
			activity.vipStatusText = "您现在是普通玩家";
			activity.vipMoneyNextTv.setText("快去升级VIP吧");
		}

		// The resulting index picks drawable user_grade_(index + 1), so index 0 uses user_grade_1.
		int serverIndex = CommonUtils.clampValueByType(
				CommonUtils.getServerIndex(activity),
				vipUserInfo.getUser_c());

		Drawable gradeDrawable = null;
		try {
			gradeDrawable = activity.getResources().getDrawable(
					activity
							.getResources()
							.getIdentifier("user_grade_" + (serverIndex + 1),
									"drawable",
									activity.getPackageName()));
		} catch (Exception e) {
			
		}

		gradeDrawable.setBounds(0, 0, gradeDrawable.getIntrinsicWidth(),
				gradeDrawable.getIntrinsicHeight());
		ImageSpan iconSpan = new ImageSpan(gradeDrawable,
				ImageSpan.ALIGN_BASELINE);

		SpannableString levelSpan = new SpannableString("您的财富等级是.");
		// Offsets 7 to 8 cover the dot that ends the eight-character text, which the icon
		// replaces.
		levelSpan.setSpan(iconSpan, 7, 8,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		activity.levelTv.setText(levelSpan);

		// Coins spent as a share of spent plus still needed, truncated to a whole percent; e.g.
		// costcoin 300 and class_next_coin 700 give 30.
		int value = (int) ((Float.parseFloat(vipUserInfo.getCostcoin()) / (Float
				.parseFloat(vipUserInfo.getCostcoin()) + vipUserInfo
				.getClass_next_coin())) * 100);

		String levelExp = value + "% 距离下一等级还需"
				+ vipUserInfo.getClass_next_coin() + "金币";

		activity.levelMoneyNextTv.setText(levelExp);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_imageview:
			// Tells the caller to refresh only if a child screen reported a change.
			if (needResult) {
				setResult(RESULT_OK, new Intent());
			}
			finish();
			break;
		case R.id.layout_rl_1:
			// All three child screens use request code 1001, so onActivityResult treats them
			// alike.
			startActivityForResult(new Intent(this,
					AlterNickNameActivity.class), 1001);
			break;
		case R.id.go_to_charge_btn:
			Intent goToCharge = new Intent(this, RechargeActivity.class);
			goToCharge.putExtra("fromRoom", false);
			startActivityForResult(goToCharge, 1001);
			break;
		case R.id.go_to_levelup_btn:
			Intent goToLevelUp = new Intent(this, BuyVipActivity.class);
			goToLevelUp.putExtra("topStr", vipStatusText);
			goToLevelUp.putExtra("vipStr", vipLevelType);
			startActivityForResult(goToLevelUp, 1001);
			break;
		case R.id.open_qq_btn:
			try {
				// Throws NameNotFoundException when the package is not installed, which leads to
				// the toast below.
				PackageInfo packageInfo = getPackageManager().getPackageInfo("com.qzone", 0);

				Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
				resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				resolveIntent.setPackage(packageInfo.packageName);

				List<ResolveInfo> resolveInfoList = getPackageManager()
						.queryIntentActivities(resolveIntent, 0);

				// Takes the first launcher activity the package declares and starts it by explicit
				// component.
				ResolveInfo resolveInfo = resolveInfoList.iterator().next();
				if (resolveInfo != null) {
					String packageName = resolveInfo.activityInfo.packageName;
					String className = resolveInfo.activityInfo.name;

					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);

					ComponentName componentName = new ComponentName(
							packageName, className);

					intent.setComponent(componentName);

					startActivity(intent);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"暂时还未安装QQ空间！", Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultData) {
		// A null result intent skips both the reload and the superclass call, whatever the result
		// code.
		if (resultData != null) {
			if (requestCode == 1001
					&& resultCode == RESULT_OK) {
				needResult = true;
				// Refreshes the shown info after a child screen such as nickname change or
				// recharge reports success.
				loadUserInfo();
			}
			super.onActivityResult(requestCode, resultCode, resultData);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the back button. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (needResult) {
				setResult(RESULT_OK, new Intent());
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Resume and pause are reported to EventTracker in pairs, each after the superclass call.
		EventTracker.trackResume(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
		EventTracker.trackPause(this);
	}

}
