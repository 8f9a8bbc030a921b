/*
 * Lists a family's ranking entries. onCreate takes groupid and familyName from the intent, shows
 * familyName in the header and posts a group_info request. HostInfoCallback then sets the list
 * adapter and the row click handler from the returned group info. HostScrollListener, which is
 * attached to the list, reads isMore, loading and rcosts.
 */
package com.belnelio.ui.family;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.FamilyHostRankAdapter;
import com.belnelio.bean.http.GroupInfoResponse;
import com.belnelio.bean.http.RCost;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import com.loopj.android.http.RequestParams;

public class FamilyHostActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backView;
	ListView rankListView;
	FamilyHostRankAdapter rankAdapter;
	private String groupId;
	private String familyName;
	private int page = 1;
	/**
	 * HostScrollListener compares this with 1 and clears loading only when it is 1 and the list
	 * has reached its last row.
	 */
	int isMore = 0;

	// Members
	boolean loading = false;
	ArrayList<RCost> rcosts = new ArrayList<RCost>();

	AbsListView.OnScrollListener scrollListener = new HostScrollListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_familyhost);
		groupId = getIntent().getStringExtra("groupid");
		familyName = getIntent().getStringExtra("familyName");

		TextView familyNameText = (TextView) findViewById(R.id.page_name_textview);
		TextView headerText = (TextView) findViewById(R.id.page_name_title);
		headerText.setVisibility(View.VISIBLE);
		familyNameText.setText(familyName);
		headerText.setText(R.string.family_host);
		backView = (ImageView) findViewById(R.id.back_imageview);
		rankListView = (ListView) findViewById(R.id.sendrank);
		rankListView.setOnScrollListener(scrollListener);
		backView.setOnClickListener(this);

		// 获取家族信息
		HashMap<String, String> params = buildGroupParams(groupId);
		// HostInfoCallback dismisses this indicator on every outcome, including network failure.
		showLoading();
		HttpRequests
				.postWithCommonParams(CommonUtils.buildServerUrl(this,
						"/wap/belnelio_group/group_info"), new RequestParams(params),
						new HostInfoCallback(this, GroupInfoResponse.class));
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
			// Back only finishes the activity and sets no result, unlike FamilyActivity.
			finish();
			break;
		}
	}
}
