/*
 * Shows the anchor list as rows of two under a banner header, with pull-to-refresh at the top and
 * bottom and an error layout that reloads when tapped. onCreate stores the host HallActivity and
 * the server zone id; onCreateView needs both to inflate the header and configure refreshView
 * before it calls loadEmcees(true). loadEmcees posts screen size and device id to the anchor list
 * path with a GirlsListCallback. splitIntoRows, clearData and showBanner maintain the shared rows
 * and columns. Message 127 on bannerHandler is scheduled three seconds out by showBanner and
 * cancelled by loadEmcees.
 */
package com.belnelio.ui.hall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.BannerAdapter;
import com.belnelio.adapter.HallAdapter;
import com.belnelio.bean.http.AdColumnBean;
import com.belnelio.bean.http.AdvertisementInfo;
import com.belnelio.bean.http.EmceeListResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.view.MyGallery;
import com.belnelio.view.pull.PullMarker;
import com.belnelio.view.pull.PullRefreshCallback;
import com.belnelio.view.pull.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

/**
 * 主播界面
 *
 */
public class GirlsFragment extends Fragment implements PullMarker,PullRefreshCallback {
	private View headerView;
	/**
	 * Null until showBanner assigns the banner column list, which is why clearData checks for
	 * null.
	 */
	ArrayList<AdColumnBean> columns = null;
	/**
	 * Each inner list holds two anchors; splitIntoRows only appends, so clearData must run before
	 * refilling or rows accumulate.
	 */
	ArrayList<ArrayList<UserInfo>> rows = new ArrayList<ArrayList<UserInfo>>();
	ListView listView;
	HallAdapter girlsAdapter;
	MyGallery banner;
	ImageView indicator;
	PullToRefreshView refreshView;
	HallActivity hallActivity;
	private LinearLayout netErrorLayout;
	/**
	 * Starts at 1 and is replaced in onCreate by the server index, which onCreateView passes to
	 * refreshView.
	 */
	private int zoneId = 1;
	private BannerAdapter bannerAdapter;
	Handler bannerHandler = new AutoScrollHandler(this);
	Thread scrollThread = null;
	ScrollPositionSender loader = null;
	Handler uiHandler = new ScrollPositionHandler(this);
	EmceeListResponse emceeList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("GirlsFragment", "onCreateView1");
		View view = inflater.inflate(R.layout.hall_fragment, container, false);
		listView = (ListView) view.findViewById(R.id.listhall);

		// hallActivity is set in onCreate, which runs before onCreateView, so it is available here
		// for inflating the header.
		headerView = LayoutInflater.from(hallActivity).inflate(
				R.layout.listview_header_layout, null);
		banner = (MyGallery) headerView.findViewById(R.id.banner);
		indicator=(ImageView) headerView.findViewById(R.id.viewgroup);
		headerView.findViewById(R.id.search_header_layout).setOnClickListener(new SearchClickListener(this));
		// Passing false as isSelectable keeps the banner header from being selected as a list
		// item.
		listView.addHeaderView(headerView, null, false);
		listView.setDividerHeight((int) hallActivity.getResources()
				.getDimension(R.dimen.divider_height));
		refreshView = (PullToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setCurrentZone(zoneId);
		
		// With pauseOnScroll false and pauseOnFling true, image loading pauses only while the list
		// is flinging.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
		netErrorLayout = (LinearLayout) view.findViewById(R.id.hallNetErrorLayout);
		netErrorLayout.setOnClickListener(new RefreshClickListener(this));
		loadEmcees(true);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("GirlsFragment", "onCreate1");
		super.onCreate(savedInstanceState);
		hallActivity = (HallActivity) getActivity();
		zoneId = CommonUtils.getServerIndex(getActivity());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d("GirlsFragment", "onAttach1");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("GirlsFragment", "onActivityCreated1");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("GirlsFragment", "onStart1");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("GirlsFragment", "onResume1");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("GirlsFragment", "onPause1");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("GirlsFragment", "onStop1");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d("GirlsFragment", "onDestroyView1");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("GirlsFragment", "onDestroy1");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.d("GirlsFragment", "onDetach1");
	}

	final void loadEmcees(boolean isFirst) {
		if(isFirst){
			hallActivity.showLoading();
		}
		HashMap<String, String> params = HallActivity.buildBaseParams();
		params.put("addstage", "1");
		params.put("display_size",DeviceUtils.getScreenResolution(hallActivity));	
		params.put("identifier", DeviceUtils.getDeviceId2((Context) hallActivity));	
		// Cancels any pending auto-scroll so the old banner stops advancing while new data loads;
		// showBanner reschedules it.
		bannerHandler.removeMessages(127);
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(hallActivity,AppUrls.anchorListPath),
				new RequestParams(params), new GirlsListCallback(this,
						EmceeListResponse.class, isFirst));
	}

	// 将主播列表按每行两个分组，个数为奇数时去掉最后一个
	void splitIntoRows(ArrayList<UserInfo> list) {
		// Mutates the passed list. With 5 anchors the last is removed, leaving 4, which gives rows
		// [0,1] and [2,3]. Because size is even, the inner bound is always start + 2.
		int size = list.size();
		if (size % 2 == 1) {
			list.remove(size - 1);
			size--;
		}
		int end;
		// end carries over from the inner loop as the start of the next row.
		for (int start = 0; start < size; start = end) {
			ArrayList<UserInfo> row = new ArrayList<UserInfo>();
			for (end = start; end < (start + 2 > size ? size : start + 2); end++) {
				row.add(list.get(end));
			}
			rows.add(row);
		}
	}

	void clearData() {
		if (columns != null) {
			columns.clear();
		}
		rows.clear();
	}

	public final void showBanner(ArrayList<AdColumnBean> colList) {
		banner.setVisibility(View.VISIBLE);
		indicator.setVisibility(View.VISIBLE);
		columns=colList;
		// A new adapter is built on every call over the new column list.
		bannerAdapter = new BannerAdapter(columns, hallActivity);
		bannerAdapter.notifyDataSetChanged();
		banner.setAdapter(bannerAdapter);
		// With fewer than two columns there is nothing to rotate, so no scroll is scheduled and
		// the indicator is hidden.
		if (columns.size() >= 2) {
			banner.setSelection(0);
			// 每隔3秒自动滚动一次
			bannerHandler.sendEmptyMessageDelayed(127, 3000);
			indicator.setVisibility(View.VISIBLE);
		} else {
			bannerHandler.removeMessages(127);
			indicator.setVisibility(View.INVISIBLE);
		}
		// Both listeners get the list passed in, the same list now held in columns.
		banner.setOnItemSelectedListener(new BannerSelectedListener( this,colList));
		banner.setOnItemClickListener(new BannerClickListener(this,colList));
	}

	@Override
	public final void onPullRefresh() {
		loadEmcees(false);
	}

	protected final void openAdvert(AdvertisementInfo advertisement) {
		// The advertisement is stored on the application object and nothing is stored if either
		// the activity or the advertisement is null.
		if (getActivity() != null && advertisement != null) {
			((BelneLioApplication) getActivity().getApplication())
					.setAdvertisement(advertisement);
		}
	}

	/**
	 * Exactly one of the refresh view and the error layout is visible after each call.
	 */
	protected final void setNetErrorVisible(boolean visible) {
		if (visible) {
			refreshView.setVisibility(View.GONE);
			netErrorLayout.setVisibility(View.VISIBLE);
		} else {
			refreshView.setVisibility(View.VISIBLE);
			netErrorLayout.setVisibility(View.GONE);
		}
	}

}
