/*
 * Shows one family's details and lets the user join or leave it. onCreate reads the "name" and
 * "groupid" extras and posts a group_info request. Its FamilyInfoCallback fills the views, sets
 * familyName and decides joined. The join button opens a confirmation dialog whose confirm handler
 * calls joinGroup or quitGroup depending on joined, and the matching callback then flips joined
 * and the button label. The ranking and members rows open FamilyHostActivity and
 * LearnFamilyActivity with groupid and familyName.
 */
package com.belnelio.ui.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.FamilyHostRankAdapter;
import com.belnelio.bean.http.GroupInfoResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import com.loopj.android.http.RequestParams;

public class FamilyActivity extends BaseActivity implements View.OnClickListener {

	TextView nameView;
	ImageView leaderImage;
	TextView leaderNameView;
	TextView signatureView;
	TextView createTimeView;
	TextView acceptView;
	TextView weekRankingView;
	TextView rankingView;
	TextView membersView;
	TextView joinButton;
	/**
	 * Set only from the group_info response, so it stays null until that response arrives; the
	 * ranking and members rows pass it on as an extra.
	 */
	String familyName;

	private RelativeLayout rankingLayout;
	private RelativeLayout membersLayout;

	private ImageView backView;
	/**
	 * Whether the user is in this family. The info, join and quit callbacks write it, and a tap on
	 * the join button reads it to pick both the dialog message and the request to send.
	 */
	boolean joined;
	public String musicNote = "\u266a";

	// Members
	String groupName = "";
	/**
	 * groupName and groupId come from the "name" and "groupid" extras. groupId goes into every
	 * group request and to the child screens; groupName goes into the join dialog text and the
	 * callbacks' nickname update.
	 */
	String groupId = "";

	private FamilyHostRankAdapter rankAdapter = null;

	// Implementation
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_family);
		groupName = getIntent().getStringExtra("name");
		groupId = getIntent().getStringExtra("groupid");

		nameView = (TextView) findViewById(R.id.familyname);
		leaderImage = (ImageView) findViewById(R.id.leaderimg);
		leaderNameView = (TextView) findViewById(R.id.family_jzcname);
		signatureView = (TextView) findViewById(R.id.family_signaturename);
		createTimeView = (TextView) findViewById(R.id.family_createtimename);
		acceptView = (TextView) findViewById(R.id.family_acceptname);
		weekRankingView = (TextView) findViewById(R.id.family_weekrankingname);
		rankingView = (TextView) findViewById(R.id.family_rankingname);
		membersView = (TextView) findViewById(R.id.family_membersname);
		joinButton = (TextView) findViewById(R.id.join);
		rankingLayout = (RelativeLayout) findViewById(R.id.family_familyranking);
		membersLayout = (RelativeLayout) findViewById(R.id.family_membersfamily);

		backView = (ImageView) findViewById(R.id.back_imageview);
		backView.setOnClickListener(this);
		rankingLayout.setOnClickListener(this);
		membersLayout.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		// 获取家族信息
		HashMap<String, String> params = buildGroupParams(groupId);
		// FamilyInfoCallback dismisses this indicator on success, on an error status and on
		// network failure alike.
		showLoading();
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(this, "/wap/belnelio_group/group_info"),
				new RequestParams(params), new FamilyInfoCallback(this,
						GroupInfoResponse.class));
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
			// RESULT_OK is set before finish so that the calling screen receives a result.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.join:
			// A new dialog is built on every tap, so its message always matches the current joined
			// value.
			CommonDialog dialog = new CommonDialog(this);
			dialog.setTitleRes(R.string.warmtips);
			if (!joined) {
				String txt = getString(R.string.addgrouptips);
				// Every letter g in the resource text is replaced by the group name, so the
				// resource must use g only as the placeholder; with a group named Stars, "join g?"
				// becomes "join Stars?".
				txt = txt.replace("g", groupName);
				dialog.setMessage(txt);
			} else {
				dialog.setMessage(getString(R.string.outgrouptips));
			}
			dialog.setPositiveButtonRes(R.string.exit_app_confirm,
					new JoinGroupClickListener(this, dialog));
			dialog.setNegativeButtonRes(R.string.exit_app_cancel,
					new CancelDialogListener(this, dialog));
			dialog.show();
			break;
		case R.id.family_familyranking:
			EventTracker.reportHostInCount(getApplicationContext());
			Intent intent1 = new Intent();
			intent1.setClass(FamilyActivity.this, FamilyHostActivity.class);
			intent1.putExtra("groupid", groupId);
			intent1.putExtra("familyName", familyName);
			startActivity(intent1);
			break;
		case R.id.family_membersfamily:
			EventTracker.reportLearnCount(getApplicationContext());
			Intent intent2 = new Intent();
			intent2.setClass(FamilyActivity.this, LearnFamilyActivity.class);
			intent2.putExtra("groupid", groupId);
			intent2.putExtra("familyName", familyName);
			startActivity(intent2);
			break;
		}
	}

	/**
	 * Posts to insert_group with the loading indicator shown; JoinGroupCallback hides it and, on
	 * status 1, marks the activity as joined.
	 */
	public final void joinGroup(String groupId) {
		HashMap<String, String> params = buildGroupParams(groupId);
		showLoading();
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(this, "/wap/belnelio_group/insert_group"),
				new RequestParams(params), new JoinGroupCallback(this,
						HttpBaseResponse.class));
	}

	/**
	 * Posts to sign_out_group as the counterpart of joinGroup; QuitGroupCallback hides the
	 * indicator and, on status 1, clears joined.
	 */
	public final void quitGroup(String groupId) {
		HashMap<String, String> params = buildGroupParams(groupId);
		showLoading();
		HttpRequests
				.postWithCommonParams(CommonUtils.buildServerUrl(this,
						"/wap/belnelio_group/sign_out_group"), new RequestParams(params),
						new QuitGroupCallback(this, HttpBaseResponse.class));
	}

}
