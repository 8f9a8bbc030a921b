/*
 * Shows one team member's stats for strengthening and drives a three-request server flow around
 * that screen. start_strengthen fills the stat views through initData, or shows the empty state.
 * Picking feed members in ProcessMenActivity (request 102) stores their ids and summary text, then
 * begin_strengthen reveals the confirm panel with the sun cost. Pressing strengthen posts
 * strengthen_hero and redraws the stats from the reply. strId, mStrengthen and strNumbers carry
 * state between these steps and must be set before the request that sends them; replacing the
 * member (request 101) swaps strId and restarts the flow.
 */
package com.belnelio.ui.cjh;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.BeginStrengthenResponse;
import com.belnelio.bean.http.ForceResponse;
import com.belnelio.bean.http.Heloinfo;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.StrengthenResponse;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.UmengCapture;
import com.belnelio.util.Util;
import com.belnelio.view.KXDialog;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 文件名：StrengthenMenActivity.java
 *
 * 功能说明：队员强化
 *
 */
public class StrengthenMenActivity extends BaseActivity implements OnClickListener{


	private ImageView mBack;
	private TextView mExperience;
	private TextView mCurentName;
	private TextView mProperty;
	private TextView mAttack;
	private TextView mDefense;
	private TextView mLife;
	private TextView mSpeed;
	private TextView mleader;
	private TextView mProbability;
	private ImageView mCardimg;
	private ImageView mEmlements;
	private CardStar mStarBar;
	private LinearLayout mLinearLayout;
	private Button mReplaceBtn;
	private Button mAddfeedBtn;
	private TextView tvNoStrengthen;
	private ScrollView mStrengthenScroll;
	private LinearLayout linearStrengthen;
	private TextView mNeedsun;
	private TextView mChooseparams;
	private Button mStrengthenBtn;
	private Button mCancelBtn;
	
	private DisplayImageOptions options;
	private String strChance;
	private Heloinfo helo;
	/**
	 * Id of the member being strengthened, sent as "id" in all three requests; it stays empty
	 * until a start_strengthen reply or a replacement sets it, so the first load in onCreate posts
	 * an empty id.
	 */
	private String strId = "";
	/**
	 * Summary text returned by the feed picker; setChooseparamsInfo uses the part before its first
	 * 'h' to place the red span.
	 */
	private String strNumbers;
	/**
	 * Feed member ids from the picker, sent as passive_strengthen; Cancel resets it to empty.
	 */
	private String mStrengthen = "";
	/**
	 * Taken from the launching intent and sent only with strengthen_hero.
	 */
	private String roomid = "";

	@Override
	protected void onResume() {
		super.onResume();
		UmengCapture.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		UmengCapture.onPause(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strengthen);
		// Registers Umeng error reporting for this activity.
		MobclickAgent.onError(this);
		roomid = getIntent().getStringExtra("roomid");
	    initview();
	    // Must be set before the start_strengthen reply arrives, because initData passes it to
	    // ImageLoader; the reply is asynchronous, so assigning it after initview is early enough.
	    options = Util.getDisplayImageOptions(R.drawable.strength_card_bg);
	    loadinitStrengthenData();
	}

	/**
	 * 用于初始化控件
	 */
	private void initview(){
		TextView page_name = (TextView) findViewById(R.id.page_name_textview);
		TextView page_title = (TextView) findViewById(R.id.page_name_title);
		page_title.setVisibility(View.VISIBLE);
		page_name.setText(R.string.card);
		page_title.setText(R.string.strengthmen);
		mBack = (ImageView) findViewById(R.id.back_imageview);
		mLinearLayout = (LinearLayout) findViewById(R.id.firelayout);
		mCurentName = (TextView) findViewById(R.id.currentstrengthen);
		mAddfeedBtn = (Button) findViewById(R.id.addfeedmen);
		mAttack = (TextView) findViewById(R.id.attack);
		mCancelBtn = (Button) findViewById(R.id.cancel);
		mCardimg = (ImageView) findViewById(R.id.strengthenimg);
		mChooseparams = (TextView) findViewById(R.id.chooseparams);
		mDefense = (TextView) findViewById(R.id.defense);
		mEmlements = (ImageView) findViewById(R.id.propetyimg);
		mExperience = (TextView) findViewById(R.id.menexperience);
		mProperty = (TextView) findViewById(R.id.menproperty);
		mleader = (TextView) findViewById(R.id.leader);
		mLife = (TextView) findViewById(R.id.life);
		mNeedsun = (TextView) findViewById(R.id.needsun);
		mProbability = (TextView) findViewById(R.id.successprobability);
		mReplaceBtn = (Button) findViewById(R.id.replacemen);
		mSpeed = (TextView) findViewById(R.id.speed);
		mStarBar = (CardStar) findViewById(R.id.ratingbar);
		mStrengthenBtn = (Button) findViewById(R.id.strengthen);
		mStrengthenScroll = (ScrollView)findViewById(R.id.strengthenscroll);
		tvNoStrengthen = (TextView) findViewById(R.id.nostrengthen);
		// The empty-state text and the confirm panel start hidden; the add-feed button is the only
		// way into the strengthen step until a server reply changes visibility.
		tvNoStrengthen.setVisibility(View.GONE);
		linearStrengthen = (LinearLayout) findViewById(R.id.strengthenlayout);
        mStrengthenScroll.setVisibility(View.GONE);
        mAddfeedBtn.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(this);
	}

