/*
 * Hosts the recharge screen. onCreate picks the back label from intent flags and posts the
 * installed helper's version code to the price endpoint, and RebateCallback handles the reply with
 * this activity. showPayFragment places an Alipay-related fragment or the QQ pay fragment into
 * fragment_content_layout. Back, by button or system key, returns RESULT_OK only when hasResult is
 * set.
 */
package com.belnelio.ui.cost;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.RebateResponse;
import com.belnelio.http.HttpRequests;
import com.loopj.android.http.RequestParams;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.alipay.InstallState;
import com.belnelio.ui.cost.alipay.InstallHelperFragment;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

import java.util.HashMap;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	private boolean hasResult = false;
	boolean fromRoom = false;
	private boolean rebateFlag = false;
	private boolean nobleDetail = false;
	private boolean nobleDetailOne = false;
	private boolean foundResult = false;
	/**
	 * Rebate data passed to AliplayFragment; null until assigned.
	 */
	RebateResponse.ReBate rebate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		// Defaults to true when absent, unlike QQPayFragment, which reads the same extra with a
		// default of false.
		fromRoom = intent.getBooleanExtra("fromRoom", true);
		nobleDetail = intent.getBooleanExtra("nobledatail", false);
		nobleDetailOne = intent.getBooleanExtra("nobledatailone", false);
		foundResult = intent.getBooleanExtra("foundresult", true);
		rebateFlag = intent.getBooleanExtra("rebate", false);
		setContentView(R.layout.activity_recharge_layout);
		TextView tv = (TextView) findViewById(R.id.page_name_textview);
		TextView loginTitler = (TextView) findViewById(R.id.page_name_title);
		loginTitler.setVisibility(View.VISIBLE);
		// Branches are checked in order, so foundResult being false wins over the noble flags. The
		// last branch catches every remaining case, so the back label is always set. The title is
		// recharge in every branch.
		if (!foundResult) {
			tv.setText(R.string.found_title);
			loginTitler.setText(R.string.recharge);
		} else if (nobleDetail && !nobleDetailOne) {
			tv.setText(R.string.nobledetail);
			loginTitler.setText(R.string.recharge);
		} else if (nobleDetail && nobleDetailOne) {
			tv.setText(R.string.found_mall);
			loginTitler.setText(R.string.recharge);
		} else if (fromRoom) {
			tv.setText(R.string.back);
			loginTitler.setText(R.string.recharge);
		} else if (!fromRoom) {
			tv.setText(R.string.my_usercenter_title);
			loginTitler.setText(R.string.recharge);
		}
		findViewById(R.id.back_imageview).setOnClickListener(this);

		HashMap<String, String> param = this.buildBaseParams();
		// Sends the version code that CommonUtils reports for the helper package.
		param.put("helper_version_code", String.valueOf(CommonUtils.getInstalledVersionCode(this, "com.belnelio.helper")));
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(this, "/wap/belnelio_pay/android_alipay_price"), new RequestParams(param),
				new RebateCallback(this, RebateResponse.class));

	}

	@Override
	public void onBackPressed() {
		// Same result rule as the back button.
		if (hasResult) {
			setResult(RESULT_OK, new Intent());
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			if (hasResult) {
				setResult(RESULT_OK, new Intent());
			}
			finish();
			break;
		}
	}

	/**
	 * commit() throws if it runs after the activity saved its state, so this must be called while
	 * the activity is active.
	 */
	public final void showAlipayFragment() {
		Fragment fragment = AliplayFragment.newInstance(fromRoom, rebate);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content_layout, fragment).commit();
		
	}

	// "010" 为支付宝支付，其余走QQ支付
	static void showPayFragment(RechargeActivity activity, String payType, String helperData) {
		if ("010".equals(payType)) {
			// If the install state is FINISH, non-empty helperData shows the helper fragment in
			// INSTALLHELPER state, and anything else shows AliplayFragment. Any other state shows
			// the helper fragment for that state. commitAllowingStateLoss lets these run after
			// state is saved without throwing.
			InstallState state = activity.getPayState();
			if (state == InstallState.FINISH) {
				if (helperData != null && !"".equals(helperData)) {
					activity.getSupportFragmentManager().beginTransaction()
							.replace(R.id.fragment_content_layout,
									InstallHelperFragment.newInstance(InstallState.INSTALLHELPER, helperData))
							.commitAllowingStateLoss();
				} else {
					activity.getSupportFragmentManager().beginTransaction()
							.replace(R.id.fragment_content_layout, AliplayFragment.newInstance(activity.fromRoom, activity.rebate))
							.commitAllowingStateLoss();
				}
			} else {
				activity.getSupportFragmentManager().beginTransaction()
						.replace(R.id.fragment_content_layout, InstallHelperFragment.newInstance(state, helperData))
						.commitAllowingStateLoss();
			}
		} else {
			Bundle bundle = new Bundle();
			QQPayFragment.newInstance().setArguments(bundle);
			// Places a fresh QQPayFragment carrying the empty argument bundle from newInstance.
			activity.getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_content_layout, QQPayFragment.newInstance()).commitAllowingStateLoss();
		}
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

}
