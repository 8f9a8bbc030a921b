/*
 * Takes a recharge amount in yuan, shows its coin value and starts a QQ payment. onCreate reads
 * the amount, account and balance extras, then either locks the input to a fixed amount or lets
 * the user edit it. The pay button converts yuan to coins at coinRate, and startPay posts an order
 * request whose LoginCallback is given this activity. startUnipay fills the pay fields from
 * loginInfo and calls requestPay on payApi, which onStart creates and binds and onDestroy unbinds.
 * finishWithResult reports back to the caller through payAmount, firstPayCoin and chargeDone.
 */
package com.belnelio.ui.cost;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.emecc.ItemInfo;
import com.belnelio.bean.http.FirstPayResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.http.HttpRequests;
import com.loopj.android.http.RequestParams;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.LoginStore;
import com.belnelio.util.UserLoginHelper;
import com.belnelio.view.FirstChargeDialog;
import com.tencent.pay.api.IDDCCallbackHandler;
import com.tencent.pay.api.IDDCPayApi;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class PayActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Yuan amount placed in the editable input; at coinRate 800 it shows as 800 coins.
	 */
	String defaultAmount = "1";
	String openId = "";
	String payToken = "";
	String sourceId = "";
	String pfKey = "";
	public IDDCPayApi payApi = null;
	/**
	 * Sent as roomid in startPay. onCreate replaces it with the payForEmecc extra, which is null
	 * when that extra is absent.
	 */
	private String roomId7 = "0";
	int totalAmount = 0;// 用户购买点数
	private boolean buyVip = false;
	int firstPayCoin = 0;
	boolean chargeDone = false;

	Tencent tencentAuth;

	/**
	 * Coins per yuan. onClick multiplies by it, so 5 yuan gives 4000 coins, and parseYuan caps the
	 * input so the product fits in an int.
	 */
	int coinRate = 800;
	ItemInfo loginInfo;
	LoginStore accountManager;
	EditText amountInput;
	/**
	 * Built at construction with this activity and attached to amountInput in onCreate.
	 */
	TextWatcher amountWatcher = new PayAmountWatcher(this);

	/**
	 * Sets the flag that makes finishWithResult return RESULT_OK with the mCharge and time extras.
	 */
	static void markCharged(PayActivity activity) {
		activity.chargeDone = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);

		accountManager = LoginStore.getInstance();
		tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", this);

		Intent fromIntent = getIntent();
		roomId7 = fromIntent.getStringExtra("payForEmecc");
		LoginStore loginStore = LoginStore.getInstance();
		// init must run before loadLogin; the login is looked up by the application's current
		// openId.
		loginStore.init(this);
		loginInfo = loginStore.loadLogin(BelneLioApplication.getInstance().openId);

		TextView tv = (TextView) findViewById(R.id.page_name_textview);
		TextView loginTitler = (TextView) findViewById(R.id.page_name_title);
		loginTitler.setVisibility(View.VISIBLE);
		tv.setText(R.string.back);
		loginTitler.setText(R.string.pay_pay);
		findViewById(R.id.back_imageview).setOnClickListener(this);

		amountInput = (EditText) findViewById(R.id.editInputMoney);

		findViewById(R.id.back_imageview).setOnClickListener(this);
		findViewById(R.id.payNowBtn).setOnClickListener(this);
		amountInput.addTextChangedListener(amountWatcher);

		String payMoney = this.getIntent().getStringExtra("payMoney");
		String curPayAccount = this.getIntent().getStringExtra("curPayAccount");
		String curLeftCoin = this.getIntent().getStringExtra("curLeftCoin");
		if (curPayAccount != null) {
			TextView curPayAccountTextView = (TextView) findViewById(R.id.payAccount);
			curPayAccountTextView.setText(curPayAccount);
		}
		if (curLeftCoin != null) {
			TextView curLeftCoinTextView = (TextView) findViewById(R.id.payCurrentLeft);
			curLeftCoinTextView.setText(curLeftCoin + getResources().getString(R.string.pay_coin_unit));
		}
		if (payMoney != null) {
			// "edit" is tested first, so parseInt never sees it; any other non-numeric value
			// throws NumberFormatException here. Zero or negative amounts take the same editable
			// path as "edit".
			if (payMoney.equals("edit") || Integer.parseInt(payMoney) <= 0) {
				findViewById(R.id.buyCoinLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.buyCoinSeperator).setVisibility(View.VISIBLE);
				amountInput.setText(defaultAmount);
				amountInput.setSelection(defaultAmount.length());
				amountInput.setEnabled(true);
				// The default of 1 yuan shows 800 coins. payMoney is passed unchanged, so for
				// "edit" the VIP price line is left as it is.
				showCoinAndYuan(String.valueOf(Integer.parseInt(defaultAmount) * coinRate), payMoney);

			} else {
				findViewById(R.id.buyCoinLayout).setVisibility(View.GONE);
				findViewById(R.id.buyCoinSeperator).setVisibility(View.GONE);
				amountInput.setText(payMoney);
				amountInput.setEnabled(false);

				// For example, "50" shows 40000 coins and a VIP price of 40.0 yuan.
				showCoinAndYuan(String.valueOf(Integer.parseInt(payMoney) * coinRate), payMoney);
			}
		}

	}

	@Override
	protected void onStart() {
		// The null check stops a later onStart from creating and binding a second service; the
		// callback is registered before binding.
		if (payApi == null) {
			payApi = new IDDCPayApi(this);
			payApi.registerCallback(payCallback);
			payApi.bindService();
		}
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.trackResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventTracker.trackPause(this);
	}

	@Override
	protected void onDestroy() {
		// payApi is null only if onStart never ran.
		if (payApi != null)
			payApi.unbindService();
		super.onDestroy();
	}

	/**
	 * entCoin is the coin count as text. payYuan is either "edit" or a numeric yuan amount,
	 * because any other value is parsed.
	 */
	protected final void showCoinAndYuan(String entCoin, String payYuan) {

		if (entCoin != null) {
			TextView coinT = (TextView) findViewById(R.id.payTotalCoin);
			coinT.setText(entCoin + getResources().getString(R.string.pay_coin_unit));
			if (!payYuan.equals("edit")) {
				TextView yuanT = (TextView) findViewById(R.id.textYellowvipPrice);
				// The VIP price is 0.8 of the yuan amount as a double, so 10 shows as 8.0.
				yuanT.setText(getResources().getString(R.string.pay_yellowvip_tip)
						+ String.valueOf(Integer.parseInt(payYuan) * 0.8) + getResources().getString(R.string.pay_yuan));
			}
		}
	}

	protected final void showTotalMoney(String totalMoney) {
		if (totalMoney != null) {
			TextView tvTotal = (TextView) findViewById(R.id.payTotalMoney);
			tvTotal.setText(totalMoney + getResources().getString(R.string.pay_yuan));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			finish();
			break;
		case R.id.payNowBtn: {
			String currMoney = amountInput.getText().toString();
			// Empty text is rejected before parsing is reached, and "0" also ends at the toast.
			// For example, "5" passes 5 * 800 = 4000 coins to startPay. Text that is not a number
			// or whose coin total is beyond int range also ends at the toast.
			if (currMoney != null && !currMoney.equals("") && parseYuan(currMoney) > 0) {
				totalAmount = parseYuan(currMoney) * coinRate;
				startPay(totalAmount);
			} else
				CommonUtils.showToast(this, getResources().getString(R.string.pay_least_num));
			break;
		}

		}
	}

	/**
	 * Returns the yuan value as an int. It returns 0 when the text is not a whole number or
	 * exceeds Integer.MAX_VALUE / coinRate (2684354 at rate 800), so the coin product cannot
	 * overflow. Negative input passes through and is rejected by the caller's > 0 test.
	 */
	private int parseYuan(String text) {
		try {
			long value = Long.parseLong(text);
			return value <= Integer.MAX_VALUE / coinRate ? (int) value : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Records the coin amount in payAmount for finishWithResult, then posts the order with the
	 * room id and login fields. loginInfo must be non-null.
	 */
	public final void startPay(final int amount) {

		payAmount = amount;

		HashMap<String, String> param = buildBaseParams();
		param.put("roomid", roomId7);
		// openid, pay_token, pfkey and access_token come from these getters on the ItemInfo that
		// onCreate loaded.
		param.put("openid", loginInfo.getIconUrl());
		param.put("pay_token", loginInfo.getSubtitle());
		param.put("pfkey", loginInfo.getSource());
		param.put("access_token", loginInfo.getRemark());
		param.put("coin", String.valueOf(amount));

		System.out.println("PayActivity中用户充值房间号roomid:" + roomId7);

		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(this, "/wap/belnelio_pay/order"),
				new RequestParams(param), new LoginCallback(this));
	}

	// 用当前登录信息调起QQ支付
	static void startUnipay(PayActivity activity, String payValue) {
		// Copies the login fields into the activity, then calls requestPay with them and the app
		// icon as PNG bytes. payApi must already exist, so onStart must have run. Exceptions are
		// only printed, so a failed request leaves no result.
		activity.logger.info("pay");
		activity.openId = activity.loginInfo.getIconUrl();
		activity.payToken = activity.loginInfo.getSubtitle();
		activity.sourceId = "openmobile_android-1000-android";
		activity.pfKey = activity.loginInfo.getSource();
		// setEnv and setOfferId are applied before prepare, and all three run before requestPay.
		activity.payApi.setEnv("release");
		activity.payApi.setOfferId("YOUR_QQ_APP_ID");
		activity.payApi.prepare();
		Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.kxicon06);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect.
		icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] iconData = stream.toByteArray();
		try {
			activity.payApi.requestPay(activity.openId, activity.payToken, "openid", "kp_actoken", "0",
					activity.sourceId, activity.pfKey, payValue, iconData);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The message is text 1, then the current nickname, then text 2. PayReloginClickListener handles
	 * the confirm button. getRegister() must return non-null.
	 */
	static void showDifferentQQDialog(PayActivity activity) {
		String message = activity.getResources().getString(R.string.cost_login_use_dif_qq_1)
				+ BelneLioApplication.getInstance().getRegister().getNickname()
				+ activity.getResources().getString(R.string.cost_login_use_dif_qq_2);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.card_send_tips);
		builder.setMessage(message);
		builder.setPositiveButton(activity.getResources().getString(R.string.cost_login_confirm_2),
				new PayReloginClickListener(activity));
		builder.create();
		builder.show();
	}

	/**
	 * 充值总额度
	 */
	int payAmount;

	/**
	 * Posts the coin amount to the first-pay-gift endpoint; FirstPayCallback parses the reply as
	 * FirstPayResponse. The getRegister result on the first line is discarded.
	 */
	public final void requestFirstPayGift(int amount) {
		BelneLioApplication.getInstance().getRegister();

		HashMap<String, String> param = buildBaseParams();
		param.put("coin", String.valueOf(amount));

		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_account/first_pay_gift"),
				new RequestParams(param), new FirstPayCallback(this, FirstPayResponse.class));
	}

	/**
	 * Marks the registered user as vip2 with the given expiry text and saves it under the current
	 * openId; finishWithResult later reads this time back as the time extra.
	 */
	public final void updateVipTime(String vip2time) {
		Register register = BelneLioApplication.getInstance().getRegister();
		register.setVip2(1);
		register.setVip2_time(vip2time);
		UserLoginHelper.getInstance(this).saveUserInfo(register, BelneLioApplication.getInstance().openId);

	}

	/**
	 * Returns RESULT_OK only after a charge or VIP purchase; otherwise the activity closes with
	 * the default result. cout carries payAmount in coins and mfirstPay carries firstPayCoin.
	 */
	public final void finishWithResult() {
		if (buyVip || chargeDone) {
			Intent intent = new Intent();
			intent.putExtra("cout", payAmount);
			intent.putExtra("mfirstPay", firstPayCoin);
			if (chargeDone) {
				intent.putExtra("mCharge", chargeDone);
				intent.putExtra("time", BelneLioApplication.getInstance().getRegister().getVip2_time());
			}
			if (buyVip) {
				intent.putExtra("buyvip", buyVip);
			}
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	/**
	 * For type 2, the wallet image covers the character right after the text before the first "t"
	 * in charge_explain2. For example, with "Pay t more", str[0] is "Pay " and the span covers
	 * index 4 to 5. That string must contain a "t". Other types show the dialog without a detail.
	 */
	public final void showExplainDialog(int type) {
		FirstChargeDialog warningDialog = new FirstChargeDialog(this);
		if (type == 2) {
			String s = getString(R.string.charge_explain2);
			String[] str = s.split("t");
			SpannableString ss = new SpannableString(s);
			// 设置图片（需要设置图片的尺寸）
			Drawable d = getResources().getDrawable(R.drawable.wallet_1);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(d);
			ss.setSpan(span, str[0].length(), str[0].length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			warningDialog.setDetail(ss);
		}
		warningDialog.setCanceledOnTouchOutside(true);
		warningDialog.setCancelable(true);
		warningDialog.setOnCancelListener(new DialogCancelListener(this));
		warningDialog.setExplainListener( new ChargeDetailClickListener(this,warningDialog)).show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to the Tencent SDK so flows it started from here can complete.
		if (tencentAuth != null) {
			tencentAuth.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * These handlers and the pay callback are built at construction, so payCallback exists before
	 * onStart registers it.
	 */
	final Handler reloginHandler = new ReloginHandler(this);

	Handler timeoutHandler = new FirstPayHandler(this);

	IDDCCallbackHandler payCallback = new UnipayCallback(this);
}
