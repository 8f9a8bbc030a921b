/*
 * Shows the car shop grid: onCreateView inflates the layout, finds the grid, shows the loading
 * indicator and posts a request for the car list with a CarMallCallback that holds this fragment.
 * adapter and cars are package-visible and are not set anywhere in this class.
 */
package com.belnelio.ui.hall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.adapter.CarMallAdapter;
import com.belnelio.bean.http.CarMallBean;
import com.belnelio.bean.http.CarMallBean.CarMall;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CarMallFragment extends Fragment {

	/**
	 * Host cast in onCreate; it must be an EamiActivity.
	 */
	EamiActivity activity;
	CarMallAdapter adapter;
	ArrayList<CarMall> cars = new ArrayList<CarMall>();
	GridView carGrid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (EamiActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.carmall_fragment,
				container, false);
		carGrid = (GridView) convertView.findViewById(R.id.carmall);
		HashMap<String, String> params = EamiActivity.buildBaseParams();
		activity.showLoading();
		// The request carries only the base parameters from EamiActivity.buildBaseParams.
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(activity,
						"/wap/belnelio_shop/cars"),
				new RequestParams(params),
				new CarMallCallback(this, CarMallBean.class));
		return convertView;
	}

}