	/**
	 * 初始化队员的信息
	 * @param Chance 强化成功概率
	 * @param info 队员信息
	 */
	public void initData(String Chance,Heloinfo info){
		// Keeps the server's id, so later begin and strengthen requests target this member.
		strId = info.getId();
		mCurentName.setText(getString(R.string.currentstrengthen) + info.getName());
		String level = info.getLevel();
		// The level is shown plus one; for example level "5" becomes "6". Util.parseStringToInt
		// converts the text.
		String nextLevel = String.valueOf(Util.parseStringToInt(level)+1);
		String experience = getString(R.string.menexperience).replace("m" ,nextLevel).replace("n", info.getNeed_exp());
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(experience);
		// The span offsets assume the template has 4 characters before the level and 3 between the
		// level and the needed exp. For next level "6" and need_exp "120": black 0..4, red 4..5,
		// black 5..8, red 8..11, then black to the end.
		spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 4, 4+nextLevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 4+nextLevel.length(), 4+nextLevel.length()+ 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 4+nextLevel.length()+ 3, 4+nextLevel.length()+ 3+info.getNeed_exp().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 4+nextLevel.length()+ 3+info.getNeed_exp().length(), spannableStringBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		mExperience.setText(spannableStringBuilder);// 配置经验值以及所需的经验值;
		mProperty.setText(setRedSpannable(0, level.length(),R.string.menproperty,level));// 红色配置队员加减属性;
		mAttack.setText(getString(R.string.attack)+ info.getDamage());// 配置队员攻击力;
		mDefense.setText(getString(R.string.defense)+ info.getDefense());// 配置队员防御;
		mLife.setText(getString(R.string.life)+ info.getHealth());// 配置队员生命值;
		mSpeed.setText(getString(R.string.speed) + info.getSpeed());// 配置队员攻击敏捷;
		mleader.setText(getString(R.string.leader) + info.getLeadership());// 配置队员领导能力;
		if(Chance != null){
			// The red span runs from index 10 to one past the value's length plus 10; for Chance
			// "80" that is 10..13.
			mProbability.setText(setRedSpannable(10, Chance.length()+11, R.string.successprobability, Chance));// 配置队员升级概率;
		}
		mEmlements.setImageResource(Util.getMenEmelent(this, info.getElements()));
		mLinearLayout.setBackgroundResource(Util.getMenEmelentbg(this, info.getElements()));
		int starlevel = Util.parseStringToInt(info.getStar_level());// 配置队员星级;
		// A missing or unparsable star level parses to 0, which is shown as one star.
		if(starlevel == 0){
			starlevel = 1;
		}
		mStarBar.init(starlevel);// 配置队员显示的星级;
		ImageLoader.getInstance().displayImage(info.getHero_img(), mCardimg, options);
		// The action buttons only get their listener after member data has loaded, so they do
		// nothing on the empty state.
		mReplaceBtn.setOnClickListener(this);
		mAddfeedBtn.setOnClickListener(this);
		mStrengthenBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
	}

