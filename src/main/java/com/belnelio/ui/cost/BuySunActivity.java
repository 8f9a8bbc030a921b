/*
 * Offers two purchase buttons that call buySunGoods with 3 or 4 and remembers that one was tapped.
 * Leaving through the back button or the back key sets RESULT_OK for the caller only when a button
 * was tapped; otherwise no result is set.
 */
package com.belnelio.ui.cost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.EventTracker;

public class BuySunActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to true on either button tap, before buySunGoods runs, and never reset while the screen
	 * is open.
	 */
	private boolean purchased = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buysun);

		TextView pageNameView = (TextView) this.findViewById(R.id.page_name_textview);
		TextView pageTitleView = (TextView) this.findViewById(R.id.page_name_title);

		pageTitleView.setVisibility(View.VISIBLE);
		pageNameView.setText(R.string.my_usercenter_title);
		pageTitleView.setText(R.string.buy_sun_title);

		this.findViewById(R.id.back_imageview).setOnClickListener(this);
		this.findViewById(R.id.buySunBtn1).setOnClickListener(this);
		this.findViewById(R.id.buySunBtn2).setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			if (purchased) {
				// The Intent carries no extras, so the caller gets only the result code.
				this.setResult(Activity.RESULT_OK, new Intent());
			}
			finish();
			break;
		case R.id.buySunBtn1:
			purchased = true;
			this.buySunGoods(3);
			break;
		case R.id.buySunBtn2:
			purchased = true;
			this.buySunGoods(4);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and passes on the purchase result; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (purchased) {
				this.setResult(Activity.RESULT_OK, new Intent());
			}
			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
