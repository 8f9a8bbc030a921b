/*
 * Lets the user recharge coins by paying an entered amount through a bound payment service,
 * showing the resulting coins with tiered bonuses and an optional coupon. onActivityCreated reads
 * the rebate data and the entry flag from the arguments, picks the coin rate, fills the room and
 * coupon rows and draws the initial totals. Tapping pay posts an order request. The order info is
 * handed to the service by payOrder, and the service's result goes back to the server through
 * verifyPayment before the success dialog. Coupon and room choices are made in separate screens
 * and applied in onActivityResult.
 */
package com.belnelio.ui.cost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.emecc.LabelInfo;
import com.belnelio.bean.http.AliPayOrderInfoResponse;
import com.belnelio.bean.http.CouponRetBean;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RebateResponse;
import com.belnelio.aidl.IPayCallback;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.alipay.AlipayServiceManager;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class AliplayFragment extends PayAbstractFragment implements View.OnClickListener {
	/**
	 * Request codes that tell the two picker results apart in onActivityResult.
	 */
	private final int emeccRequestCode = 345;
	private final int rebateRequestCode = 346;
	Logger logger = Logger.getInstance();

	private AlipayServiceManager alipayHelper;
	private LinearLayout emeccLayout;
	private TextView emeccNameView;
	private LinearLayout rebateLayout;
	private TextView rebateText;

	private TextView payCurrentLeftView;

	TextView coinTotalView;

	TextView totalMoneyView;

	private TextView vipPriceView;

	EditText moneyInput;

	BaseActivity activity;

	/**
	 * Hint and initial total text, matching the starting value of amount.
	 */
	String amountText = "1";

	private ArrayList<LabelInfo> emeccItems = null;

	private ArrayList<CouponRetBean> coupons = new ArrayList<CouponRetBean>();

	private String roomId = "0";

	/**
	 * Coins per currency unit. It stays 800 unless the rebate's proportion array supplies a rate
	 * for the current flag.
	 */
	private int coinRate = 800;

	private TextView chooseMoreView;

	private TextView payMoneyToCoinView;

	private ImageView separatorView;

	private ImageView rebateArrow;

	private Button payButton;

	private boolean fromEntrance;

	private TextView mobileRebateView;

	private RelativeLayout rebateRelative;
	/**
	 * Coupon currently applied, or null for none. calculateCoin, the order request and the price
	 * tip all read it.
	 */
	CouponRetBean couponSelect;

	private String materId = "0";
	/**
	 * Coins shown and sent as "coin" in the order request, with tier and coupon bonuses included.
	 */
	String coinAmount = "800";

	/**
	 * 优惠券说明
	 */
	private TextView rebateTipsView;

	private RebateResponse.ReBate rebate;

	protected com.tencent.tauth.Tencent tencentAuth;

	TextWatcher amountWatcher = new AmountTextWatcher(this);
	/**
	 * Whole currency units to pay. It starts at 1, and on pay it must lie between 1 and 6,999,999.
	 */
	long amount = 1;

	/**
	 * The rebate must be non-null, because onActivityCreated reads it unconditionally.
	 */
	public static AliplayFragment newInstance(boolean fromEntrance, RebateResponse.ReBate rebate) {
		AliplayFragment fragment = new AliplayFragment();
		Bundle args = new Bundle();
		args.putBoolean("mEntrance", fromEntrance);
		args.putSerializable("rebate", rebate);
		fragment.setArguments(args);
		return fragment;
	}

	private IPayCallback payCallback = new AliPaySignCallback(this);
	Handler handler = new SignResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without a parent. Its widgets are found later through the host
		// activity, which works once the fragment view is attached, as it is by onActivityCreated.
		View rootView = inflater.inflate(R.layout.alipay_fragment, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (BaseActivity) getActivity();
		tencentAuth = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity);
		if (getArguments().containsKey("rebate")) {
			rebate = (RebateResponse.ReBate) getArguments().get("rebate");
		}
		if (getArguments().containsKey("mEntrance")) {
			fromEntrance = getArguments().getBoolean("mEntrance");
		}

		emeccLayout = (LinearLayout) getActivity().findViewById(R.id.mutiEmeccLayout);
		emeccNameView = (TextView) getActivity().findViewById(
				R.id.curSelectEmeccName);
		rebateLayout = (LinearLayout) getActivity().findViewById(R.id.rebatelayout);
		rebateText = (TextView) getActivity().findViewById(R.id.rebatetxt);

		payCurrentLeftView = (TextView) getActivity().findViewById(R.id.payCurrentLeft);
		coinTotalView = (TextView) getActivity().findViewById(R.id.payTotalCoin);
		totalMoneyView = (TextView) getActivity().findViewById(R.id.payTotalMoney);
		chooseMoreView = (TextView) getActivity().findViewById(R.id.rechargeChooseMore);
		vipPriceView = (TextView) getActivity().findViewById(R.id.textYellowvipPrice);
		separatorView = (ImageView) getActivity().findViewById(R.id.seperatorAboveMore);
		mobileRebateView = (TextView) getActivity().findViewById(R.id.moblierebate);
		payMoneyToCoinView = (TextView) getActivity().findViewById(R.id.textPayMoneyToCoin);
		rebateRelative = (RelativeLayout) getActivity().findViewById(R.id.rebaterelative);
		rebateTipsView = (TextView) getActivity().findViewById(R.id.rebatetxttips);
		moneyInput = (EditText) getActivity().findViewById(R.id.editInputMoney);
		rebateArrow = (ImageView) getActivity().findViewById(R.id.rebatearrow);
		payButton = (Button) getActivity().findViewById(R.id.payNowBtn);

		// Flag "1" takes the second proportion entry and "0" takes the first. Any other flag, or
		// an array that is too short, keeps the default of 800.
		if (BelneLioApplication.getInstance().yellowFlag.equals("1")) {
			if (null != rebate.getProportion()
					&& rebate.getProportion().length > 1) {
				coinRate = rebate.getProportion()[1];
			}
		} else if (BelneLioApplication.getInstance().yellowFlag.equals("0")) {
			if (null != rebate.getProportion()
					&& rebate.getProportion().length > 0) {
				coinRate = rebate.getProportion()[0];
			}
		}

		coinAmount = String.valueOf(coinRate);

		// The room row appears only when the screen is opened from the entrance; otherwise it
		// stays hidden.
		if (fromEntrance) {
			emeccLayout.setVisibility(View.VISIBLE);
			emeccItems = BelneLioApplication.getInstance().getAdList();
			if (null != emeccItems && emeccItems.size() > 0) {
				// There is no break, so if several items are checked the last one supplies the
				// name, room id and materId.
				for (int i = 0; i < emeccItems.size(); i++) {
					if (emeccItems.get(i).isChecked()) {
						emeccNameView.setText(emeccItems.get(i).getTitle());
						roomId = emeccItems.get(i).getRoomId();
						materId = emeccItems.get(i).getMaterId();
					}
				}

				// More than one room makes the row clickable and shows the chooser hint, while a
				// single room is shown fixed.
				if (emeccItems.size() > 1) {
					separatorView.setVisibility(View.VISIBLE);
					chooseMoreView.setVisibility(View.VISIBLE);
					emeccLayout.setOnClickListener(this);
				} else if (emeccItems.size() == 1) {
					separatorView.setVisibility(View.GONE);
					chooseMoreView.setVisibility(View.GONE);
				} else {
					emeccLayout.setVisibility(View.GONE);
				}
			}
		} else {
			emeccLayout.setVisibility(View.GONE);
		}

		if (rebate.getCoupon_ret() != null && rebate.getCoupon_ret().size() > 0) {
			rebateLayout.setVisibility(View.VISIBLE);
			rebateLayout.setOnClickListener(this);
			String text = rebate.getCoupon_intro();

			if (null != text) {
				// The tip advertises the first coupon's rate: a coupon_save of "0.15" becomes 15,
				// and XX is replaced with "15%".
				float save = getCouponSave(rebate.getCoupon_ret().get(0)) * 100;
				String replace = text.replace("XX", (int) save + "%");
				rebateTipsView.setText(replace);
			}
		} else {
			rebateLayout.setVisibility(View.GONE);
		}

		// A global gift id other than "0" preselects the first coupon with the same gift id and
		// shows it in the chosen style with its expiry.
		if (!"0".equals(BelneLioApplication.getInstance().giftId) && rebate.getCoupon_ret() != null) {
			for (CouponRetBean coupon : rebate.getCoupon_ret()) {
				if (BelneLioApplication.getInstance().giftId.equals(coupon.getGiftid())) {
					couponSelect = coupon;
					break;
				}
			}

			if (couponSelect != null) {
				couponSelect.isSelect = true;
				rebateLayout.setVisibility(View.VISIBLE);
				rebateRelative.setBackgroundResource(R.drawable.rebate_choose_bg);

				rebateText.setTextColor(Color.WHITE);
				mobileRebateView.setTextColor(Color.WHITE);

				rebateText.setText(getString(R.string.effectivedate) + couponSelect.getExpire());
				rebateText.setVisibility(View.VISIBLE);
				rebateArrow.setVisibility(View.GONE);

				float save = getCouponSave(couponSelect);
				String saveString = (int) (save * 100) + "%";
				if (null != rebate.getCoupon_intro()) {
					String rebateTip = rebate.getCoupon_intro().replace("XX", saveString);
					rebateTipsView.setText(rebateTip);
				}
			}
		}

		coupons = rebate.getCoupon_ret();
		payCurrentLeftView.setText(rebate.getCoin() + getString(R.string.price));
		moneyInput.setHint(amountText);
		moneyInput.addTextChangedListener(amountWatcher);
		totalMoneyView.setText(amountText + getString(R.string.pay_yuan));
		payMoneyToCoinView.setText("x" + coinRate);
		// Initial coin total for amount 1, for example 800 at the default rate when no tier or
		// coupon applies.
		coinAmount = calculateCoin(String.valueOf(amount), couponSelect);
		coinTotalView.setText(coinAmount + getString(R.string.price));
		vipPriceView.setText(rebate.getIntro());

		payButton.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A picked coupon comes back as the "coupon" and "index" extras. A result without the
		// coupon extra clears the choice.
		if (resultCode == Activity.RESULT_OK && requestCode == rebateRequestCode) {
			if (data != null && data.hasExtra("coupon")) {
				couponSelect = (CouponRetBean) data.getSerializableExtra("coupon");
				// A null coupon leaves the screen unchanged.
				if (couponSelect == null) {
					return;
				}
				// The index defaults to 0, and all flags are reset first so only that position
				// stays selected.
				int index = data.getIntExtra("index", 0);
				for (int j = 0; j < coupons.size(); j++) {
					coupons.get(j).isSelect = false;
				}
				coupons.get(index).isSelect = true;

				rebateRelative.setBackgroundResource(R.drawable.rebate_choose_bg);
				mobileRebateView.setTextColor(Color.WHITE);

				float save = getCouponSave(couponSelect);
				String saveString = (int) (save * 100) + "%";

				updatePriceTip(save);
				// This tip uses the rebatetips string with a Q placeholder, not the coupon intro.
				rebateTipsView.setText(getString(R.string.rebatetips).replace("Q", saveString));

				rebateText.setTextColor(Color.WHITE);
				rebateText.setText(getString(R.string.effectivedate) + couponSelect.getExpire());
				rebateText.setVisibility(View.VISIBLE);
				rebateArrow.setVisibility(View.GONE);

				coinAmount = calculateCoin(String.valueOf(amount), couponSelect);
				coinTotalView.setText(coinAmount + getString(R.string.price));
			} else {
				// Clearing restores the unselected style and shows the first coupon's rate again
				// in the intro, while the bonus tip is redrawn with no coupon.
				rebateRelative.setBackgroundResource(R.drawable.recharge_item_bk);
				mobileRebateView.setTextColor(Color.BLACK);
				rebateText.setText("");

				float save = getCouponSave(rebate.getCoupon_ret().get(0));

				updatePriceTip(0);
				rebateTipsView.setText(rebate.getCoupon_intro().replace("XX", (int) (save * 100) + "%"));
				rebateText.setVisibility(View.GONE);

				couponSelect = null;
				for (int j = 0; j < coupons.size(); j++) {
					coupons.get(j).isSelect = false;
				}
				coinAmount = calculateCoin(String.valueOf(amount), couponSelect);
				coinTotalView.setText(coinAmount + getString(R.string.price));
			}
		}
		// This runs for any result code, because the picker only marks the chosen item in the
		// application's list and finishes. Here the first checked item wins.
		if (requestCode == emeccRequestCode) {
			for (LabelInfo item : emeccItems) {
				if (item.isChecked()) {
					emeccNameView.setText(item.getTitle());
					roomId = item.getRoomId();
					materId = item.getMaterId();
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payNowBtn:
			// Amounts of 7,000,000 or more, or below 1, are refused with a toast before any
			// request is made.
			if (amount >= 7000000) {
				CommonUtils.showToast(activity, "您输入的金额太大，请重新输入金额");
			} else if (amount < 1) {
				CommonUtils.showToast(activity, getResources().getString(R.string.pay_least_num));
			} else {
				// The millisecond time makes each order subject distinct.
				String subject = getString(R.string.str_subject) + System.currentTimeMillis();
				String paramsString = String.valueOf(BelneLioApplication.getInstance().getRegister().getUid()) + "_" + BelneLioApplication.getInstance().openId + "_" + BelneLioApplication.getInstance().getRegister().getToken() + "_" + (amount * coinRate)
						+ "_" + amount + "_" + BelneLioApplication.getInstance().yellowFlag + "_" + System.currentTimeMillis() + roomId;
				String totalFee = String.valueOf(amount);

				activity.showLoading();
				// coin carries the bonus-inclusive coinAmount, while total_fee is the plain
				// amount. A null or empty room id or materId falls back to "0", and gid is "0"
				// when no coupon is chosen.
				HashMap<String, String> params = BaseActivity.buildBaseParams();
				params.put("subject", subject);
				params.put("openid", BelneLioApplication.getInstance().openId);
				params.put("coin", String.valueOf(coinAmount));
				params.put("yellow", BelneLioApplication.getInstance().yellowFlag);
				params.put("timeline", String.valueOf(System.currentTimeMillis()));
				if (null == roomId || "".equals(roomId)) {
					params.put("roomid", "0");
				} else {
					params.put("roomid", roomId);
				}
				params.put("serverid", String.valueOf(CommonUtils.getSavedServerIndex(activity)));
				params.put("total_fee", totalFee);
				if (couponSelect != null) {
					params.put("gid", couponSelect.getGiftid());
				} else {
					params.put("gid", "0");
				}
				if (null == materId || "".equals(materId)) {
					params.put("mater_id", "0");
				} else {
					params.put("mater_id", materId);
				}

				// The order reply goes to AliPayOrderCallback, and the loading indicator is shown
				// before the request.
				HttpRequests.postWithCommonParams(rebate.getServer() + "/wap/belnelio_qzonepay/alipay_trade",
						new com.loopj.android.http.RequestParams(params), new AliPayOrderCallback(this, AliPayOrderInfoResponse.class));
			}
			break;
		case R.id.mutiEmeccLayout:
			Intent intent = new Intent();
			intent.setClass(getActivity(), EmeccSelectActivity.class);
			startActivityForResult(intent, emeccRequestCode);
			break;
		case R.id.rebatelayout:
			Intent rebateIntent = new Intent();
			rebateIntent.setClass(getActivity(), RebateSelectActivity.class);
			Bundle couponBundle = new Bundle();
			// The full coupon list is passed under "coupon" inside a bundle stored as the "ret"
			// extra.
			couponBundle.putSerializable("coupon", coupons);
			rebateIntent.putExtra("ret", couponBundle);
			startActivityForResult(rebateIntent, rebateRequestCode);
			break;
		default:
			break;
		}
	}

	/**
	 * Example: amount "10" at rate 800 gives 8000 coins. A 0.05 tier adds 400 for 8400, and a
	 * coupon_save of 0.1 adds 800 more for 9200. Text that is not a whole number makes
	 * Long.parseLong throw NumberFormatException.
	 */
	String calculateCoin(String amountString, CouponRetBean coupon) {
		long rmbAMount = Long.parseLong(amountString);
		long coin = rmbAMount * coinRate;
		long withSave = (long) (getSaveForAmount(coin) * coin) + coin;

		if (coupon != null) {
			// the coupon bonus is based on the plain coin amount
			return String.valueOf((long) (withSave + coin * getCouponSave(coupon)));
		}
		return String.valueOf(withSave);
	}

	/**
	 * Requires onStart to have created and bound alipayHelper. A RemoteException is only logged,
	 * so the caller sees no failure.
	 */
	protected final void payOrder(String orderInfo) {
		try {
			alipayHelper.sendData(orderInfo);
			logger.debug("payTheOrder......");
		} catch (RemoteException e) {
			Log.d("AliplayFragment", "payTheOrder RemoteException");
		}
	}

	/**
	 * Sends the payment result status, the signed result and the order id to the verification
	 * endpoint, and PayStatusCallback handles the reply.
	 */
	protected final void verifyPayment(String resultStatus, String result, String memo) {
		activity.showLoading();
		HashMap<String, String> paramHashMap = BaseActivity.buildBaseParams();
		paramHashMap.put("content", resultStatus);
		paramHashMap.put("sign", result);
		paramHashMap.put("orderid", memo);
		HttpRequests.postWithCommonParams(rebate.getServer() + "/wap/belnelio_qzonepay/isverify",
				new com.loopj.android.http.RequestParams(paramHashMap), new PayStatusCallback(this, HttpBaseResponse.class));
	}

	/**
	 * Reports the recharge to tracking before showing the dialog. The confirm button gets a
	 * DismissClickListener bound to this fragment.
	 */
	protected final void showPaySuccessDialog() {
		EventTracker.reportRechargeSuccess(getActivity());
		Context cxt = getActivity();
		logger.debug("cxt: " + cxt);
		android.app.AlertDialog.Builder tips = new android.app.AlertDialog.Builder(cxt);
		tips.setIcon(R.drawable.infoicon);
		tips.setTitle(getResources().getString(R.string.pay_succeed_tips_title));
		tips.setMessage(getResources().getString(R.string.paySucceed));

		tips.setPositiveButton(R.string.Ensure, new DismissClickListener(this));

		tips.show();
	}

	/**
	 * Tiers are scanned in list order, and each tier whose price is at most num overwrites save,
	 * so the last matching tier wins. With tiers 5000→0.05 and 10000→0.1, 8000 coins gets 0.05. No
	 * tiers give 0.
	 */
	private float getSaveForAmount(long num) {
		float save = 0;
		if (rebate.getSave() != null && rebate.getSave().size() > 0) {
			for (int i = 0; i < rebate.getSave().size(); i++) {
				if (num >= rebate.getSave().get(i).getPrice()) {
					save = rebate.getSave().get(i).getSave();
				}
			}
		}
		return save;
	}

	/**
	 * A null bean or unparsable coupon_save text both give 0, so such a coupon adds no bonus.
	 */
	static float getCouponSave(CouponRetBean bean) {
		float save = 0f;
		if (bean != null) {
			try {
				save = Float.parseFloat(bean.getCoupon_save());
			} catch (Exception e) {
			}
		}
		return save;
	}

	/**
	 * Fills X with the base coins, N with the bonus and M with their sum. For amount 10 with a
	 * 0.05 tier and a 0.1 coupon these are 8000, 1200 and 9200, matching calculateCoin. An empty
	 * template falls back to the rebate intro.
	 */
	void updatePriceTip(float couponSave) {
		float save = getSaveForAmount(amount * coinRate);

		String chargetips = getString(R.string.chargetips);
		String temp = chargetips.replace("X", amount * coinRate + "");

		String bonus = String.valueOf((long) (amount * coinRate * (save + couponSave)));
		temp = temp.replace("N", bonus);
		temp = temp.replace("M", amount * coinRate + Long.valueOf(bonus).longValue() + "");
		if (!"".equals(temp)) {
			vipPriceView.setText(temp);
		} else {
			vipPriceView.setText(rebate.getIntro());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The null check binds the service only once, although onStart runs each time the fragment
		// starts; onDestroy unbinds it.
		if (alipayHelper == null) {
			alipayHelper = new AlipayServiceManager(getActivity());
			alipayHelper.setListener(payCallback);
			alipayHelper.bind();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		alipayHelper.unbind();
	}
}
