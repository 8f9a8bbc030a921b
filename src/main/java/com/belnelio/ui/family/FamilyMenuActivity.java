/*
 * Shows this week's family ranking list with pull-to-refresh. onCreate wires the views and calls
 * loadList(true). Header and footer pulls both arrive at onRefreshStart, which calls
 * loadList(false). FamilyListCallback fills rankings, adapter, listView and emptyView and reports
 * to refreshView, and FamilyItemClickListener opens the tapped family.
 */
package com.belnelio.ui.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.FamilyRankAdapter;
import com.belnelio.bean.http.FamilyResponse;
import com.belnelio.bean.http.FamilyResponse.FamilyRanking;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.belnelio.view.pull.NormalPullMarker;
import com.belnelio.view.pull.PullRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import com.loopj.android.http.RequestParams;

/**
 * 家族公会
 */
public class FamilyMenuActivity extends BaseActivity implements
		View.OnClickListener, NormalPullMarker, PullRefreshListener {

	// Views
	private ImageView backView;
	ListView listView;
	TextView emptyView;
	NormalPullToRefreshView refreshView;

	// Members
	FamilyRankAdapter adapter;
	/**
	 * Shared with the callback and the item click listener; the callback replaces this reference
	 * on each successful load that returns data.
	 */
	ArrayList<FamilyRanking> rankings = new ArrayList<FamilyRanking>();
	AdapterView.OnItemClickListener itemClickListener = new FamilyItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_family);
		backView = (ImageView) findViewById(R.id.back_imageview);
		backView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.familylist);
		emptyView = (TextView) findViewById(R.id.myfamilyinfo);
		// Stays hidden until a load returns no rankings.
		emptyView.setVisibility(View.GONE);
		listView.setOnItemClickListener(itemClickListener);
		// 下拉刷新
		refreshView = (NormalPullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		// The activity is the listener for both header and footer, and loadList sends only the
		// base parameters, so either pull reloads the same list.
		refreshView.setOnFooterRefreshListener(this);
		loadList(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			setResult(RESULT_OK, new Intent());
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK and finishes, then still passes the key event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK, new Intent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// Method

	private void loadList(boolean showLoading) {
		// showLoading decides whether the indicator is shown and also becomes the refresh flag of
		// FamilyListCallback. The callback uses that flag to choose between dismissing the
		// indicator and updating the refresh text.
		HashMap<String, String> params = buildBaseParams();
		if (showLoading) {
			showLoading();
		}
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(this, "/wap/belnelio_group/index"),
				new RequestParams(params), new FamilyListCallback(this,
						FamilyResponse.class, showLoading));
	}

	// Override Methods
	@Override
	public final void onRefreshStart() {
		loadList(false);
	}
}
