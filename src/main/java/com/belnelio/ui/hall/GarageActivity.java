/*
 * Shows the user's cars in a grid and talks to two server paths. loadCars posts the base
 * parameters to my_car, and useCar posts them plus a car_id to use_car. Each request hands its
 * reply to a callback built with this activity, GarageResponse and the car id. onCreate binds the
 * views, picks the page title from the foundresult extra and starts the first load with an empty
 * car id. Leaving by the back key or the back image returns RESULT_OK with an empty intent.
 */
package com.belnelio.ui.hall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.adapter.GarageAdapter;
import com.belnelio.bean.http.GarageResponse;
import com.belnelio.bean.http.GarageResponse.Garage;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 车库
 */
public class GarageActivity extends BaseActivity implements View.OnClickListener { 
	private ImageView backButton;
	private boolean foundResult = false;
	GarageAdapter carAdapter;
	GridView carGrid;
	ArrayList<Garage> garages = new ArrayList<Garage>();
	RelativeLayout menuLayout;
	RelativeLayout emptyLayout;
	TextView jumpText;
	View.OnClickListener clickListener = new GarageTagClickListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_garage);	
		Intent intent=getIntent();
		TextView title = (TextView) findViewById(R.id.page_name_textview);
		TextView car_title = (TextView)findViewById(R.id.page_name_title);
		menuLayout = (RelativeLayout)findViewById(R.id.menu);
		emptyLayout = (RelativeLayout)findViewById(R.id.listnull);	
		jumpText = (TextView)findViewById(R.id.tiaozhuan);
		car_title.setVisibility(View.VISIBLE);
		// A missing foundresult extra counts as true, which selects the user-center title.
		foundResult = intent.getBooleanExtra("foundresult", true);
		if(foundResult){
			title.setText(R.string.my_usercenter_title);
	        car_title.setText(R.string.liang_mycar);
		}else{
			title.setText(R.string.found_mall);
			car_title.setText(R.string.liang_mycar);
		}
		backButton = (ImageView) findViewById(R.id.back_imageview);
		backButton.setOnClickListener(this);	
		
		carGrid = (GridView)this.findViewById(R.id.mycargrid);		
		
		// isFirst true makes this first request show the loading indicator; an empty car id goes
		// to the load callback.
		loadCars(true,"");
		
	}
	
	public final void loadCars(boolean isFirst,final String carId){
		
		HashMap<String, String> params = buildBaseParams();
		// Only first loads show the loading indicator, so callers passing false reload without it.
		if(isFirst){
			showLoading();
		}
		
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_account/my_car"), new RequestParams(params), new GarageLoadCallback(this, GarageResponse.class,carId));
	}

	public final void useCar(final String carId) {
		HashMap<String, String> params = buildBaseParams();
		// Switching cars always shows the loading indicator before the request is posted.
		showLoading();

		params.put("car_id", carId);

		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, "/wap/belnelio_account/use_car"), new RequestParams(params), new GarageSwitchCallback(this, GarageResponse.class,carId));

	}

	@Override
	public void onBackPressed() {
		// An empty result intent is enough for the caller to see RESULT_OK; the same pair is set
		// when the back image is tapped.
		setResult(RESULT_OK, new Intent());
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			setResult(RESULT_OK, new Intent());
			this.finish();
			break;

		default:
			break;
		}
	}

}
