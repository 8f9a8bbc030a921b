package com.belnelio.ui.live;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.CardBagResponse;
import com.belnelio.bean.http.CardFarmStatusBean;
import com.belnelio.bean.http.ChatResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.UserCoinResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.manager.LiveManager;
import com.belnelio.http.HttpRequests;
import com.belnelio.net.tcp.ConnectListener;
import com.belnelio.resource.ResourceManager;
import com.belnelio.service.BelneLioService;
import com.belnelio.service.PlayStateListener;
import com.belnelio.service.PlayType;
import com.belnelio.service.PosterPlayInfo;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.LoginStore;
import com.belnelio.view.CenteredImageSpan;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.MoveImageView;
import com.belnelio.view.OnActionListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;

public class Living extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener,
		RecognizerDialogListener, ConnectListener, PlayStateListener, OnActionListener {

	public static int defaultCount = 10;

	private LinearLayout chatPanel;
	KXRelativeLayout contentLayout;
	private KXRelativeLayout emceeContentLayout = null;
	View bottomBar;
	private View bottomBar3;
	/** 输入框 */
	EditText chatInput;
	/** 聊天内容发送按钮 */
	Button actionButton;
	private ImageView avatarView;
	private View emotionPanel;
	private View giftLayout;
	ScaleAnimation scaleAnim;

	private UserInfo userInfo;

	private TextView commonFaceText;
	private TextView tab2Text;
	private TextView aliFaceText;
	private TextView jinguanzhFaceText;
	private TextView tab5Text;
	ViewPager emotionPager;
	MoveImageView moveImageView = null;
	private com.belrato.ffmpeg.View videoView = null;
	private boolean layoutDone = false;
	private Tencent tencentApi;
	boolean animPaused = false;
	private ImageView headerIcon;

	/** 图片地址 */
	ArrayList<String> imageUrls = null;
	/** 加载动画 */
	private AnimationDrawable frameAnimation;
	ImageView loadingIcon;

	String currentRoomName;
	int defaultMode = 2;

	String chatType = "0";
	Poster poster;
	public ArrayList<CardFarmStatusBean> farmStatusList;
	String roomId;
	/** 正在显示的表情面板page */
	int emotionPageIndex = 0;
	String[] currentEmotionNames;
	int farmPage;
	int farmSlot;

	boolean emojiShown = false;
	boolean keyboardShown = false;

	/* 背包页面的数据 */
	ArrayList<ArrayList<CardBagResponse.BagInfo.UserBagInfo>> bagGroups;

	private int gridHeight;
	private int layoutWidth;

	private int clickPosition;
	private AdapterView<?> clickParent;
	private View clickView;
	private int clickId;

	LiveManager liveManager;

	RelativeLayout downloadLayout;
	TextView downloadHint;
	TextView downloadText;
	ImageView downloadIcon;
	TextView downloadProgressText;
	RelativeLayout downloadButton;
	LivingPoint facePoint;

	/**
	 * Restores the stored openId and token into the Tencent instance so sharing can reuse the
	 * existing login.
	 */
	private void initTencentShare() {
		// 第一个参数为AppId，第二个参数为Context
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		final LoginStore loginStore = LoginStore.getInstance();
		loginStore.init(this);

		final String openId = loginStore.getOpenId();
		final String access_token = loginStore.getAccessToken();
		final String expires_in = loginStore.getExpiresIn();
		tencentApi.setOpenId(openId);
		tencentApi.setAccessToken(access_token, expires_in);
	}

	/** 资源未下载时清空表情页并显示下载入口 */
	private void showDownloadIfMissing() {
		if (!ResourceManager.getInstance().isDownloaded()) {
			emotionPager.removeAllViews();
			downloadLayout.setVisibility(View.VISIBLE);
			showDownloadState();
		}
	}

	final void showDownloadState() {
		downloadLayout.setVisibility(View.VISIBLE);
		downloadIcon.setVisibility(View.VISIBLE);
		downloadText.setText(getString(R.string.download_text));
		downloadButton.setBackgroundResource(R.drawable.download_red_selector);
		downloadButton.setEnabled(true);
		downloadHint.setVisibility(View.VISIBLE);
		downloadProgressText.setText("0%");
	}

	private ImageView expressionButton;

	/**
	 * Tabs are numbered 1..5. Any other value leaves every tab unhighlighted. Switching tabs also
	 * returns the pager indicator to page 0.
	 */
	private void updateTabHighlight(int tabIndex) {
		commonFaceText.setTextColor(0xff777777);
		tab2Text.setTextColor(0xff777777);
		aliFaceText.setTextColor(0xff777777);
		jinguanzhFaceText.setTextColor(0xff777777);
		tab5Text.setTextColor(0xff777777);
		commonFaceText.setBackgroundColor(0xffffffff);
		tab2Text.setBackgroundColor(0xffffffff);
		aliFaceText.setBackgroundColor(0xffffffff);
		jinguanzhFaceText.setBackgroundColor(0xffffffff);
		tab5Text.setBackgroundColor(0xffffffff);
		switch (tabIndex) {
			case 1:
				commonFaceText.setBackgroundColor(0xfffe6189);
				commonFaceText.setTextColor(0xffffffff);
				break;
			case 2:
				tab2Text.setBackgroundColor(0xfffe6189);
				tab2Text.setTextColor(0xffffffff);
				break;
			case 3:
				aliFaceText.setBackgroundColor(0xfffe6189);
				aliFaceText.setTextColor(0xffffffff);
				break;
			case 4:
				jinguanzhFaceText.setBackgroundColor(0xfffe6189);
				jinguanzhFaceText.setTextColor(0xffffffff);
				break;
			case 5:
				tab5Text.setBackgroundColor(0xfffe6189);
				tab5Text.setTextColor(0xffffffff);
				break;
		}
		if (emotionPageIndex > 0) {
			emotionPageIndex = 0;
			facePoint.setPointSelected(0);
		}
	}

	/**
	 * 0 shows only the input bar, 1 the emotion panel and 2 the gift panel. Other values change
	 * nothing.
	 */
	private void switchPanel(int switchTo) {
		if (switchTo == 0) {
			setInputBarVisible(true);
			bottomBar3.setVisibility(View.GONE);
			// The chat list is shown only while the current target is "0".
			if ("0".equals(currentRoomName)) {
				chatPanel.setVisibility(View.VISIBLE);
			}
		} else if (switchTo == 1) {
			setInputBarVisible(true);
			bottomBar3.setVisibility(View.VISIBLE);
			emotionPanel.setVisibility(View.VISIBLE);
			giftLayout.setVisibility(View.GONE);
		} else if (switchTo == 2) {
			setEmotionVisible(false);
			setInputBarVisible(false);
			bottomBar3.setVisibility(View.VISIBLE);
			emotionPanel.setVisibility(View.GONE);
			giftLayout.setVisibility(View.VISIBLE);
			// 默认选中分页
			selectTab(0);
		}
	}

	/**
	 * An empty input only shows a toast and sends nothing. An invisible user (is_invisible > 0)
	 * may not send chat type "0".
	 */
	final void sendChatMessage() {
		String text = chatInput.getText().toString();
		int uid = BelneLioApplication.getInstance().getLoginUser().getUid();
		if ("".equals(text)) {
			CommonUtils.showToast(getApplicationContext(), getString(R.string.null_message_tips));
		} else {
			// Disabled so the same message is not sent twice while it is being handled. The
			// invisible-user branch turns it back on itself.
			actionButton.setEnabled(false);
			// Room, target and type are copied before the request so the callback sees the values
			// used for this send.
			final String roomId = this.roomId;
			final String toUserId = currentRoomName;
			final String chatTypeValue = chatType;
			if (findUserById((long) uid) != null && findUserById((long) uid).getIs_invisible() > 0
					&& chatTypeValue.equals("0")) {
				actionButton.setEnabled(true);
				CommonUtils.showToast(this, getString(R.string.secret_cannot_open_chat));
			} else {
				HashMap<String, String> params = getCommonParams();
				params.put("issecret", chatTypeValue);
				params.put("roomid", roomId);
				params.put("msg", text);
				params.put("to", toUserId);
				HttpRequests.postWithCommonParams(CommonUtils.buildUrl(this, AppUrls.SEND_CHAT_URL),
						new com.a.a.a.j(params), new ChatSendCallback(this, ChatResponse.class, chatTypeValue));
			}
		}
	}

	/**
	 * 用户分享后请求领取钻石
	 *
	 * @param share_type 分享类型
	 */
	private void shareDiamondReward(String share_type) {
		final HashMap<String, String> params = getCommonParams();
		if (BelneLioApplication.getInstance().getLoginUser() != null) {
			params.put("uid", String.valueOf(BelneLioApplication.getInstance().getLoginUser().getUid()));
			params.put("share_type", share_type);
			params.put("room_id", poster.getRoomid());
			HttpRequests.postWithCommonParams(
					CommonUtils.buildUrl(getApplicationContext(), "/wap/belnelio_share/get_diamond"),
					new com.a.a.a.j(params), null);
			loadUserBag();
		}
	}

	/**
	 * BelneLioService picks the command from the "value_extra" string. Each helper here sends one
	 * such command.
	 */
	private void requestPlay() {
		final Intent playIntent = new Intent(this, BelneLioService.class);
		playIntent.putExtra("value_extra", "play_extra");
		startService(playIntent);
	}

	final void notifyOffline() {
		final Intent stopIntent = new Intent(this, BelneLioService.class);
		stopIntent.putExtra("value_extra", "offline_extra");
		startService(stopIntent);
	}

	private void changeUser(String uid) {
		final Intent changeIntent = new Intent(this, BelneLioService.class);
		changeIntent.putExtra("value_extra", "change_extra");
		changeIntent.putExtra("uid_extra", uid);
		startService(changeIntent);
	}

	final void startLoadingAnim() {
		loadingIcon.setVisibility(View.VISIBLE);

		// Runs only when the animation is not running. The stop before start restarts it from the
		// first frame.
		if (!frameAnimation.isRunning()) {
			// 重新启动动画
			frameAnimation.stop();
			frameAnimation.start();
		}
	}

	/** 开始播放 */
	private void startPlayService(boolean forceRestartAudio, boolean stopAudio) {
		final Intent startIntent = new Intent(this, BelneLioService.class);
		startIntent.putExtra("value_extra", "start_extra");
		startIntent.putExtra("state_extra", forceRestartAudio);
		final Bundle b = new Bundle();
		final Poster poster = this.poster;
		PosterPlayInfo ps = new PosterPlayInfo();
		ps.faceUrl = poster.getFace_url();
		ps.micNow = poster.getMic_now();
		ps.nickname = CommonUtils.formatNickname(poster.getM_nickname());
		ps.roomId = poster.getRoomid();
		ps.rtmpToken = poster.getRtmp_token();
		ps.rtmpUrl = poster.getRtmp_url();
		ps.type = poster.getType();
		ps.time = poster.getTime();
		ps.rtmpUrls = poster.getRtmp_urls();
		ps.stopAudio = stopAudio;
		b.putSerializable("poster_extra", ps);
		if (animPaused) {
			b.putSerializable("play_type_extra", PlayType.VIDEO);
		} else {
			b.putSerializable("play_type_extra", PlayType.VOICE);
		}
		startIntent.putExtras(b);
		startService(startIntent);
	}

	/** 切换播放模式 */
	private void sendPlayMode(boolean mode) {
		final Intent modeIntent = new Intent(this, BelneLioService.class);
		modeIntent.putExtra("value_extra", "mode_extra");
		modeIntent.putExtra("mode_value_extra", mode);
		startService(modeIntent);
	}

	/** 删除输入框中 end 之前的表情名称，不是表情时只删一个字符 */
	private void deleteInputEmotion(String emotion, int end) {
		ArrayList<String[]> groups = new ArrayList<String[]>();
		groups.add(getStringArrayRes(R.array.chat_face_index));
		groups.add(getStringArrayRes(R.array.face_tusiji_index));
		groups.add(getStringArrayRes(R.array.face_jinguanzh_index));
		groups.add(getStringArrayRes(R.array.face_ali_index));
		groups.add(getStringArrayRes(R.array.face_xiaoyaoji_index));
		for (int i = 0; i < groups.size(); i++) {
			String[] names = groups.get(i);
			for (String name : names) {
				if (name.equals(emotion)) {
					chatInput.getText().delete(end - emotion.length(), end);
					return;
				}
			}
		}
		chatInput.getText().delete(end - 1, end);
	}

	/**
	 * Splits the current emotion set into pages of at most 20 icons, each followed by a delete
	 * entry. For example, 45 names give pages of 20, 20 and 5 icons, or 21, 21 and 6 entries. An
	 * empty set gives no pages. The prefix must be one of the five names known to getEmotionNames,
	 * which returns null for any other.
	 */
	private ArrayList<ArrayList<HashMap<String, Object>>> buildEmotionPages(String prefix, String[] ss) {
		currentEmotionNames = getEmotionNames(prefix);
		ArrayList<ArrayList<HashMap<String, Object>>> data = new ArrayList<ArrayList<HashMap<String, Object>>>();
		int startIndex = 0;
		if (prefix.equals("face")) {
			int endIndex = 0;
			int total = currentEmotionNames.length;
			while (startIndex < total) {
				ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
				endIndex = startIndex + 20 > total ? total : startIndex + 20;
				for (int i = startIndex; i < endIndex; i++) {
					HashMap<String, Object> icon = new HashMap<String, Object>();
					// Icon drawables are named by 1-based position, so the first name maps to
					// face1.
					int id = getDrawableIdByName(prefix + String.valueOf(i + 1));
					icon.put("emotion_face", id);
					arrayList.add(icon);
				}
				HashMap<String, Object> icon = new HashMap<String, Object>();
				icon.put("emotion_face", R.drawable.delete);
				arrayList.add(icon);
				data.add(arrayList);
				startIndex = endIndex;
			}
		} else {
			int endIndex = 0;
			int total = currentEmotionNames.length;
			while (startIndex < total) {
				ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
				endIndex = startIndex + 20 > total ? total : startIndex + 20;
				for (int i = startIndex; i < endIndex; i++) {
					HashMap<String, Object> icon = new HashMap<String, Object>();
					// Other sets store the name itself and index ss by position, so ss must be at
					// least as long as currentEmotionNames.
					icon.put("emotion_face", ss[i]);
					arrayList.add(icon);
				}
				HashMap<String, Object> icon = new HashMap<String, Object>();
				icon.put("emotion_face", "delete");
				arrayList.add(icon);
				data.add(arrayList);
				startIndex = endIndex;
			}
		}
		return data;
	}

	/** 获取表情对应的名称 */
	private String[] getEmotionNames(String prefix) {
		String[] ss;
		if (prefix.equals("face")) {
			ss = getStringArrayRes(R.array.chat_face_index);
		} else if (prefix.equals("tusiji")) {
			ss = getStringArrayRes(R.array.face_tusiji_index);
			currentEmotionNames = ss;
		} else if (prefix.equals("jinguanzh")) {
			ss = getStringArrayRes(R.array.face_jinguanzh_index);
			currentEmotionNames = ss;
		} else if (prefix.equals("ali")) {
			ss = getStringArrayRes(R.array.face_ali_index);
			currentEmotionNames = ss;
		} else if (prefix.equals("xiaoyaoji")) {
			ss = getStringArrayRes(R.array.face_xiaoyaoji_index);
			currentEmotionNames = ss;
		} else {
			ss = null;
		}
		return ss;
	}

	/** 创建用于聊天文字显示的表情 */
	public final SpannableString buildSpannableText(String str) {
		SpannableString spannableString = new SpannableString(str);
		Drawable emotionDrawable;
		ImageSpan imageSpan;
		int start = 0;
		int end = 0;
		while ((start = str.indexOf("[", end)) >= 0
				&& (end = str.indexOf("]", start + 1)) >= 0) {
			String match = str.substring(start, end + "]".length());
			emotionDrawable = findEmotionDrawable(match);
			if (emotionDrawable != null) {
				// Shrinks each side by 5 px, so a 40x40 drawable is drawn 35x35.
				emotionDrawable.setBounds(0, 0, emotionDrawable.getIntrinsicWidth() - 5,
						emotionDrawable.getIntrinsicHeight() - 5);
				imageSpan = new ImageSpan(emotionDrawable, ImageSpan.ALIGN_BOTTOM);
				// 跨字符替换
				spannableString.setSpan(imageSpan, start, end + "]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

	/**
	 * Only the chat_face_index set is searched. Item i maps to drawable face(i+1), and no match
	 * returns null.
	 */
	private Drawable findEmotionDrawable(String str) {
		ArrayAdapter<CharSequence> mArrayAdapter = ArrayAdapter
				.createFromResource(this, R.array.chat_face_index,
						android.R.layout.simple_spinner_item);
		for (int i = 0; i < mArrayAdapter.getCount(); i++) {
			CharSequence chars = mArrayAdapter.getItem(i);
			if (str.equals(chars.toString())) {
				int mID = getDrawableIdByName("face" + (i + 1));
				Drawable emotionDrawable = getDrawableRes(mID);
				return emotionDrawable;
			}
		}
		return null;
	}

	/**
	 * 用于给昵称增加等级图标
	 *
	 * @param str
	 *            要追加图标的字符串
	 * @param headIcon
	 *            图标名称前缀
	 * @param index
	 *            等级
	 * @return 带图标的字符串
	 */
	public final SpannableString appendEmotionSpan(SpannableString str,
												   String headIcon, int index) {
		if (headIcon.equals("emcee_grade_")) {
			index = CommonUtils.toEmceeGradeIndex(index);
		}
		int userId = getDrawableIdByName(headIcon + (index + 1));
		Drawable emotionDrawable = getDrawableRes(userId);
		// 设置图片显示大小
		emotionDrawable.setBounds(0, 0, (int) (emotionDrawable.getIntrinsicWidth() * 0.8),
				(int) (emotionDrawable.getIntrinsicHeight() * 0.8));
		ImageSpan imageSpan = new ImageSpan(emotionDrawable, ImageSpan.ALIGN_BASELINE);
		str.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return str;
	}

	/**
	 * 创建用于聊天用户昵称显示的表情icon对象
	 *
	 * @param headIcon
	 *            表情名称
	 * @param index
	 *            图标在列表中的位置
	 * @return CenteredImageSpan
	 */
	public final CenteredImageSpan createEmotionIcon(String headIcon, int index) {
		CenteredImageSpan imageSpan = null;
		Drawable emotionDrawable = null;
		if (headIcon.equals("emcee_grade_")) {
			index = CommonUtils.toEmceeGradeIndex(0);
		}
		if (headIcon.equals("news")) {
			int news = getDrawableIdByName(headIcon);
			emotionDrawable = getDrawableRes(news);
		} else if (headIcon.equals("emcee_head")) {
			emotionDrawable = getDrawableRes(R.drawable.poster);
		} else if (headIcon.equals("wallet_")) {
			if (index > 0 && index <= 5) {
				int wallet = getDrawableIdByName("wallet_" + index);
				emotionDrawable = getDrawableRes(wallet);
			} else {
				return imageSpan;
			}
		} else if (headIcon.equals("emcee_grade_")) {
			int userId = getDrawableIdByName(headIcon + (index + 1));
			emotionDrawable = getDrawableRes(userId);
		} else if (headIcon.equals("vip")) {
			if (index == 1 || index == 2) {
				emotionDrawable = getDrawableRes(R.drawable.common_level_vip);
			} else if (index == 3 || index == 4) {
				emotionDrawable = getDrawableRes(R.drawable.high_level_vip);
			} else if (index > 5 && index <= 12) {
				// Vip 6..12 map to noble_1..noble_7.
				int vip = getDrawableIdByName("noble_" + (index - 5));
				emotionDrawable = getDrawableRes(vip);
			}
		} else if (headIcon.equals("user_grade_")) {
			int userId = getDrawableIdByName(headIcon + (index + 1));
			emotionDrawable = getDrawableRes(userId);
		} else if (headIcon.equals("secret_person")) {
			emotionDrawable = getDrawableRes(R.drawable.mystery_man_name);
		} else {
			int userId = getDrawableIdByName(headIcon + (index + 1));
			emotionDrawable = getDrawableRes(userId);
		}
		if (emotionDrawable != null) {
			// 设置图片显示大小
			emotionDrawable.setBounds(0, 0, emotionDrawable.getIntrinsicWidth(),
					emotionDrawable.getIntrinsicHeight());
			imageSpan = new CenteredImageSpan(emotionDrawable);
		}

		return imageSpan;
	}

	/**
	 * Sizes the stage once, on the first pre-draw. gridHeight and layoutWidth must already hold
	 * their final values by then. Returning true lets the frame draw.
	 */
	@Override
	public boolean onPreDraw() {
		if (!layoutDone) {
			layoutDone = !layoutDone;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) moveImageView.getLayoutParams();
			lp.height = gridHeight;
			lp.width = layoutWidth;
			if (!animPaused) {
				moveImageView.setLayoutParams(lp);
				moveImageView.setDisplaySize(layoutWidth, gridHeight);
				moveImageView.setUrls(imageUrls);
			} else {
				// In video mode the LayoutParams object taken from moveImageView is given to
				// videoView.
				videoView.setLayoutParams(lp);
			}
			RelativeLayout.LayoutParams clp = (RelativeLayout.LayoutParams) emceeContentLayout
					.getLayoutParams();
			clp.height = gridHeight;
			clp.width = layoutWidth;
			emceeContentLayout.setLayoutParams(clp);
		}
		return true;
	}

	/**
	 * Closes the keyboard and bottom panels, shows the bottom bar and clears both input-state
	 * flags.
	 */
	@Override
	public final void onAction() {
		CommonUtils.setSoftInputVisible(false, this, chatInput);
		setEmotionVisible(true);
		setInputBarVisible(false);
		giftLayout.setVisibility(View.GONE);
		bottomBar3.setVisibility(View.GONE);
		expressionButton.setImageResource(R.drawable.expression_selector);
		bottomBar.setVisibility(View.VISIBLE);
		keyboardShown = false;
		emojiShown = false;
		contentLayout.setVisibility(View.VISIBLE);
	}

	final void loadUserCoins() {
		HashMap<String, String> params = getCommonParams();
		HttpRequests.postWithCommonParams(CommonUtils.buildUrl(this, AppUrls.USER_COIN_URL),
				new com.a.a.a.j(params), new CoinQueryCallback(this,
						UserCoinResponse.class));
	}

	/**
	 * Stores the last clicked item so later handling can use it.
	 */
	final void rememberClickTarget(int pos, AdapterView<?> parent, View view, int id) {
		clickPosition = pos;
		clickParent = parent;
		clickView = view;
		clickId = id;
	}
}
