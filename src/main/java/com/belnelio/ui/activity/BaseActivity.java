/*
 * Provides the shared base screen that app activities extend: a loading dialog, kicked-out notice,
 * VIP purchase flow, update check and install, effect popup and request-parameter builders. The
 * VIP flow runs in order: loadVipConfig posts the request, showVipDialog lists commonVips or
 * highVips and sets selectedVip, then the confirm button either calls buyVip or shows
 * showChargeTips. showChargeTips leads to recharge with request code 101, and onActivityResult
 * retries the purchase from there. Update checking goes through checkUpdate, handleUpdate and
 * downloadApk, with progress reported to UpdateHandler through the shared handler, upgradeDialog
 * and downloadProgress fields. Subclasses override the empty hooks such as onRefreshData,
 * onBuyVipResult and onUpdateChecked to react to results.
 */
package com.belnelio.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.BuySunResponse;
import com.belnelio.bean.http.BuyVipResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.UpdateResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.VipConfigResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.push.PushService;
import com.belnelio.ui.cost.alipay.InstallState;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.ui.live.Living;
import com.belnelio.ui.search.SearchActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.Logger;
import com.belnelio.view.CommonDialog;
import com.belnelio.view.LoadingDialog;
import com.belnelio.view.RewardDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class BaseActivity extends FragmentActivity {
	public Logger logger = Logger.getInstance();
	private LoadingDialog loadingDialog;
	private TextView pageNameView;
	
	/**
	 * Plan lists read by showVipDialog; each must hold at least one entry before that dialog
	 * opens, since it reads index 0.
	 */
	public ArrayList<VipConfigResponse.VipConfig> commonVips = new ArrayList<VipConfigResponse.VipConfig>();
	public ArrayList<VipConfigResponse.VipConfig> highVips = new ArrayList<VipConfigResponse.VipConfig>();
	/**
	 * Current coin balance, compared against selectedVip.getCoin() to decide between buying and
	 * showing recharge tips.
	 */
	public int coins = 0;
	
	/**
	 * Request code that onActivityResult treats like 100: it triggers onRefreshData on RESULT_OK
	 * and also on any other result code.
	 */
	public final int requestCode = 22;
	
	private boolean firstLaunch = true;
	protected boolean enabled = true;
	/**
	 * Plan the next purchase uses; showVipDialog resets it to the first entry of whichever list it
	 * shows.
	 */
	public VipConfigResponse.VipConfig selectedVip;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Starts the TCAgent analytics agent for this activity and turns off its reporting of
		// uncaught exceptions.
		TCAgent.init(this);
		TCAgent.setReportUncaughtExceptions(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only these two screens surface the kicked-out notice; on any other screen the flag stays
		// set until one of them resumes.
		if (this instanceof HallActivity || this instanceof SearchActivity) {
			if (BelneLioApplication.getInstance().kickedOut) {
				// The flag is cleared before the dialog is built, so the notice appears once even
				// if the activity resumes again.
				BelneLioApplication.getInstance().kickedOut = false;
				String kickedMessage = BelneLioApplication.getInstance().kickedMessage;
				CommonDialog dialog = new CommonDialog(BaseActivity.this);
				View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.item_tickuser_toast, null);
				dialog.setCancelable(false);
				((TextView) view.findViewById(R.id.tipstext)).setText(kickedMessage);
				dialog.setContent(view);
				dialog.setPositiveButtonRes(R.string.protectways, new ChargeDetailClickListener(this, dialog));
				dialog.setNegativeButtonRes(R.string.protectkowns, new DismissDialogListener(this, dialog));
				dialog.show();
				// The message is reset after it has been copied into the dialog's view, so a later
				// kick starts with fresh text.
				BelneLioApplication.getInstance().kickedMessage = "";
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * 获取充值状态
	 * @return
	 */
	public final InstallState getPayState() {
		// Checks the helper first, so INSTALLHELPER wins when both apps are missing; FINISH is
		// returned only when both are installed.
		InstallState state = InstallState.FINISH;
		if (!CommonUtils.isHelperInstalled(this))
			state = InstallState.INSTALLHELPER;
		else if (!CommonUtils.isAlipayInstalled(this))
			state = InstallState.INSTALLPAY;
		return state;
	}
	
	/**
	 * 显示Toast
	 * @param stringResId
	 */
	public final void showToast(int stringResId) {
		CommonUtils.showToast(this, getString(stringResId));
	}
	
	/**
	 * 购买结果
	 * @param payType
	 * @param buyVip
	 */
	protected void onBuyVipResult(String payType, BuyVipResponse.BuyVip buyVip){
		
	}
	
	public void onChargeResult(String time){
		
	}
	
	public final void startLiving(UserInfo userInfo){
		if (userInfo == null) {
			logger.error("userInfo is null");
		} 
		else {
			Intent intent = new Intent();
			intent.setClass(BaseActivity.this, Living.class);
			intent.putExtra("userinfo_extra", userInfo);
			this.startActivity(intent);
		}
	}
	
	public final void showLoading() {
		// Reuses an existing dialog; dismissLoading nulls the field, so the next call after a
		// dismiss builds a fresh one.
		if (loadingDialog == null)
			loadingDialog = LoadingDialog.create(this);
		LoadingDialog.setMessage("数据加载中...");
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(true);
		// Failures to show are printed rather than thrown, so a request can still start when the
		// dialog cannot appear.
		try {
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void dismissLoading() {
		if (loadingDialog != null) {
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even if dismiss threw, so a later showLoading never reuses this instance.
			loadingDialog = null;
		}
	}
	
	public final void startPushService(String uid) {
		PushService.sendFeedback(getApplicationContext(), uid);
	}
	
	/**************************************************************************
	* 充值VIP等级处理
	**************************************************************************/
	public String roomId;
	/**
	 * 加载VIPList
	 * @param roomId
	 * @param vipType
	 */
	public final void loadVipConfig(String roomId, int vipType) {
		HashMap<String, String> params = buildBaseParams();
		// Kept for onActivityResult, which repeats buyVip with it after a recharge, and for
		// RechargeClickListener's fromRoom flag.
		this.roomId = roomId;
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_userinfo/vip_config"), new RequestParams(params), new VipConfigCallback(this, VipConfigResponse.class, roomId, vipType));
	}
	
	/**
	 * 显示VIP选择Dialog
	 * @param roomId
	 * @param vipType
	 */
	public final void showVipDialog(String roomId, int vipType) {
		String priceLast = getString(R.string.price_last);
		CommonDialog commonVipDialog = new CommonDialog(this);
		commonVipDialog.setCanceledOnTouchOutside(true);
		// 普通VIP
		if (vipType == 0) {
			commonVipDialog.setTitleRes(R.string.commonvip);
			SpannableString[] vips = new SpannableString[this.commonVips.size()];
			for( int i = 0; i < this.commonVips.size(); i++){
				String per = "";
				// A plan costing exactly 10000 coins gets the month label; every other price gets
				// the year label (20000 plays the same role for high plans).
				if (this.commonVips.get(i).getCoin() == 10000) {
					per = getString(R.string.commonvip_month_text);
				} else {
					per = getString(R.string.commonvip_year_text);
				}
				int start = per.length();
				// The red span starts after the label and covers the whole-thousands price plus
				// one more character; for a label of 3 chars and vip_price 30000, 30000/1000 is
				// 30, so the span runs from 3 to 3+2+1=6.
				int end = start + String.valueOf(this.commonVips.get(i).getVip_price() / 1000).length() + 1;
				vips[i] = new SpannableString(per + this.commonVips.get(i).getVip_price() / 1000 + priceLast);
				vips[i].setSpan(new ForegroundColorSpan(Color.rgb(228, 68, 68)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			// Preselects the first plan so the confirm button works even if the user taps no item.
			selectedVip = this.commonVips.get(0);
			commonVipDialog.setSingleChoiceList(vips, new VipItemClickListener(this));
		} 
		// 高级VIP
		else {
			commonVipDialog.setTitleRes(R.string.highvip);
			SpannableString[] vips = new SpannableString[this.highVips.size()];
			for (int i = 0; i < this.highVips.size(); i++) {
				String per = "";
				if (this.highVips.get(i).getCoin() == 20000) {
					per = getString(R.string.highvip_month_text);
				} else {
					per = getString(R.string.highvip_year_text);
				}
				int start = per.length();
				int end = start + String.valueOf(this.highVips.get(i).getVip_price() / 1000).length() + 1;
				vips[i] = new SpannableString(per + this.highVips.get(i).getVip_price() / 1000 + priceLast);
				vips[i].setSpan(new ForegroundColorSpan(Color.rgb(228, 68, 68)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			selectedVip = this.highVips.get(0);
			commonVipDialog.setSingleChoiceList(vips, new OtherVipItemClickListener(this));
		}

		commonVipDialog.setNegativeButtonRes(R.string.exit_app_cancel, new DismissClickListener(this, commonVipDialog));
		// On confirm, PayConfirmClickListener compares coins with selectedVip and then either buys
		// or shows the charge tips.
		commonVipDialog.setPositiveButtonRes(R.string.exit_app_confirm, new PayConfirmClickListener(this, roomId, commonVipDialog));
		commonVipDialog.show();
	}
	
	/**
	 * 购买VIP
	 * @param roomId
	 * @param payType
	 * @param num
	 */
	public final void buyVip(String roomId, String payType, String num) {
		HashMap<String, String> params = buildBaseParams();
		params.put("roomid", roomId);
		params.put("pay_type", payType);
		params.put("num", num);
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_pay/buy_vip"), new RequestParams(params), new BuyVipCallback(this, BuyVipResponse.class, payType));
	}
	
	public final void showChargeTips(VipConfigResponse.VipConfig vipsOne) {
		CommonDialog chargeTips = new CommonDialog(BaseActivity.this);
		chargeTips.setCanceledOnTouchOutside(true);
		chargeTips.setTitleRes(R.string.warmtips);
		// Every letter n in the template becomes the coin balance and every letter m becomes the
		// plan price, so the template must use those letters only as placeholders.
		chargeTips.setMessage(getString(R.string.chargeviptips).replace("n", String.valueOf(coins)).replace("m", vipsOne.getVip_price() + ""));
		chargeTips.setPositiveButtonRes(R.string.exit_app_confirm, new RechargeClickListener(this, chargeTips));
		chargeTips.setNegativeButtonRes(R.string.exit_app_cancel, new CancelClickListener(this, chargeTips));
		chargeTips.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Passes the result to the social SDK's SSO handler for this request code, if it has one,
		// and refreshes the data after authorisation.
		com.umeng.socialize.sso.UMSsoHandler mController = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share").getConfig().getSsoHandler(requestCode);
		if (mController != null) {
			mController.authorizeCallBack(requestCode,resultCode, data);
			onRefreshData();
		}
		
		System.out.println("返回码：" + resultCode);
		// RESULT_OK is routed by request code: 101 comes back from recharge, 22 or 100 refresh,
		// and any other code calls onActivityCanceled. Without RESULT_OK, a refresh runs only for
		// result codes 110 or 112 or request codes 22 or 100.
		if (resultCode == Activity.RESULT_OK) {
			if (101 == requestCode) {
				if (data == null)
					return;
				// Coins just added by the recharge screen; this defaults to 0 when the extra is
				// absent.
				int cout = data.getIntExtra("cout", 0);
				boolean isSelectedVip = data.getBooleanExtra("buyvip", false);
				boolean isCharge = data.getBooleanExtra("mCharge", false);
				String time = data.getStringExtra("time");
				// A null time passes this first test, and the inner length check then filters it
				// out.
				if (isCharge&&!"".equals(time)) {
					if (time!=null&&time.length()>0) {
						onChargeResult(time);
					}
				}else if (isSelectedVip) {
					// Example: coins 5000 plus cout 6000 gives 11000, so a plan costing 10000 is
					// bought; with cout 4000 the total of 9000 shows the charge tips again.
					if (cout + coins < selectedVip.getCoin()) showChargeTips(selectedVip);
					else buyVip(roomId, selectedVip.getPay_type(), "1");
				}
			}
			else if (requestCode == this.requestCode || requestCode == 100) onRefreshData();
			else onActivityCanceled();
		}else if (resultCode == 110 || resultCode == 112 || requestCode == this.requestCode || requestCode == 100) {
			onRefreshData();
		}
	}
	
	public void onRefreshData() {
		
	}

	public void onActivityCanceled() {
		
	}
	
	/**
	 * 动画效果显示view
	 * @param view
	 * @param shouldShow
	 */
	public final void animateView(View view,final boolean shouldShow) {
		// Showing slides the view down from -200 to 0 over 500 ms; hiding slides it from 0 to 2000
		// over 1000 ms.
		float toYPosition = shouldShow ? -200f : 2000f;
		float fromYPosition = shouldShow ? 0f : 0f;
		TranslateAnimation translateAnimation;
		if (shouldShow) {
			translateAnimation = new TranslateAnimation(0f, 0f, toYPosition, fromYPosition);
		} else {
			translateAnimation = new TranslateAnimation(0f, 0f, fromYPosition, toYPosition);
		}
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAnimation);
		if (shouldShow) {
			animationSet.setDuration(500);
		} else {
			animationSet.setDuration(1000);
		}
		view.setAnimation(animationSet);
		// The listener makes the view visible when the animation starts and sets it GONE at the
		// end only when hiding.
		animationSet.setAnimationListener(new VisibilityAnimationListener(this, view, shouldShow));
	}
	
	/**
	 * 设置text阴影
	 * @param view
	 */
	public static void applyShadow(TextView view) {
		Paint mPaint = view.getPaint();
		// Draws a one-pixel dark grey shadow with no offset behind the text.
		mPaint.setShadowLayer(1, 0, 0, Color.rgb(51, 51, 51));
	}
	
	public static HashMap<String, String> buildGroupParams(String group_id) {
		HashMap<String, String> params = buildBaseParams();
		params.put("group_id", group_id);
		return params;
	}
	
	/**
	 * Holds uid and token from the stored registration; with no registration the map comes back
	 * empty and callers still add their own keys to it.
	 */
	public static HashMap<String, String> buildBaseParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		Register register = BelneLioApplication.getInstance().getRegister();
		if (register == null)
			return params;
		params.put("uid", String.valueOf(register.getUid()));
		params.put("token", register.getToken());
		return params;
	}
	
	/**
	 * 显示升级的Progress
	 */
	public ProgressDialog upgradeDialog;
	public final void showUpgradeProgress() {
		upgradeDialog = new ProgressDialog(this);
		upgradeDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		upgradeDialog.setTitle(R.string.warmtips);
		upgradeDialog.setMessage(getResources().getString(R.string.app_upgrading));
		upgradeDialog.setProgress(100);
		upgradeDialog.setIndeterminate(false);
		upgradeDialog.setCancelable(false);
		upgradeDialog.show();
	}
	
	/**
	 * 安装Apk
	 * @param appUrl
	 * @param context
	 */
	public static void installApk(String appUrl, Context context) {
		// The APK is expected under a belnelio folder in external storage, named after the last
		// path segment of appUrl.
		String savePath = Environment.getExternalStorageDirectory() + "/" + "belnelio";
		// A URL ending in /app.apk gives app.apk; with no slash, lastIndexOf returns -1, so the
		// whole string is used.
		String filename = appUrl.substring(appUrl.lastIndexOf("/") + 1);
		final File apkFile = new File(savePath, "/" + filename);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because the context passed in may not be an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	/**
	 * 购买太阳卡片
	 * @param type
	 */
	public final void buySunGoods(int type) {
		HashMap<String, String> params = buildBaseParams();
		params.put("goodsid", String.valueOf(type));
		params.put("num", String.valueOf(1));
		// The loading dialog is shown before the request is posted.
		this.showLoading();
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_pay/buy_hero_goodsid"), new RequestParams(params), new BuySunCallback(this, BuySunResponse.class));
	}
	
	public CommonDialog confirmDialog;
	public final void showRechargeRemind() {
		confirmDialog = new CommonDialog(BaseActivity.this);
		confirmDialog.setTitleRes(R.string.recharge_remaid);
		confirmDialog.setMessage(getResources().getString(R.string.not_enough_coins_to_pay));
		confirmDialog.setPositiveClickListener(new RechargeRemindClickListener(this));
		confirmDialog.setNegativeClickListener(new RechargeRemindDismissListener(this));
		confirmDialog.show();
	}
	
	public final void showBuyTips() {
		CommonDialog dialog = new CommonDialog(BaseActivity.this);
		dialog.setTitleRes(R.string.buy_tips);
		dialog.setMessage(getResources().getString(R.string.card_buy_sun));
		dialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm), new BuySunClickListener(this, dialog));
		dialog.setNegativeButton(getResources().getString(R.string.exit_app_cancel), new BuySunCancelClickListener(this, dialog));
		dialog.show();
	}

	public final void showRoomGuide(String message) {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTitle(getString(R.string.room_guide_title));
		dialog.setMessage(message);
		dialog.setPositiveClickListener(new CloseClickListener(this, dialog));
		dialog.show();
	}
	
	/**************************************************************************
	* 悬浮框
	**************************************************************************/
	protected PopupWindow popupWindow;
	protected TextView effectView;
	protected TextView sunshineView;

	public final void showEffectPopup(View v) {
		View moveLayout = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_tap_close, null);
		// The popup fills the screen, so a touch anywhere on it reaches the HideOnTouchListener
		// set below.
		popupWindow = new PopupWindow(moveLayout, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		effectView = (TextView) moveLayout.findViewById(R.id.openeffect);
		sunshineView = (TextView) moveLayout.findViewById(R.id.opensunshine);
		// Each label offers the opposite of the current app-wide state: close when autoPlay is on,
		// or when sunOpenFlag is 1, and open otherwise.
		if (BelneLioApplication.getInstance().autoPlay) {
			effectView.setText(R.string.closeeffect);
		} else {
			effectView.setText(R.string.openeffect);
		}
		if (BelneLioApplication.getInstance().sunOpenFlag == 1) {
			sunshineView.setText(R.string.closesunshine);
		} else {
			sunshineView.setText(R.string.opensunshine);
		}
		popupWindow.showAsDropDown(v, 0, 0);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		effectView.setOnClickListener(new EffectToggleListener(this));
		sunshineView.setOnClickListener(new SunshineToggleListener(this));
		moveLayout.setOnTouchListener(new HideOnTouchListener(this));
	}

	protected void onEffectToggled(boolean isEffectOpened) {}
	protected void onSunshineToggled(boolean isSunshineOpened) {}

	protected void onPageSelected(int index) {}
	
	public final void dismissEffectPopup() {
		if ((popupWindow != null) && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * 请求礼物
	 */
	public final void sendGiftRequest(String roomId, String receiveUid, String url) {
		HashMap<String, String> giftParams =  buildBaseParams();
		giftParams.put("receive_uid", receiveUid);
		giftParams.put("roomid", roomId);
		this.showLoading();
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, url), new RequestParams(giftParams), new MessageCallback(this, HttpBaseResponse.class));
	}
	
	/**
	 * 显示提示Dialog
	 * @param message
	 */
	public final void showNoticeDialog(String message) {
		RewardDialog mRewardDialog = new RewardDialog(this);
		mRewardDialog.setObtainText(message);
		mRewardDialog.setCancelable(false);
		mRewardDialog.setObtainClickListener(new DismissAndRefreshListener(this, mRewardDialog));
		mRewardDialog.show();
	}
	
	/**
	 * 领取返点
	 */
	public final void claimBackGift() {
		HashMap<String, String> params = buildBaseParams();
		this.showLoading();
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_event/get_back_gift"), new RequestParams(params), new GenericMessageCallback(this, HttpBaseResponse.class));
	}
	
	/**
	 * 设置页面名称
	 * @param pageName
	 */
	public final void setPageName(String pageName) {
		pageNameView = (TextView) this.findViewById(R.id.page_name_textview);
		pageNameView.setText(pageName);
	}
	
	/**
	 * 版本检查
	 * @param versionName
	 * @param isManual
	 */
	public final void checkUpdate(String versionName, boolean isManual) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Starts from an empty map when there is no registration; buildBaseParams would also
		// return an empty map in that case.
		if (BelneLioApplication.getInstance().getRegister() != null) {
			params = buildBaseParams();
		}
		params.put("version", versionName);
		params.put("DeviceType", DeviceUtils.getDeviceUniqueId(this));
		params.put("DeviceSystemVersion", android.os.Build.VERSION.RELEASE);
		int screenWidth = DeviceUtils.getScreenWidth(this);
		int screenHeight = DeviceUtils.getScreenHeight(this);
		// Height picks the bucket: up to 480 gives 1, up to 800 gives 2, up to 960 gives 3 only if
		// the width is at least 640 (else 2), and above 960 gives 4; for example 960x540 gives 2
		// and 1280x720 gives 4.
		int displaySize = 2;
		if (screenHeight <= 480) {
			displaySize = 1;
		} else if (screenHeight <= 800) {
			displaySize = 2;
		} else if (screenHeight <= 960) {
			if (screenWidth >= 640)
				displaySize = 3;
			else
				displaySize = 2;
		} else {
			displaySize = 4;
		}
		params.put("display_size", String.valueOf(displaySize));
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, AppUrls.updatePath), new RequestParams(params), new UpdateCallback(this, UpdateResponse.class, isManual));
	}
	
	public final void handleUpdate(UpdateResponse.Update update, boolean isManual) {
		String updateMessage = update.getUpdateMessage();
		if (updateMessage != null) {
			// Turns the two-character sequence backslash-n sent by the server into real line
			// breaks.
			updateMessage = updateMessage.replace("\\n", "\n");
		}
		// Type "0" is a forced update whose dialog cannot be cancelled and offers only upgrade or
		// exit; "1" is optional; any other value means no update is due.
		if ("0".equals(update.getUpdateType())) {
			CommonDialog dialog = new CommonDialog(this);
			dialog.setTitleRes(R.string.warmtips);
			dialog.setMessage(updateMessage);
			dialog.setCancelable(false);
			dialog.setPositiveButtonRes(R.string.upgrade_now, new DownloadUpdateListener(this, update, dialog));
			dialog.setNegativeButtonRes(R.string.exist_app, new ExitAppListener(this, dialog));
			dialog.show();

			onUpdateChecked(false);
		} else if ("1".equals(update.getUpdateType())) {
			SharedPreferences sp = this.getSharedPreferences("token_uid", Context.MODE_PRIVATE);
			long timestamp = sp.getLong("record", 0);	
			// Whole elapsed days come from integer division, so 2.9 days counts as 2 and the
			// dialog stays hidden; a missing record reads as 0, which makes the elapsed time huge,
			// so the dialog shows.
			if ((System.currentTimeMillis()- timestamp)/(1000*3600*24) >= 3 || isManual) {
				final String url = update.getUpdateUrl();
				CommonDialog dialog = new CommonDialog(this);
				dialog.setTitleRes(R.string.warmtips);
				dialog.setCancelable(false);
				dialog.setMessage(updateMessage);
				dialog.setPositiveButtonRes(R.string.upgrade_now, new DownloadServiceListener(this, url, dialog));
				dialog.setNegativeButtonRes(R.string.upgrade_later, new RecordTimeListener(this, dialog));
				dialog.show();
			}
			// Reports false even when the three-day wait suppressed the dialog.
			onUpdateChecked(false);
		} else {
			// With no update due, only a manual check tells the user, through the server's
			// message.
			if (isManual)
				CommonUtils.showToast(this, updateMessage);
			onUpdateChecked(true);
		}
	}
	
	public final void downloadApk(String url) {
		new DownloadThread(this, url).start();
	}
	
	public void onUpdateChecked(boolean toUpdate) {}
	
	protected final void preloadStartImage(UpdateResponse.Update update) {
		if (update == null || update.getStart_img() == null) return;
		// Loads the start image only when its URL differs from the saved one, caching it to disk.
		if (!CommonUtils.getStartImage(this).equals(update.getStart_img())) {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc().build();
			ImageLoader.getInstance().loadImage(update.getStart_img(), options, new StartImageLoadListener(this, update));
		}
	}
	
	/**
	 * The handler is created during construction on the main thread, so it binds to the main
	 * looper and UpdateHandler can touch upgradeDialog from download messages.
	 */
	public Handler handler = new UpdateHandler(this);
	public File apkFile = null;
	/**
	 * Percentage that UpdateHandler writes into upgradeDialog on each progress message.
	 */
	public int downloadProgress = 0;
	public final HashMap<String, String> buildDeviceParams() {
		HashMap<String, String> params = buildBaseParams();
		params.put("DeviceSystemVersion", android.os.Build.VERSION.RELEASE);
		params.put("DeviceType", DeviceUtils.getDeviceUniqueId(this));
		params.put("openid", BelneLioApplication.getInstance().openId);
		params.put("access_token", BelneLioApplication.getInstance().accessToken);
		params.put("server", CommonUtils.getSavedServerIndex(this) + "");
		params.put("meid", DeviceUtils.getDeviceId2(this));
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// Sends an empty MAC value when there is no connection info.
		params.put("mac", wifiInfo != null ? wifiInfo.getMacAddress() : "");
		params.put("DeviceNetworkType", DeviceUtils.getNetworkType(this));
		return params;
	}
}
