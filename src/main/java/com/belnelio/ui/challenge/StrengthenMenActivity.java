/*
 * Drives hero strengthening: it shows a hero's stats, gathers feed heroes through
 * ProcessMenActivity, shows the cost and submits. onCreate posts start_strengthen while heroId is
 * still empty. The replace button opens the type 3 picker as request 101, and its result 104 sets
 * heroId and posts start_strengthen again. The add-feed button opens the type 4 picker as request
 * 102, and its result 103 stores passiveIds and numbersText and posts begin_strengthen. Strengthen
 * sends heroId, passiveIds and roomId6 to strengthen_hero, cancel clears the feed choice, and both
 * back routes set result 110.
 */
package com.belnelio.ui.challenge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.BeginStrengthenResponse;
import com.belnelio.bean.http.ForceResponse;
import com.belnelio.bean.http.ForceResponse.Force;
import com.belnelio.bean.http.Heloinfo;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.StrengthenResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class StrengthenMenActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView propertyText, successProbabilityText,
			chooseParamsText, needSunText;
	private TextView experienceText, attackText, defenseText,
			lifeText, speedText, leaderText, noStrengthenText,
			currentStrengthenText;
	private ImageView backView, propertyImage;
	Button replaceButton, strengthenButton;
	private Button addFeedButton, cancelButton;
	private CardStar starRating;
	private ScrollView contentScroll;
	private LinearLayout strengthenLayout;
	private LinearLayout fireLayout;
	String pendingText;
	/**
	 * heroId is sent as "id" by every request. passiveIds holds the pipe-joined feed ids from the
	 * type 4 picker, and is empty until one is returned or after cancel.
	 */
	private String heroId = "", passiveIds = "";
	/**
	 * Summary built by ProcessMenActivity.buildNumbersText; it is shown highlighted once
	 * begin_strengthen succeeds.
	 */
	private String numbersText;
	private ImageView strengthenImage;
	private DisplayImageOptions displayOptions;
	Heloinfo selectedHero;

	/**
	 * Room id from the launching intent, sent only with strengthen_hero.
	 */
	private String roomId6 = "";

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
		setContentView(R.layout.activity_strengthen);
		MobclickAgent.onError(this);
		roomId6 = getIntent().getStringExtra("roomid");
		TextView titleView = (TextView) findViewById(R.id.page_name_textview);
		TextView namTextView = (TextView) findViewById(R.id.page_name_title);
		namTextView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.card);
		namTextView.setText(R.string.strengthmen);
		backView = (ImageView) findViewById(R.id.back_imageview);
		fireLayout = (LinearLayout) findViewById(R.id.firelayout);
		currentStrengthenText = (TextView) findViewById(R.id.currentstrengthen);
		addFeedButton = (Button) findViewById(R.id.addfeedmen);
		attackText = (TextView) findViewById(R.id.attack);
		cancelButton = (Button) findViewById(R.id.cancel);
		strengthenImage = (ImageView) findViewById(R.id.strengthenimg);
		chooseParamsText = (TextView) findViewById(R.id.chooseparams);
		defenseText = (TextView) findViewById(R.id.defense);
		propertyImage = (ImageView) findViewById(R.id.propetyimg);
		experienceText = (TextView) findViewById(R.id.menexperience);
		propertyText = (TextView) findViewById(R.id.menproperty);
		leaderText = (TextView) findViewById(R.id.leader);
		lifeText = (TextView) findViewById(R.id.life);
		needSunText = (TextView) findViewById(R.id.needsun);
		successProbabilityText = (TextView) findViewById(R.id.successprobability);
		replaceButton = (Button) findViewById(R.id.replacemen);
		speedText = (TextView) findViewById(R.id.speed);
		starRating = (CardStar) findViewById(R.id.ratingbar);
		strengthenButton = (Button) findViewById(R.id.strengthen);
		contentScroll = (ScrollView) findViewById(R.id.strengthenscroll);
		noStrengthenText = (TextView) findViewById(R.id.nostrengthen);
		noStrengthenText.setVisibility(View.GONE);
		strengthenLayout = (LinearLayout) findViewById(R.id.strengthenlayout);
		// The panel holding the cost and the strengthen controls stays hidden until a successful
		// begin_strengthen reply.
		contentScroll.setVisibility(View.GONE);
		addFeedButton.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		displayOptions = CommonUtils.buildDisplayOptions(R.drawable.strength_card_bg);
		// The first load sends the empty heroId; StrengthenDataCallback receives the reply.
		requestStrengthen();
	}

	/**
	 * Adopts the hero's id as heroId, so later requests target this hero. The replace and add-feed
	 * buttons get their listeners only here, so they do nothing until a hero has been shown.
	 */
	public final void showHeroInfo(String randomscore, Heloinfo hero) {
		heroId = hero.getId();
		currentStrengthenText.setText(getString(R.string.currentstrengthen)
				+ hero.getName());
		String levelsText = hero.getLevel(); 
		String nextLevel = (CommonUtils.parseIntSafe(levelsText) + 1) + "";
		String msg = getString(R.string.menexperience).replace("m", nextLevel)
				.replace("n", hero.getNeed_exp());
		// The offsets expect the template to put four characters before the level and three
		// between the level and the needed experience. Level "9" gives nextLevel "10": red covers
		// 4–6, black 6–9, red runs from 9 to 9 plus the length of need_exp, and black covers the
		// rest.
		SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
		ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
		spannableString.setSpan(blackSpan, 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(
				Color.RED);
		spannableString.setSpan(redSpan, 4, 4 + nextLevel
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan blackSpan1 = new ForegroundColorSpan(Color.BLACK);
		spannableString.setSpan(blackSpan1, nextLevel
				.length() + 4, nextLevel
				.length() + 4 + 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan redSpan1 = new ForegroundColorSpan(
				Color.RED);
		spannableString.setSpan(redSpan1, nextLevel
				.length() + 4 + 3, nextLevel
				.length() + 4 + 3 + hero
				.getNeed_exp().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan blackSpan2 = new ForegroundColorSpan(Color.BLACK);
		spannableString.setSpan(blackSpan2, nextLevel
				.length() + 4 + 3 + hero
				.getNeed_exp().length(),
				spannableString.toString().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		experienceText.setText(spannableString);
		
		// Only as many leading characters as the level has digits are red, which relies on the "n"
		// slot opening the menproperty text.
		propertyText.setText(buildColoredText(0, levelsText.length(),
				R.string.menproperty, levelsText));
		attackText.setText(getString(R.string.attack) + hero.getDamage());
		defenseText.setText(getString(R.string.defense) + hero.getDefense());
		lifeText.setText(getString(R.string.life) + hero.getHealth());
		speedText.setText(getString(R.string.speed) + hero.getSpeed());
		leaderText.setText(getString(R.string.leader) + hero.getLeadership());
		if (randomscore != null) {
			// The red range runs from 10 to 11 plus the score length, so a score of "85" colors 10
			// to 13. A null score leaves the previous text in place.
			successProbabilityText.setText(buildColoredText(10, 11
					+ randomscore.length(),
					R.string.successprobability, randomscore));
		}
		propertyImage.setImageResource(CommonUtils.getElementIconResId(this,
						hero.getElements()));
		fireLayout.setBackgroundResource(CommonUtils.getElementBgResId(this,
						hero.getElements()));
		int star = CommonUtils
				.parseIntSafe(hero.getStar_level());
		// A level that parses to 0 is drawn as one star, matching the picker's summary rule.
		if (star == 0) {
			star = 1;
		}
		starRating.showStars(star);
		ImageLoader.getInstance().displayImage(
				hero.getHero_img(), strengthenImage,
				displayOptions);
		replaceButton.setOnClickListener(this);
		addFeedButton.setOnClickListener(this);
		strengthenButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Replaces every "n" in the resource with filler and colors [from, to) red; the range must fit
	 * the resulting text or setSpan throws.
	 */
	private SpannableString buildColoredText(int from, int to, int textId,
			String filler) {
		String msg = getString(textId).replace("n", filler);
		SpannableString spannableString = new SpannableString(msg);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
		spannableString.setSpan(redSpan, from, to,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	private void requestStrengthen() {
		HashMap<String, String> params = buildBaseParams();
		params.put("id", heroId);
		showLoading();
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
				"/wap/belnelio_strengthen/start_strengthen"),
				new RequestParams(params),
				new StrengthenDataCallback(this,StrengthenResponse.class));
	}

	public final void showNoStrengthen(){
		noStrengthenText.setVisibility(View.VISIBLE);
		strengthenLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Only result 1 with non-null data reveals the cost panel and hides add-feed. Loading is
	 * dismissed on every path.
	 */
	public final void handleBeginResponse(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			BeginStrengthenResponse res = (BeginStrengthenResponse) response;
			if (res.getData() != null) {
				contentScroll.setVisibility(View.VISIBLE);
				addFeedButton.setVisibility(View.GONE);
				// the text before the first "h" marker is highlighted, the markers are dropped
				SpannableString chooseText = null;
				if (numbersText != null) {
					// The red span starts at fixed index 6, so the first "h" must come at index 6
					// or later. A null numbersText clears the label.
					int length = numbersText.split("h")[0].length();
					chooseText = new SpannableString(numbersText.replace("h", ""));
					chooseText.setSpan(new ForegroundColorSpan(Color.RED), 6, length,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				chooseParamsText.setText(chooseText);
				// Cost and current amount fill separate templates joined by a newline. A cost of
				// "120" is red from 8 to 11, and the amount from BelneLioApplication.getPage() is
				// red from index 6.
				String needSun = res.getData().getExpend_sun() + "";
				String havaSun = BelneLioApplication.getInstance().getPage() + "";
				SpannableStringBuilder spannablestr = new SpannableStringBuilder();
				spannablestr
						.append(buildColoredText(8, 8+needSun.length(), R.string.needsunshine,
								needSun))
						.append("\n")
						.append(buildColoredText(6,6+havaSun.length(),
								R.string.havesunshine, havaSun));
				needSunText.setText(spannablestr);

				strengthenButton.setOnClickListener(this);
				cancelButton.setOnClickListener(this);
			}
		}
		dismissLoading();
	}

	/**
	 * Returns to the pre-feed layout and shows the stats in force. Unlike showHeroInfo, the
	 * experience line is plain and the star level is drawn as given, with no 0-to-1 rule.
	 */
	public final void showForceInfo(Force force) {
		contentScroll.setVisibility(View.GONE);
		addFeedButton.setVisibility(View.VISIBLE);
		String levelsText = String.valueOf(force.getLevel());
		String levelext = getString(R.string.menexperience).replace("m",
				(CommonUtils.parseIntSafe(levelsText) + 1) + "").replace(
				"n", String.valueOf(force.getNeed_exp()));
		starRating.showStars(force.getStar_level());
		experienceText.setText(levelext);
		propertyText.setText(buildColoredText(0, levelsText.length(),
				R.string.menproperty, levelsText));

		attackText.setText(getString(R.string.attack)
				+ force.getDamage());
		defenseText.setText(getString(R.string.defense)
				+ force.getDefense());
		lifeText.setText(getString(R.string.life)
				+ force.getHealth());
		speedText.setText(getString(R.string.speed)
				+ force.getSpeed());
		leaderText.setText(getString(R.string.leader)
				+ force.getLeadership());
	}

	/**
	 * Uses the same result 110 as the back image.
	 */
	@Override
	public void onBackPressed() {
		setResult(110);
		finish();

	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		switch (arg0.getId()) {
		case R.id.back_imageview: {
			setResult(110);
			finish();
			break;
		}
		case R.id.addfeedmen: {
			intent.setClass(this, ProcessMenActivity.class);
			intent.putExtra("type", 4);
			intent.putExtra("id", heroId);
			StrengthenMenActivity.this.startActivityForResult(
					intent, 102);
			break;
		}
		// Passes the current feed ids so the type 3 picker can send them as passive_strengthen.
		case R.id.replacemen: {
			intent.setClass(this, ProcessMenActivity.class);
			intent.putExtra("type", 3);
			intent.putExtra("id", heroId);
			intent.putExtra("strengthen", passiveIds);
			StrengthenMenActivity.this.startActivityForResult(
					intent, 101);
			break;
		}
		case R.id.strengthen: {
			HashMap<String, String> params = buildBaseParams();
			params.put("id", heroId);
			params.put("passive_strengthen", passiveIds);
			params.put("roomid", roomId6);
			showLoading();
			HttpRequests
					.postWithCommonParams(CommonUtils.buildServerUrl(this,
									"/wap/belnelio_strengthen/strengthen_hero"),
							new RequestParams(params),
							new StrengthenUpgradeCallback(this,ForceResponse.class));
			// Disabled right after posting to block a second submission; nothing in this class
			// enables it again.
			strengthenButton.setEnabled(false);
			break;
		}
		case R.id.cancel: {
			// Clearing both values means a later strengthen sends an empty passive_strengthen; the
			// add-feed button reappears for a new choice.
			numbersText = "";
			passiveIds = "";
			contentScroll.setVisibility(View.GONE);
			addFeedButton.setVisibility(View.VISIBLE);
			break;
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only these two request/result pairs are handled; any other pair, such as a picker closed
		// without a choice, is ignored.
		if (requestCode == 101 && resultCode == 104) {
			selectedHero = (Heloinfo) data
					.getSerializableExtra("hreo");
			// A null hero keeps the current heroId and sends nothing.
			if (selectedHero != null) {
				noStrengthenText.setVisibility(View.GONE);
				strengthenLayout.setVisibility(View.VISIBLE);
				heroId = selectedHero.getId();
				requestStrengthen();
			}
		} else if (requestCode == 102 && resultCode == 103) {
			// The new feed choice replaces any earlier one, then begin_strengthen is posted for
			// the cost preview, answered by StrengthenActionCallback.
			passiveIds = data.getStringExtra("ids");
			numbersText = data.getStringExtra("numbers");

			HashMap<String, String> params = buildBaseParams();
			params.put("id", heroId);
			params.put("passive_strengthen", passiveIds);
			showLoading();
			HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
					"/wap/belnelio_strengthen/begin_strengthen"), new RequestParams(
					params),
					new StrengthenActionCallback(this,BeginStrengthenResponse.class));
		}
	}

	/**
	 * Shows content in a dialog that has only a confirm button, wired to StrengthenCancelListener.
	 */
	public final void showWarning(String content) {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitleRes(R.string.warmtips);
		dialog.setMessage(content);
		dialog.setPositiveButtonRes(R.string.exit_app_confirm,
				new StrengthenCancelListener(this, dialog));
		dialog.showWithAnimation();
	}
}
