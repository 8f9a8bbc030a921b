/*
 * Purchase screen for one car: it shows the name and monthly price passed in the intent and loads
 * the car's GIF from the qzone host. The user picks 1, 3, 6 or 12 months, and buying posts car_id
 * and check_month to buy_car with a BuyCarCallback. Each month button updates checkMonth, the
 * displayed total and the button highlight together. The buy button always sends the current
 * checkMonth, and the back image returns RESULT_OK.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.bean.http.BuyCarResult;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

/**
 * 购车界面
 */
public class GoBuyCarShoppingActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
	private TextView carName;
	private TextView carMoney;
	CommonDialog loadingDialog2;
	private GifImageView carGif;
	private ImageView placeholderImage;
	/**
	 * Monthly price from the mCarmoney extra, 0 when the extra is missing.
	 */
	private int unitPrice = 0;
	private String carTitle = "";
	private String carId = "";
	private TextView buyButton;
	// 购买的月数
	private String checkMonth = "1";
	/**
	 * Used for display only; the request carries the month count, not this total.
	 */
	private int totalPrice = 0;
	private Button oneMonthBtn;
	private Button twoMonthBtn;
	private Button sixMonthBtn;
	private Button twelveMonthBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carshopping);
		backButton = (ImageView) findViewById(R.id.back_imageview);
		backButton.setOnClickListener(this);
		Intent intent = getIntent();
		carTitle = intent.getStringExtra("mCarname");
		unitPrice = intent.getIntExtra("mCarmoney", 0);
		carId = intent.getStringExtra("mCarcarid");

		carName = (TextView) findViewById(R.id.carname);
		carMoney = (TextView) findViewById(R.id.carmoney);
		carGif = (GifImageView) findViewById(R.id.carimg);
		
		//刚开始没有加载到图片
		placeholderImage = (ImageView) findViewById(R.id.carimgnull);
		oneMonthBtn = (Button) findViewById(R.id.onemonth);
		twoMonthBtn = (Button) findViewById(R.id.secondmonth);
		sixMonthBtn = (Button) findViewById(R.id.sixmonth);
		twelveMonthBtn = (Button) findViewById(R.id.semonth);
		buyButton = (TextView) findViewById(R.id.buy_car_tv);
		buyButton.setOnClickListener(this);
		// 座驾的gif图片  car_id+.gif
		String giftUrl=AppUrls.host(AppUrls.qzoneUrl)+"/images/car/gif/"+carId+".gif";
		pl.droidsonroids.gif.GifDrawable carDrawable = pl.droidsonroids.gif.DrawableCache.getInstance().getMemoryDrawableFromNet(
				giftUrl,
				carGif, placeholderImage);
		// If the cache returns a drawable right away, it replaces the placeholder; otherwise the
		// placeholder stays visible and both views remain with the cache call.
		if (carDrawable != null) {
			carGif.setImageDrawable(carDrawable);
			carGif.setVisibility(View.VISIBLE);
			placeholderImage.setVisibility(View.GONE);
		}
		oneMonthBtn.setOnClickListener(this);
		twoMonthBtn.setOnClickListener(this);
		sixMonthBtn.setOnClickListener(this);
		twelveMonthBtn.setOnClickListener(this);

		// The first price shown is unitPrice, the same as the one-month total.
		carMoney.setText(unitPrice + "");
		carName.setText(carTitle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			setResult(RESULT_OK, new Intent());
			this.finish();
			break;
			// 一个月
		case R.id.onemonth:
			checkMonth = "1";
			// The total is int multiplication of the unit price, so a unit price of 200 shows 200
			// here, 600 for three months and 2400 for twelve.
			totalPrice = unitPrice * 1;
			carMoney.setText(totalPrice + "");
			// end_car marks the chosen button and start_car the rest; each case resets the other
			// three so only one stays highlighted.
			oneMonthBtn.setBackgroundResource(R.drawable.end_car);
			twoMonthBtn.setBackgroundResource(R.drawable.start_car);
			sixMonthBtn.setBackgroundResource(R.drawable.start_car);
			twelveMonthBtn.setBackgroundResource(R.drawable.start_car);
			break;
			// 三个月
		case R.id.secondmonth:
			// The button with id secondmonth stands for three months.
			checkMonth = "3";
			totalPrice = unitPrice * 3;
			carMoney.setText(totalPrice + "");
			twoMonthBtn.setBackgroundResource(R.drawable.end_car);
			oneMonthBtn.setBackgroundResource(R.drawable.start_car);
			sixMonthBtn.setBackgroundResource(R.drawable.start_car);
			twelveMonthBtn.setBackgroundResource(R.drawable.start_car);
			break;
			// 六个月
		case R.id.sixmonth:
			checkMonth = "6";
			totalPrice = unitPrice * 6;
			carMoney.setText(totalPrice + "");
			sixMonthBtn.setBackgroundResource(R.drawable.end_car);
			oneMonthBtn.setBackgroundResource(R.drawable.start_car);
			twoMonthBtn.setBackgroundResource(R.drawable.start_car);
			twelveMonthBtn.setBackgroundResource(R.drawable.start_car);
			break;
			// 十二个月
		case R.id.semonth:
			checkMonth = "12";
			totalPrice = unitPrice * 12;
			carMoney.setText(totalPrice + "");
			twelveMonthBtn.setBackgroundResource(R.drawable.end_car);
			oneMonthBtn.setBackgroundResource(R.drawable.start_car);
			twoMonthBtn.setBackgroundResource(R.drawable.start_car);
			sixMonthBtn.setBackgroundResource(R.drawable.start_car);
			break;
		case R.id.buy_car_tv:

			loadBuyCar();

			break;
		default:
			break;
		}
	}

	private  void loadBuyCar() {
		String carid = carId;
		String checkmonth=checkMonth; 
		HashMap<String, String> params = buildBaseParams();
		// The loading indicator is shown before the request is posted.
		showLoading();

		params.put("car_id", carid);
		params.put("check_month", checkmonth);
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(this,
						"/wap/belnelio_shop/buy_car"), new RequestParams(
						params), new BuyCarCallback(this,
								BuyCarResult.class));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The loading dialog is dismissed only when the returning activity reports RESULT_OK.
		if (resultCode==RESULT_OK) {
			loadingDialog2.dismiss();
		}
	}

}
