/*
 * Lists heroes fetched from the server, lets the user mark some, and hands the choice back to the
 * calling activity through setResult. The intent extra "type" picks the title and the request sent
 * in onCreate: 3 and 4 post to the strengthen endpoints, 1 and 2 to the team box, and any other
 * value sends nothing. The type 3 and team replies go through handleFeteResponse, which refills
 * heroList and attaches a new HeroAdapter. Each Heloinfo keeps its own isChoose flag, and confirm
 * reads those flags to build the pipe-joined ids and, for type 4, a per-star-level summary.
 */
package com.belnelio.ui.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.adapter.HeroAdapter;
import com.belnelio.bean.http.FeteResponse;
import com.belnelio.bean.http.Heloinfo;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ProcessMenActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backView;
	private TextView titleView;
	TextView chooseTypeText;
	private Button confirmButton;
	private TextView emptyText;
	ListView processList;
	ArrayList<Heloinfo> heroList = new ArrayList<Heloinfo>();
	HeroAdapter adapter;
	/**
	 * Slot sent by updateTeamHero; it is read from the intent only for types 1 and 2, otherwise it
	 * stays 0.
	 */
	private int place = 0;
	private LinearLayout rightLayout;
	int type;
	private String heroId;
	CheckBox allChooseBox;
	private String strengthenParam = "";
	/**
	 * Returned under the key "hreo" when a type 3 confirm finds at least one marked hero; this
	 * class only reads it.
	 */
	Heloinfo selectedHero;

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_processmen);
		heroId = getIntent().getStringExtra("id");
		type = getIntent().getIntExtra("type", 0);
		backView = (ImageView) findViewById(R.id.back_imageview);
		titleView = (TextView) findViewById(R.id.page_name_textview);
		allChooseBox = (CheckBox) findViewById(R.id.allchoose);
		confirmButton = (Button) findViewById(R.id.confirm);
		emptyText = (TextView) findViewById(R.id.nofetedata);
		processList = (ListView) findViewById(R.id.processlist);
		rightLayout = (LinearLayout) findViewById(R.id.right_layout);
		chooseTypeText = (TextView) findViewById(R.id.choosetype);
		// Only type 4 shows the right-hand layout; type 2 and unknown types share the updatehelo
		// title.
		if(type == 3){
			titleView.setText(R.string.strengthmen);
			rightLayout.setVisibility(View.GONE);
		}else if (type == 4) {
			rightLayout.setVisibility(View.VISIBLE);
			titleView.setText(R.string.feedmen);
		}else if (type == 1) {
			rightLayout.setVisibility(View.GONE);
			titleView.setText(R.string.teamhelo);
		}else{
			rightLayout.setVisibility(View.GONE);
			titleView.setText(R.string.updatehelo);
		}
		backView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		allChooseBox.setOnCheckedChangeListener(new ProcessMenCheckListener(this));
		// The confirm button stays visible only for type 4 and for values outside 1 to 4.
		if (type == 3) {
			strengthenParam = getIntent().getStringExtra("strengthen");
			confirmButton.setVisibility(View.GONE);
			HashMap<String, String> params = buildBaseParams();
			params.put("id", heroId);
			params.put("passive_strengthen", strengthenParam);
			showLoading();
			HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
					"/wap/belnelio_strengthen/choose_strengthen"),
					new RequestParams(params), new ProcessMenFeteCallback(this,FeteResponse.class));
		} else if (type == 4) {
			HashMap<String, String> params = buildBaseParams();
			params.put("id", heroId);
			showLoading();
			HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
					"/wap/belnelio_strengthen/choose_fete"),
					new RequestParams(params), new ProcessMenLoadCallback(this,FeteResponse.class));
		}else if(type == 1 || type==2){
			place = getIntent().getIntExtra("place", 0);
			HashMap<String, String> params = buildBaseParams();
			params.put("id", heroId);
			showLoading();
			HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
					"/wap/belnelio_war/team_hero_box"),
					new RequestParams(params), new ProcessMenTeamCallback(this,FeteResponse.class));
			confirmButton.setVisibility(View.GONE);
		}
		
		processList.setOnItemClickListener(new ProcessMenItemClickListener(this));
	}

	/**
	 * Posts the caller's team id, the hero id this screen was opened with as team_hero_id, and the
	 * slot from the intent; ProcessMenSubmitCallback handles the reply.
	 */
	public final void updateTeamHero(String teamId){
		HashMap<String, String> params = buildBaseParams();
		params.put("team_id", teamId);
		params.put("team_hero_id", heroId);
		params.put("place", String.valueOf(place));
		showLoading();
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
				"/wap/belnelio_war/update_team_hero"),
				new RequestParams(params), new ProcessMenSubmitCallback(this,HttpBaseResponse.class));
	}
	
	public final void showEmpty() {
		emptyText.setVisibility(View.VISIBLE);
		processList.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
		rightLayout.setVisibility(View.GONE);
	}
	/**
	 * A result other than 1, or null or empty data, switches to the empty view. Otherwise heroList
	 * is replaced and a fresh adapter attached, so marks from an earlier load are lost. Loading is
	 * dismissed on every path.
	 */
	public final void handleFeteResponse(HttpBaseResponse response) {
		FeteResponse res = (FeteResponse) response;
		if (res.getResult() == 1) {
			if (res.getData() != null && res.getData().size() > 0) {
				heroList.clear();
				for (int i = 0; i < res.getData().size(); i++) {
					heroList.add(res.getData().get(i));
				}
				if (heroList.size() > 0) {
					adapter = new HeroAdapter(getApplicationContext(), heroList, type);
					processList.setAdapter(adapter);
					emptyText.setVisibility(View.GONE);
				} else {
					showEmpty();
				}
			} else {
				showEmpty();
			}
		} else {
			showEmpty();
		}
		dismissLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			finish();
			break;
		case R.id.confirm:
			confirm();
			break;
		default:
			break;
		}
	}

	public final void confirm() {
		String ids = getSelectedIds();
		Intent intent = new Intent();
		if (type == 4) {
			// Checks run in order. More than 50 marks shows a toast with the count put in place of
			// "n" and keeps the screen open; 51 marks, for example, blocks the confirm. Any marked
			// hero of level 3 or more opens a dialog whose listeners take over. Otherwise the ids
			// are returned.
			if (countChosen() > 50) {
				CommonUtils
						.showToast(this, getString(R.string.fetelimits).replace("n", String.valueOf(countChosen())));
			} else if (hasThreeStarChosen()) {
				CommonDialog dialog = new CommonDialog(this);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setTitleRes(R.string.warmtips);
				dialog.setMessage(getString(R.string.feteinfos));
				dialog.setPositiveButtonRes(R.string.exit_app_confirm,
						new ProcessMenConfirmListener(this, dialog));
				dialog.setNegativeButtonRes(R.string.exit_app_cancel, new ProcessMenCancelListener(this, dialog));
				dialog.show();
			} else {
				String numbers = "";
				// With nothing marked, the activity finishes without setResult, so the caller
				// receives a cancel.
				if (ids.length() > 0) {
					numbers = buildNumbersText();
					intent.putExtra("ids", getSelectedIds());
					intent.putExtra("numbers", numbers);
					setResult(103, intent);
				}
				finish();
			}
		} else if (type == 3) {
			if (ids.length() > 0) {
				intent.putExtra("hreo", selectedHero);
				setResult(104, intent);
			}
			finish();
		}else if (type == 1 || type == 2) {
				setResult(112, intent);
				finish();
		}
	}

	/**
	 * Marked ids 7 and 9 become "7|9|" and then "7|9" after the trailing separator is trimmed;
	 * with no marks the result is an empty string.
	 */
	public final String getSelectedIds() {
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < heroList.size(); i++) {
			if (heroList.get(i).isChoose) {
				str.append(heroList.get(i).getId() + "|");
			}
		}
		String ids = str.toString();
		if (ids.length() > 0) {
			ids = ids.substring(0, ids.length() - 1);
		}
		return ids;
	}

	private int countChosen() {
		if (heroList.size() > 0) {
			int count = 0;
			for (int i = 0; i < heroList.size(); i++) {
				if (heroList.get(i).isChoose) {
					count++;
				}
			}
			return count;
		}
		return 0;
	}

	/**
	 * Returns true on the first marked hero whose parsed star level is 3 or more; unmarked heroes
	 * are ignored whatever their level.
	 */
	private boolean hasThreeStarChosen() {
		if (heroList.size() > 0) {
			for (int i = 0; i < heroList.size(); i++) {
				if (CommonUtils.parseIntSafe(heroList.get(i).getStar_level()) >= 3) {
					if (heroList.get(i).isChoose) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Builds the summary returned as "numbers". Star level 0 counts as 1. The count array is sized
	 * by the highest star level in the list.
	 */
	public final String buildNumbersText() {
		String numbers = "";
		StringBuffer amounts = new StringBuffer();
		int nums = 0;
		if (heroList.size() > 0) {
			int maxLevel = CommonUtils.parseIntSafe(heroList.get(0).getStar_level());
			for (int i = 1; i < heroList.size(); i++) {
				maxLevel = Math.max(maxLevel, CommonUtils.parseIntSafe(heroList.get(i).getStar_level()));
			}
			// Math.max keeps at least one bucket, so index 0 exists for the level-0-as-1 rule even
			// when every level parses to 0. Levels 0, 1 and 3 give three buckets.
			int[] starlevels = new int[Math.max(maxLevel, 1)];
			for (int i = 0; i < starlevels.length; i++) {
				starlevels[i] = 0;
			}
			// Only marked heroes count: with levels 0, 1 and 3 all marked, the buckets become [2,
			// 0, 1] and nums becomes 3.
			for (int i = 0; i < heroList.size(); i++) {
				int current = CommonUtils.parseIntSafe(heroList.get(i).getStar_level());
				if (current == 0)
					current = 1;
				if (heroList.get(i).isChoose) {
					starlevels[current - 1] = starlevels[current - 1] + 1;
					nums++;
				}
			}
			// A non-empty bucket i fills menslevel with its count for "a" and (i+1)/2.0 for "x".
			// Bucket 0 gives "0.5" and bucket 2 gives "1.5"; empty buckets add nothing.
			for (int i = 0; i < starlevels.length; i++) {
				String per = getString(R.string.menslevel);
				if (starlevels[i] != 0) {
					String per_ = per.replace("a",
							starlevels[i] + "").replace("x", ((i + 1) / 2.0)
							+ "");
					amounts.append(per_);
				}
			}
		}
		String amount = amounts.toString();
		// Drops the last character of the joined entries. confirm calls this only after
		// getSelectedIds is non-empty, so at least one entry exists.
		amount = amount.substring(0, amount.length() - 1);
		numbers = getString(R.string.choosemen).replace("m", nums + "")
				+ amount + ".";
		return numbers;
	}
}
