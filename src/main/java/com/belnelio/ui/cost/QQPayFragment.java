/*
 * Lets the user pick a recharge amount and, when opened from a room, the room to credit, then
 * opens PayActivity. onActivityCreated sets up the banner and room selector, wires the buttons and
 * posts a coin balance request handled by UserCoinCallback. The amount buttons and the custom
 * option launch PayActivity with the payMoney, curPayAccount, curLeftCoin and payForEmecc extras
 * that PayActivity reads. paidFlag records that a payment screen was opened, so back returns
 * RESULT_OK.
 */
package com.belnelio.ui.cost;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.emecc.LabelInfo;
import com.belnelio.bean.http.AdvertisementInfo;
import com.belnelio.bean.http.UserCoinResponse;
import com.belnelio.http.HttpRequests;
import com.loopj.android.http.RequestParams;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class QQPayFragment extends PayAbstractFragment implements View.OnClickListener {

	private boolean paidFlag = false;
	private String nickname = "";
	/**
	 * Sent as curLeftCoin; it stays "0" until something assigns it.
	 */
	String coinLeft = "0";
	/**
	 * Stays null unless the host intent has fromRoom set to true.
	 */
	private ArrayList<LabelInfo> emeccList = null;
	/**
	 * Request code that onActivityResult matches for the room picker.
	 */
	private final int emeccRequestCode = 345;


	public static QQPayFragment newInstance() {
		QQPayFragment f = new QQPayFragment();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_recharge_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AdvertisementInfo advertisementInfo = BelneLioApplication.getInstance().getAdvertisement();
		// The banner shows only when its title is non-empty; otherwise its layout is hidden.
		if (advertisementInfo != null && !advertisementInfo.getTitle().equals("")) {
			TextView adveTv = (TextView) this.getActivity().findViewById(R.id.advetisementWord);
			adveTv.setText(advertisementInfo.getTitle());
			this.getActivity().findViewById(R.id.advetisementLayout).setOnClickListener(new BannerClickListener(this, advertisementInfo));
		} else {
			this.getActivity().findViewById(R.id.advetisementLayout).setVisibility(View.GONE);
		}

		// A missing fromRoom extra reads as false here.
		boolean fromRoom = this.getActivity().getIntent().getBooleanExtra("fromRoom", false);
		if (fromRoom) {
			emeccList = BelneLioApplication.getInstance().getAdList();
		}
		// The selector appears only for a non-empty list, and the label takes the title of the
		// first checked entry.
		if (emeccList != null && emeccList.size() > 0) {
			this.getActivity().findViewById(R.id.mutiEmeccLayout).setVisibility(View.VISIBLE);
			// 如果場控長度爲1，去掉選擇頻道的按鈕
			if (emeccList.size() == 1) {
				this.getActivity().findViewById(R.id.seperatorAboveMore).setVisibility(View.GONE);
				this.getActivity().findViewById(R.id.rechargeChooseMore).setVisibility(View.GONE);
			}
			for (LabelInfo emecc : emeccList) {
				if (emecc.isChecked()) {
					TextView title = (TextView) this.getActivity().findViewById(R.id.curSelectEmeccName);
					title.setText(emecc.getTitle());
					break;
				}
			}
		} else {
			this.getActivity().findViewById(R.id.mutiEmeccLayout).setVisibility(View.GONE);
		}
		boolean rebateFlag = this.getActivity().getIntent().getBooleanExtra("rebate", false);
		if (rebateFlag) {
			this.getActivity().findViewById(R.id.rebate).setVisibility(View.VISIBLE);
		}

		this.getActivity().findViewById(R.id.rechargeChooseMore).setOnClickListener(this);
		this.getActivity().findViewById(R.id.selfDefineLayout).setOnClickListener(this);
		this.getActivity().findViewById(R.id.rechargeBtn1).setOnClickListener(this);
		this.getActivity().findViewById(R.id.rechargeBtn2).setOnClickListener(this);
		this.getActivity().findViewById(R.id.rechargeBtn3).setOnClickListener(this);
		this.getActivity().findViewById(R.id.rechargeBtn4).setOnClickListener(this);
		this.getActivity().findViewById(R.id.rechargeBtn5).setOnClickListener(this);
		((BaseActivity) this.getActivity()).showLoading();
		// getRegister must return non-null here.
		nickname = BelneLioApplication.getInstance().getRegister().getNickname();

		HashMap<String, String> param = BaseActivity.buildBaseParams();
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(this.getActivity(), AppUrls.userGoldPath), new RequestParams(param),
				new UserCoinCallback(this, UserCoinResponse.class));

	}

	/**
	 * payMoney "edit" makes PayActivity show the editable amount input. The room id is the summary
	 * of the last checked entry, while the label shows the first, so the two differ if several
	 * entries are checked.
	 */
	private void startEditPay() {

		paidFlag = true;
		Intent intent = new Intent();
		intent.putExtra("payMoney", "edit");
		intent.putExtra("curPayAccount", nickname);
		intent.putExtra("curLeftCoin", coinLeft);
		String roomId = "";
		if (emeccList != null) {
			for (LabelInfo emecc : emeccList) {
				if (emecc.isChecked()) {
					roomId = emecc.getSummary();
				}
			}
		}
		intent.putExtra("payForEmecc", roomId);
		intent.setClass(this.getActivity(), PayActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back_imageview:
			// paidFlag is set once PayActivity has been opened from this fragment.
			if (paidFlag) {
				Intent data = new Intent();
				this.getActivity().setResult(this.getActivity().RESULT_OK, data);
			}
			this.getActivity().finish();
			break;

		case R.id.rechargeChooseMore:
			Intent intent = new Intent();
			intent.setClass(this.getActivity(), EmeccSelectActivity.class);
			// Started from the fragment, so the result comes to this fragment's onActivityResult
			// with code 345.
			startActivityForResult(intent, emeccRequestCode);
			break;

		case R.id.selfDefineLayout:
			startEditPay();
			break;

		case R.id.rechargeBtn1:
			// Amounts are in yuan; 10 becomes 8000 coins in PayActivity.
			startPayWithAmount(10);
			break;

		case R.id.rechargeBtn2:
			startPayWithAmount(50);
			break;

		case R.id.rechargeBtn3:
			startPayWithAmount(100);
			break;

		case R.id.rechargeBtn4:
			startPayWithAmount(200);
			break;

		case R.id.rechargeBtn5:
			startPayWithAmount(500);
			break;
		}
	}

	/**
	 * The amount is in yuan, and PayActivity converts it to coins. The room id comes from getSummary
	 * of the last checked entry, or "" if there is none.
	 */
	private void startPayWithAmount(int amount) {
		// Only positive amounts open PayActivity; every button here passes a positive value.
		if (amount > 0) {
			paidFlag = true;
			Intent intent = new Intent();
			intent.putExtra("payMoney", String.valueOf(amount));
			intent.putExtra("curPayAccount", nickname);
			intent.putExtra("curLeftCoin", coinLeft);
			String roomId = "";
			if (emeccList != null) {
				for (LabelInfo emecc : emeccList) {
					if (emecc.isChecked()) {
						roomId = emecc.getSummary();
					}
				}
			}
			intent.putExtra("payForEmecc", roomId);
			intent.setClass(this.getActivity(), PayActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code refreshes the label from the checked entry. emeccList must be non-null
		// here, or the loop throws.
		if (requestCode == emeccRequestCode) {
			for (LabelInfo emecc : emeccList) {
				if (emecc.isChecked()) {
					TextView title = (TextView) this.getActivity().findViewById(R.id.curSelectEmeccName);
					title.setText(emecc.getTitle());
					break;
				}
			}
		}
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
}
