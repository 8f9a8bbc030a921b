/*
 * Lists the coupons passed in the "ret" bundle extra under "coupon" and sends item clicks to
 * CouponItemClickListener. With no coupons, the list layout is made invisible. The back button
 * only finishes.
 */
package com.belnelio.ui.cost;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.RebateAdapter;
import com.belnelio.bean.http.CouponRetBean;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.EventTracker;

import java.util.ArrayList;

public class RebateSelectActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private ImageView backButton;
	private ListView rebateList;
	private LinearLayout listLayout;
	RebateAdapter couponAdapter;
	ArrayList<CouponRetBean> coupons = new ArrayList<CouponRetBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry the "ret" bundle, or b is null. The unchecked cast assumes the
		// stored value is an ArrayList of CouponRetBean.
		Bundle b = this.getIntent().getBundleExtra("ret");
		if (b.containsKey("coupon")) {
			coupons = (ArrayList<CouponRetBean>) b.get("coupon");
		}
		this.setContentView(R.layout.activity_choose_rebate);
		titleView = (TextView) this.findViewById(R.id.page_name_textview);
		titleView.setText(R.string.selectrebate);
		backButton = (ImageView) findViewById(R.id.back_imageview);
		backButton.setOnClickListener(this);
		rebateList = (ListView) this.findViewById(R.id.rebatelist);
		listLayout = (LinearLayout) this.findViewById(R.id.layout);

		if (coupons != null && coupons.size() > 0) {
			couponAdapter = new RebateAdapter(this, coupons);
			rebateList.setAdapter(couponAdapter);
			rebateList.setOnItemClickListener(itemClickListener);
		} else {
			// INVISIBLE keeps the layout's space, unlike GONE.
			listLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Field initializers run at construction, so this listener is set before onCreate uses it.
	 */
	public AdapterView.OnItemClickListener itemClickListener = new CouponItemClickListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			finish();
			break;
		default:
			break;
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
