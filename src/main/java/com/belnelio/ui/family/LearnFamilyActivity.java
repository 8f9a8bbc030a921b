/*
 * Pages through a family's cost list. onCreate shows familyName in the header and calls loadCosts,
 * which posts the current page with a FamilyGroupCallback. onCostsLoaded appends one page to costs
 * and advances page. LearnScrollListener calls loadCosts again when the list reaches its end while
 * loading is true and isMore is 1.
 */
package com.belnelio.ui.family;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.CostAdapter;
import com.belnelio.bean.http.Cost;
import com.belnelio.bean.http.FamilyGroupResponse;
import com.belnelio.bean.http.FamilyGroupResponse.FamilyGroup;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import com.loopj.android.http.RequestParams;

public class LearnFamilyActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backView;
	private ListView listView;
	private String groupId;
	private String familyName;
	/**
	 * The next page to request, starting at 1; only onCostsLoaded advances it.
	 */
	private int page = 1;
	int isMore = 0;
	// Members
	CostAdapter costAdapter;
	ArrayList<Cost> costs = new ArrayList<Cost>();
	/**
	 * Gate for the next page: onCostsLoaded sets it and the scroll listener clears it before
	 * loading, so repeated scroll events send only one request until the next page arrives.
	 */
	boolean loading = false;
	AbsListView.OnScrollListener scrollListener = new LearnScrollListener(this); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_learnfamily);
		groupId = getIntent().getStringExtra("groupid");
		familyName = getIntent().getStringExtra("familyName");
		
		TextView familyNameText = (TextView) findViewById(R.id.page_name_textview);
		TextView headerText = (TextView) findViewById(R.id.page_name_title);
		headerText.setVisibility(View.VISIBLE);
		familyNameText.setText(familyName);
		headerText.setText(R.string.familyremeber);
		backView = (ImageView) findViewById(R.id.back_imageview);	
		listView = (ListView) findViewById(R.id.sendrank);
		listView.setOnScrollListener(scrollListener);
		backView.setOnClickListener(this);
		loadCosts();
		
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
			finish();
			break;
		}
	}
	
	
	public final void loadCosts() {
		HashMap<String, String> params = buildGroupParams(groupId);
		params.put("page", String.valueOf(page));
		// The loading indicator is shown for every page, not only the first.
		showLoading();
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(this, "/wap/belnelio_group/group_cost_list"),
				new RequestParams(params), new FamilyGroupCallback(this,
						FamilyGroupResponse.class));
	}
	
	/**
	 * If page 1 returns 20 rows with ismore 1, page becomes 2 and loading becomes true, so
	 * scrolling to the 20th row requests page 2. A null cost_list still advances page and sets
	 * loading.
	 */
	public final void onCostsLoaded(FamilyGroup group) {
		page ++;
		isMore = group.getIsmore();
		loading = true;
		if (group.getCost_list() != null) {
			costs.addAll(group.getCost_list());
			// The adapter is built once, on the first non-null page; later pages are added to the
			// same costs list that was passed to it and only trigger notifyDataSetChanged.
			if (costAdapter == null) {
				costAdapter = new CostAdapter(this, costs);
				listView.setAdapter(costAdapter);
			} else {
				costAdapter.notifyDataSetChanged();
			}
		}
	}

}
