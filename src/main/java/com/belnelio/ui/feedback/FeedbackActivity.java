/*
 * Shows the signed-in user's feedback conversation as a chat-style list and lets them send
 * messages, typed or dictated through the iFlytek recognizer dialog. loadSuggestions fetches
 * pages, and SuggestionLoadCallback puts them at the top of the adapter and updates pageIndex and
 * hasNextPage. PullRefreshListener reads those same two fields to decide whether to fetch older
 * pages. A sent message is kept in pendingSuggestion until SuggestionUploadCallback appends it on
 * success. Two fixed inputs switch log recording and player debug output on or off instead of
 * being sent.
 */
package com.belnelio.ui.feedback;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.iflytek.speech.SpeechUser;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.belrato.ffmpeg.Player;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.GetSuggResponse;
import com.belnelio.bean.http.UploadSuggResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.LogRecorder;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.view.pull.NormalPullToRefreshView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, RecognizerDialogListener{

	SuggestionAdapter adapter;
	NormalPullToRefreshView refreshListView;
	ListView listView;
	EditText inputEdit;
	Button sendButton;
	
	private ImageView backImage;
	
	int userId;
	/**
	 * The next page number to request. It starts at 1 and SuggestionLoadCallback advances it only
	 * when the server reports another page.
	 */
	int pageIndex = 1;
	/**
	 * Set from the last page response. While it is false, a pull shows the no-more-data toast
	 * instead of making a request.
	 */
	boolean hasNextPage = false;
	/**
	 * Ids of messages already in the adapter, so a page fetched twice adds no duplicate rows.
	 */
	ArrayList<String> suggestionIds; 
	ArrayList<GetSuggResponse.SuggestInfo> suggestions;
	/**
	 * The message being sent, built before the post so the upload callback can show it without
	 * fetching the list again.
	 */
	GetSuggResponse.SuggestInfo pendingSuggestion;
	private boolean fromSetting;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		MobclickAgent.onError(this);
		// Chooses which page name the header shows: the settings title when opened from settings,
		// otherwise the user center title.
		fromSetting = getIntent().getBooleanExtra("fromSetting", false);
		
		refreshListView = (NormalPullToRefreshView) findViewById(R.id.conent_list);
		refreshListView.setOnHeaderRefreshListener(new PullRefreshListener(this));
		refreshListView.setPullLabel(getResources().getString(R.string.pull_to_load_more));
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh_footer_refreshing_label));
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh_footer_release_label));
		inputEdit = (EditText) findViewById(R.id.content_edit);	
		// Tapping the list, or touching its inner ListView below, hides the soft keyboard.
		refreshListView.setOnClickListener(new HideKeyboardClickListener(this));
		// The adapter compares this id with each message's sender id to pick the own-message or
		// other-message layout.
		userId = BelneLioApplication.getInstance().getRegister().getUid();
		suggestionIds = new ArrayList<String>();
		suggestions = new ArrayList<GetSuggResponse.SuggestInfo>();
		
		backImage = (ImageView) findViewById(R.id.back_imageview);
		backImage.setOnClickListener(this);
		TextView pageNameTxt = (TextView) findViewById(R.id.page_name_textview);
		TextView titleTxt = (TextView) findViewById(R.id.page_name_title);
		if(fromSetting){
			pageNameTxt.setText(R.string.setting_title);
		}else{
			pageNameTxt.setText(R.string.my_usercenter_title);
		}
		titleTxt.setText(R.string.smallstar);
		titleTxt.setVisibility(View.VISIBLE);
		sendButton = (Button) findViewById(R.id.send);
		sendButton.setOnClickListener(this);
		listView = refreshListView.getRefreshableView();
		listView.setOnTouchListener(new HideKeyboardTouchListener(this));
		
		findViewById(R.id.voice_imageview).setOnClickListener(this);
		
		adapter = new SuggestionAdapter(this,this);
		listView.setBackgroundColor(65535);// 设置背景颜色
		listView.setAdapter(adapter);
		listView.setDivider(null);
		
		// 语音识别参数配置
		loginParams = "appid=" + getString(R.string.app_id);
		// The recognizer dialog and the speech login below use the same appid parameter string.
		voiceDialog = new RecognizerDialog(this,loginParams);
		voiceDialog.setListener(this);
		//设置音频采样率
		voiceDialog.setSampleRate(SpeechConfig.RATE.rate16k);
		// Signs in to the speech service with the app id, and SpeechLoginListener reports the
		// outcome.
		SpeechUser.getUser().login(this, null, null,
				loginParams, speechListener);

		// The first load requests page 1. Later pages come from pull-to-refresh.
		loadSuggestions(1);
		// Cancel notification
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels the notification with id 0, so opening this screen removes it.
		manager.cancel(0);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		logger.debug("onNewIntent");
		// Loads the first page again into an emptied list, as onCreate does, so that new replies
		// are listed in order and paging starts over.
		pageIndex = 1;
		hasNextPage = false;
		suggestionIds.clear();
		// adapter.items is the list the view actually shows. suggestionIds has to be cleared
		// together with it, or the reloaded messages would be skipped as duplicates.
		adapter.items.clear();
		adapter.notifyDataSetChanged();
		loadSuggestions(1);
	}
	
	/**
	 * 讯飞语音识别
	 */
	private RecognizerDialog voiceDialog;
	private String loginParams;
	/**
	 * This field initializer runs before onCreate, so the listener already exists when the login
	 * call uses it.
	 */
	private SpeechListener speechListener = new SpeechLoginListener(this);
	
	@Override
	public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
		// Joins the text of every result in this batch in order, appends it after whatever is
		// already typed, and then moves the cursor to the end.
		StringBuilder builder = new StringBuilder();
		for (RecognizerResult recognizerResult : results) {
			builder.append(recognizerResult.text);
		}
		inputEdit.append(builder);
		inputEdit.setSelection(inputEdit.length());
	}

	@Override
	public void onEnd(SpeechError error) {

	}
	
	
	
	// Matches http:// URLs, ignoring case
	static public Matcher matchUrl(String text) {
		String regex = "http\\:\\/\\/[A-Za-z0-9\\:\\#\\&\\=\\!\\?\\@\\/\\_\\-\\.\\,\\;]+";
		Pattern patt = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher matcher = patt.matcher(text);
		return matcher;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			// When the application login flag is clear, back opens the hall first. The screen
			// closes in either case.
			if(!BelneLioApplication.getInstance().loginFlag ) {
				openHallActivity();
			}
			finish();
			break;

		case R.id.send:
			String content = inputEdit.getText().toString();
			// Empty or whitespace-only text is rejected with a toast, and nothing is sent.
			if (content == null
					|| (content != null && content.trim().length() == 0)) {
				CommonUtils.showToast(this, "输入内容不能为空！");
				return;
			} else if (content.equals("@@@@@@")) {
				if (!BelneLioApplication.getInstance().isAdShown()) {
					LogRecorder.getInstance(BelneLioApplication.getInstance())
							.start();
				}
				BelneLioApplication.getInstance().setAdShown(true);
				Player.getInstance().debug(true);
				super.showToast(R.string.on_log);
				this.inputEdit.setText("");
				return;
			} else if (content.equals("******")) {
				LogRecorder.getInstance(BelneLioApplication.getInstance()).stop();
				BelneLioApplication.getInstance().setAdShown(false);
				Player.getInstance().debug(false);
				super.showToast(R.string.off_log);
				this.inputEdit.setText("");
				return;
			} else {
				// Each message is sent with device context: model, network type, music-stream
				// volume, OS release and app version.
				HashMap<String, String> paramsMap = buildBaseParams();
				paramsMap.put("content", content);
				paramsMap.put("model", android.os.Build.MODEL);
				paramsMap.put("DeviceNetworkType",
						DeviceUtils.getNetworkType(this));
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				paramsMap.put("volume",
						String.valueOf(audioManager
								.getStreamVolume(AudioManager.STREAM_MUSIC)));
				paramsMap.put("DeviceSystemVersion",
						android.os.Build.VERSION.RELEASE);
				paramsMap.put("versionName",
						DeviceUtils.getAppVersionName(this));
				
				// The local copy is stamped with the device's current time and has this user as
				// sender, so the adapter draws it with the own-message layout.
				pendingSuggestion = new GetSuggResponse.SuggestInfo();
				pendingSuggestion.setFuid(String.valueOf(userId));
				pendingSuggestion.setContent(content);
				pendingSuggestion.setTimeline(CommonUtils.currentDateTime());

				String reqUrl = CommonUtils.buildServerUrl(this,
						AppUrls.suggestionInsertPath);
				HttpRequests.postWithCommonParams(reqUrl, new RequestParams(
						paramsMap), new SuggestionUploadCallback(this,
						UploadSuggResponse.class));
				// Stays disabled until SuggestionUploadCallback re-enables it on success or
				// failure, so a second post cannot start while one is pending.
				sendButton.setEnabled(false);
				break;
			}
			case R.id.voice_imageview:
				voiceDialog.setEngine("sms", "", null);
				voiceDialog.show();
				break;
			default:
				break;
		}
		
	}
	
	void loadSuggestions(int page) {
		HashMap<String, String> paramsMap = buildBaseParams();
		String reqUrl = CommonUtils.buildServerUrl(this, AppUrls.suggestionListPath);
		// The page number is appended as a path segment. For example, page 2 gives the list URL
		// followed by "/2".
		reqUrl += "/" + String.valueOf(page);
		HttpRequests.postWithCommonParams(reqUrl, new RequestParams(paramsMap),
					new SuggestionLoadCallback(this, GetSuggResponse.class));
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
	public void onBackPressed() {
		// Uses the same rule as the back image: open the hall when the login flag is clear, then
		// finish.
		if(!BelneLioApplication.getInstance().loginFlag ) {
			openHallActivity();
		}
		finish();
	}
	
	private void openHallActivity() {
		Intent intent = new Intent(this, HallActivity.class);
		startActivity(intent);
	}
}