	/**
	 *  动态配置资源文件，使指定区间显示为红色字符串
	 */
	public SpannableString setRedSpannable(int spitstart , int splitend ,int id,String str){
		// Every "n" in the resource text is replaced by str, and [spitstart, splitend) is colored
		// red; callers compute the range from the value's length and its position in the template.
		String info = getString(id).replace("n", str);
		SpannableString spanString = new SpannableString(info);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		spanString.setSpan(span, spitstart, splitend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}
	/**
	 *判断从服务器返回的是队员数据还是返回null
	 */
	public void loadinitStrengthenData(){
		HashMap<String, String> hashMap = getPublicParams();
		hashMap.put("id",strId);//队员id
		loading();
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_strengthen/start_strengthen"),
				new RequestParams(hashMap), new JSONHttpResponseHandler(
						StrengthenResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse response) {
						StrengthenResponse streng = (StrengthenResponse) response;
						// Result 1 with data fills the screen; result 1 without data, and every
						// other result, shows the empty state.
						if (response.getResult() == 1) {
							if(streng.getData() != null){
								helo = streng.getData();
								strChance = helo.getChance();
								initData(strChance,helo);
							}else{
								setNoStrengthData();
							}
						}else if(response.getResult() == 2){
							// Result 2 also keeps the chance and enables Replace, so the user can
							// pick another member from the empty state.
							strChance = streng.getData().getChance();
							setNoStrengthData();
							mReplaceBtn.setOnClickListener(StrengthenMenActivity.this);
						}else{
							setNoStrengthData();
							
						}
						// The progress dialog from loading() is closed on every branch of both
						// callbacks.
						dismissProgerssDialog();
					}

					@Override
					public void onFailure(Throwable error, String content) {
						setNoStrengthData();
						Util.ShowTips(getApplicationContext(),
								getString(R.string.failde_to_network));
						dismissProgerssDialog();
					}
				});
	}
	
	/**
	 * Hides the member panel and shows the no-member text; onActivityResult reverses this when a
	 * replacement arrives.
	 */
	public void setNoStrengthData(){
		tvNoStrengthen.setVisibility(View.VISIBLE);
		linearStrengthen.setVisibility(View.GONE);
	}
	
	/**
	 * 从服务器上返回队员强化的升级信息
	 */
	public void loadbeginStrengthen(){
		HashMap<String, String> hashMap = getPublicParams();
		hashMap.put("id",strId);
		// Sends the feed ids chosen in the picker; the reply only supplies the sun cost, and
		// strengthening happens later in loadStrengthen.
		hashMap.put("passive_strengthen",mStrengthen);
		loading();
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_strengthen/begin_strengthen"),
				new RequestParams(hashMap), new JSONHttpResponseHandler(
						BeginStrengthenResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse beginstrengthen) {
						// beginInit closes the progress dialog itself.
						beginInit(beginstrengthen);
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Util.ShowTips(getApplicationContext(),
								getString(R.string.failde_to_network));
						dismissProgerssDialog();
					}
				});
	}

	/**
	 * 用于初始化升级小队员的相关信息
	 * @param response 开始强化的服务器返回
	 */
	public void beginInit(HttpBaseResponse response){
		if(response.getResult() == 1){
				BeginStrengthenResponse begindata = (BeginStrengthenResponse) response;
				if(begindata.getData() != null){
					// Only a result of 1 with data opens the confirm panel and hides the add
					// button; otherwise the screen is left as it was.
					mStrengthenScroll.setVisibility(View.VISIBLE);
					mAddfeedBtn.setVisibility(View.GONE);
					mChooseparams.setText(setChooseparamsInfo(strNumbers));
					String expendSun = String.valueOf(begindata.getData().getExpend_sun());
					String curSun = String.valueOf(BelneLioApplication.getInstance().getSunNum());
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					// Two red-marked lines, the needed sun from the reply and the locally held sun
					// count; offsets 8 and 6 are the template prefix lengths, for example cost
					// "30" gives red 8..10.
					ssb.append(setRedSpannable(8 ,expendSun.length()+8, R.string.needsunshine,expendSun)).append("\n").append(setRedSpannable(6 ,curSun.length()+6, R.string.havesunshine,curSun));
					mNeedsun.setText(ssb);// 配置所需阳光值;
					mStrengthenBtn.setOnClickListener(this);
					mCancelBtn.setOnClickListener(this);
				}
		}
		dismissProgerssDialog();
	}
	/**
	 * 设置列表展示所用的text
	 */
	public SpannableString setChooseparamsInfo(String strNumbers){
		// setText(null) clears the label when no picker summary exists.
		if(strNumbers == null){
			return null;
		}
		String position = strNumbers.split("h")[0];
		int lastNumber = position.length();
		// Text before the first 'h' sets the span end, then every 'h' is removed. For example, if
		// that part is 9 characters long, characters 6..8 are red in the shown text.
		String replaceNumbers =	strNumbers.replace("h", "");
		SpannableString spannableString = new SpannableString(replaceNumbers);
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		spannableString.setSpan(span, 6, lastNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
	
	/**
	 * 从服务器上返回强化成功与否的信息
	 */
	public void loadStrengthen(){
		HashMap<String, String> hashMap = getPublicParams();
		hashMap.put("id",strId);
		hashMap.put("passive_strengthen",mStrengthen);
		// roomid is sent only with this final request.
		hashMap.put("roomid", roomid);
		loading();
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_strengthen/strengthen_hero"),
				new RequestParams(hashMap), new JSONHttpResponseHandler(
						ForceResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse forceState) {
						// Results 1, 4 and any other value show the server message; only result 1
						// also redraws the stats, and 1024 opens the sun-shortage dialog instead.
						if(forceState != null){
							if(forceState.getResult() == 1){
								ForceResponse response = (ForceResponse)forceState;
								if(response != null){
									initForceData(response.getData());
								}
								showStrengthenDialog(forceState.getMsg());
							}else if(forceState.getResult() == 1024){
								showLackSunDialog(forceState.getMsg());
							}else if(forceState.getResult() == 4){
								ForceResponse force = (ForceResponse) forceState;
								showStrengthenDialog(forceState.getMsg());
							}else{
								showStrengthenDialog(forceState.getMsg());
							}
							// Re-enables the button that onClick disabled, so a second strengthen
							// cannot be sent while one is pending.
							mStrengthenBtn.setEnabled(true);
							dismissProgerssDialog();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Util.ShowTips(getApplicationContext(),
								getString(R.string.failde_to_network));
						mStrengthenBtn.setEnabled(true);
						dismissProgerssDialog();
					}
				});
	}

	/**
	 * 初始化经增加强化经验后的数据
	 * @param force
	 */
	public void initForceData(ForceResponse.Force force){
		// Closes the confirm panel after a successful strengthen, so new feed members must be
		// chosen for the next round.
		mStrengthenScroll.setVisibility(View.GONE);
		mAddfeedBtn.setVisibility(View.VISIBLE);
		String level  = String.valueOf(force.getLevel());
		int levelValue = Util.parseStringToInt(level);
		// Same "m"/"n" template as initData, but set as plain text without the red and black
		// spans.
		String experience = getString(R.string.menexperience).replace("m" ,String.valueOf(levelValue+1)).replace("n", String.valueOf(force.getNeed_exp()));
		mStarBar.init(force.getStar_level());// 配置队员显示的星级;
		mExperience.setText(experience);// 配置经验值以及所需的经验值;
		mProperty.setText(setRedSpannable(0, level.length(),R.string.menproperty,level));// 红色配置队员加减属性
		mAttack.setText(getString(R.string.attack)+ force.getDamage());// 配置队员攻击力;
		mDefense.setText(getString(R.string.defense)+ force.getDefense());// 配置队员防御;
		mLife.setText(getString(R.string.life)+ force.getHealth());// 配置队员生命值;
		mSpeed.setText(getString(R.string.speed) + force.getSpeed());// 配置队员攻击敏捷;
		mleader.setText(getString(R.string.leader) + force.getLeadership());// 配置队员领导能力;
	}
	@Override
	public void onBackPressed(){
		// Result code 110 is returned both here and from the back image, so the caller sees the
		// same code either way.
		setResult(110);
		finish();
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.back_imageview:
				setResult(110);
				finish();
				break;
			case R.id.addfeedmen:
				intent.setClass(StrengthenMenActivity.this, ProcessMenActivity.class);
				// Type 4 opens the picker for feed members; its result comes back as request 102.
				intent.putExtra("type", 4);
				intent.putExtra("id", strId);
				startActivityForResult(intent, 102);
				break;
			case R.id.replacemen:
				intent.setClass(StrengthenMenActivity.this, ProcessMenActivity.class);
				// Type 3 opens the picker to replace the member; the current feed ids are passed
				// along, and the result comes back as request 101.
				intent.putExtra("type", 3);
				intent.putExtra("id", strId);
				intent.putExtra("strengthen", mStrengthen);
				startActivityForResult(intent, 101);
				break;
			case R.id.strengthen:
				loadStrengthen();
				// Disabled until either callback of loadStrengthen re-enables it.
				mStrengthenBtn.setEnabled(false);
				break;
			case R.id.cancel:
				// Clears the chosen feed, so the next strengthen needs a fresh pick.
				strNumbers = "";
				mStrengthen = "";
				mStrengthenScroll.setVisibility(View.GONE);
				mAddfeedBtn.setVisibility(View.VISIBLE);
				break;
				default:
					break;
		}
	}
     
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 101 must return 104 with a member under the key "hreo"; the new id is then
		// reloaded through start_strengthen.
		if(requestCode == 101 && resultCode == 104){
			helo = (Heloinfo) data.getSerializableExtra("hreo");
			if (helo != null) {
				tvNoStrengthen.setVisibility(View.GONE);
				linearStrengthen.setVisibility(View.VISIBLE);
				strId = helo.getId();
				loadinitStrengthenData();
			}
		}else if(requestCode == 102 && resultCode == 103){
			// Request 102 must return 103 with the ids and summary text; these are stored before
			// loadbeginStrengthen reads them.
			mStrengthen = data.getStringExtra("ids") ;
			strNumbers =  data.getStringExtra("numbers");
			loadbeginStrengthen();
		}
	}
	
	
	public void showStrengthenDialog(String strMessage){
		// Final, so the button listener can dismiss the same dialog; tapping outside also closes
		// it.
		final KXDialog dialog =  new KXDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitles(R.string.warmtips);
		dialog.setMessage(strMessage);
		dialog.setPositiveButton(R.string.exit_app_confirm,new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	    dialog.showAnimation();
	}
}
