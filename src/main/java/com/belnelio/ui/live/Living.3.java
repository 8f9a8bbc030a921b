package com.belnelio.ui.live;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c.a.b.d_2;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechUser;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.ChatMessageAdapter;
import com.belnelio.adapter.ContentPagerAdapter;
import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.tcp.receive.LoginObserver;
import com.belnelio.net.tcp.ConnectListener;
import com.belnelio.service.BelneLioService;
import com.belnelio.service.PlayStateListener;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.MoveImageView;
import com.belnelio.view.OnActionListener;
import com.belnelio.view.ScrollViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Live room screen. It binds the video view, chat tabs, gift, card, emotion, share and VIP panels.
 * It also receives clicks, pre-draw callbacks, speech results, connection events, play-state
 * changes and touch actions from KXRelativeLayout.
 */
public class Living extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener, RecognizerDialogListener, ConnectListener, PlayStateListener, OnActionListener {
	private ImageView backImage;
	private ImageView closeImage;
	LayoutMode appSession;
	int tabIndex;
	MoveImageView moveImageView = null;
	public static String packageName = null;
	private int screenHeight;/*窗口高度*/
	private int layoutWidth;/*窗口宽度*/
	RelativeLayout emceeBottomLayout;
	private TextView countdownText;
	private TextView emceeNameText;/*主播名字*/
	TextView nameText2;
	private ImageView emceeIconView;/*主播头像*/
	RelativeLayout bottomBar2;//上部分  包括主播名字收藏      的布局
	private KXRelativeLayout emceeContentLayout = null;
	private Button goToPayButton;
	ImageView loadingIcon;
	Button actionButton;
	private View namePanel;
	private View bottomBar3;
	private ImageView expressionButton;
	private ImageView sendGiftImage;
	private ImageView bottomSendGiftIcon;
	ImageView favoriteImage;
	TextView chatLabel;
	ImageView leftPanel;
	private TextView publicChatTab;//下面的‘公聊’
	private TextView privateChatTab;//下面的‘私聊’
	private TextView userListTab;//下面的‘用户列表’
	private TextView moreTab;//下面的‘更多...’
	private RelativeLayout publicChatTabLayout;
	private RelativeLayout privateChatTabLayout;
	private RelativeLayout userListTabLayout;
	private RelativeLayout moreTabLayout;
	View fansPanel;
	ListView audienceList;
	TextView fansRankText;//粉丝排行
	LinearLayout fansLayout;
	TextView fansLeftTab;//单元粉丝那里点的文字
	TextView fansMiddleText;//中间的时间
	TextView fansRightTab;//单元粉丝右边的文字
	TextView audienceText;//观众
	private LinearLayout fansRightLayout;
	private LinearLayout fansLeftLayout;
	EditText chatInput;
	ListView fansList;
	View bottomBar;
	ListView publicChatList;
	ListView privateChatList;
	ViewPager contentPager;
	private View morePanelView;
	private View giftLayout;//送礼物的那个v
	private View emotionPanel;
	ViewPager emotionPager;
	private MyPagerEmotionAdapter emotionAdapter;
	int emotionPageIndex = 0;
	private TextView lotteryText;
	GridView cardInfoGrid;
	GridView fightCardGrid;
	private TextView buyCommonText;
	private TextView buyHighText;
	private TextView vipDetailText;
	AudioManager audioManager;
	int deviceType;
	private long enterTime = 0;
	private long lastClickTime = 0;
	private AnimationDrawable frameAnimation;
	private ImageView sendGiftBottomImage;
	private TextView tab2Text;
	private TextView jinguanzhFaceText;
	private TextView aliFaceText;
	private TextView tab5Text;
	private TextView commonFaceText;
	private TextView propTab;//道具
	private TextView luxuryTab;//豪华
	private TextView classicTab;//经典
	private TextView storeTab;//仓库
	private ImageView giftCloseImage;
	private RelativeLayout panel0;
	private RelativeLayout luxuryGiftLayout;
	private RelativeLayout classicGiftLayout;
	ViewPager giftPager0 = null;
	ViewPager giftPager1 = null;
	ViewPager classicGiftPager = null;
	LivingPoint facePoint;
	LivingPoint pointLeft;
	LivingPoint luxuryGiftPoint;
	LivingPoint classicGiftPoint;
	ViewPager cardPager = null;
	LivingPoint cardPoint;
	GridView storeGrid;
	private RelativeLayout cardLayout;
	private LinearLayout chatPanel;
	CheckBox chatCheckBox;
	private LinearLayout quiteSayLayout;
	private Random random;
	private String[] posterPhotoUrls;
	DisplayMetrics displayMetrics;
	private int randomIndex;
	int counter = 0;
	ImageView underlineImage;
	int underlineWidth;
	ImageView vipBadge;
	ImageView bannerImage;
	String[] lotteryModifiers;
	RelativeLayout sunContainer;
	RelativeLayout giftContainer;
	RelativeLayout explosionContainer;
	RelativeLayout downloadLayout;
	RelativeLayout downloadButton;
	ImageView downloadIcon;
	TextView downloadText;
	TextView downloadHint;
	TextView downloadProgressText;
	LinearLayout controlLayout;
	GridView recommendGrid;
	private ImageView closeDialogImage;
	TextView coinNumText;
	TextView chatTipText;
	private String speechAppParams;
	String messageBody = "";
	private RecognizerDialog speechDialog;// 语音对话框
	boolean roomReady = false;
	Handler handler5 = null;
	TextView viewerText;
	d_2 defaultBitmap;
	private LoginObserver loginObserver = null;
	LinearLayout chatPartLayout;
	private com.belrato.ffmpeg.View videoView = null;
	View giftParentView;
	KXRelativeLayout contentLayout;
	float dimAlpha = 0.0F;
	LinearLayout lotteryLayout;
	ChatMessageAdapter lineAdapter;
	ChatMessageAdapter msgAdapter;
	View cardPanelView;
	String chatType = "0";
	private RelativeLayout noVideoAudioLayout = null;
	private ImageView noVideoAudioPicImage = null;
	private ImageView noVideoAudioTextImage = null;
	private com.umeng.socialize.controller.UMSocialService shareController;
	private int[] shareImageIds;
	TextView giftNumText;
	private ImageView arrowImage;
	TextView nameText;
	private TextView nameTextAlt;
	private TextView countText;
	RelativeLayout giftContentLayout;
	GiftEffect giftEffect;
	private ArrayList<ArrayList<HashMap<String, Object>>> emotionData;
	ScrollView morePanelScroll;
	private ImageView shareWeixinImage;
	private ImageView shareWeixinFriendsImage;
	private ImageView shareSinaWeiboImage;
	private ImageView shareTencentWeiboImage;
	private ImageView shareQqImage;
	private ImageView shareQqZoneImage;
	LinearLayout cardContentLayout;
	View userInfoCardView;
	View cardInfoView;
	View storeCardView;
	View fightCardView;
	View introduceCardView;
	private ImageView userInfoTab;
	private ImageView cardInfoTab;
	private ImageView storeTab2;
	private ImageView fightTab;
	private ImageView introduceTab;
	ImageView cardHeadImage;
	TextView cardSunNumText;
	ProgressBar expBar;
	TextView cardGongliNumText;
	TextView cardGradeText;
	TextView cardUpDownText;
	ImageView cardLevelUpDownImage;
	TextView cardUpDownNumText;
	LinearLayout morePanelContent;
	View sharePopupView;
	View vipNoblePopupView;
	TextView nobleNoneText;
	private TextView nobleDetailText;
	private TextView buyNobleText;
	private TextView subtitleText;
	private ImageView fightButtonImage;
	private ImageView fightEnlistImage;
	private ImageView fightStrongImage;
	private TextView introduceText;
	private ImageView moreShareImage;
	private ImageView moreCardImage;
	private ImageView vipNobleImage;
	private ImageView moreRechargeImage;
	ProgressBar powerBar;
	TextView cardPowerNumText;
	TextView fightSumText;
	TextView fightTeamText;
	ImageView cardLineImage;
	TextView cardInfoText;
	d_2 cardBagHeadBitmap;
	TextView sendToWhomCardText;
	CheckBox storeSelectNameCheckBox;
	TextView storeCapacityText;
	private LinearLayout chatPartBottomLayout;
	NotificationManager notificationManager;

	/**
	 * Builds the whole room UI in one pass. Views from the activity layout are bound first;
	 * detached panels are inflated and bound next. Then pagers and adapters are wired, speech is
	 * set up, the intent is parsed, and the face/gift tabs and sounds are initialised last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("enter live room");
		MobclickAgent.onError(this);
		EventTracker.reportEnterLiving(this);
		// Static, so every instance shares one value, rewritten on each onCreate.
		packageName = getPackageName();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		enabled = true;
		// Keeps the screen from sleeping for as long as this window is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must come before every findViewById call below. Until the layout is set, they find
		// nothing.
		setContentView(R.layout.living);


		posterPhotoUrls = getResources().getStringArray(
				R.array.poster_photo_url);
		lotteryModifiers = getResources().getStringArray(
				R.array.lottery_modifier);
		random = new Random();
		// random.nextInt needs a positive bound, so shareImageIds must hold at least two entries
		// by this point; with n entries the index falls in 0..n-2.
		randomIndex = random.nextInt(shareImageIds.length - 1);
		shareController = com.umeng.socialize.controller.UMServiceFactory
				.getUMSocialService("com.umeng.share");
		// The share text and one image are set once per room entry. The image is picked at random
		// from shareImageIds.
		shareController.setShareContent(getString(R.string.share_content));
		shareController.setShareMedia(new UMImage(this, shareImageIds[randomIndex]));
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// dimAlpha holds the display density scale, e.g. 3.0 on a 480 dpi screen (480 / 160).
		dimAlpha = displayMetrics.density;
		layoutWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		loginObserver = new LoginObserver();
		Intent intent = getIntent();
		messageBody = getString(R.string.msg_body);
		deviceType = CommonUtils.getSavedServerIndex(this);
		backImage = (ImageView) findViewById(R.id.top_back);
		backImage.setOnClickListener(this);
		goToPayButton = (Button) findViewById(R.id.go_to_pay_btn);
		goToPayButton.setOnClickListener(this);
		countdownText = (TextView) findViewById(R.id.posterid_textview);
		bottomBar2 = (RelativeLayout) findViewById(R.id.title_top_layout);
		loadingIcon = (ImageView) findViewById(R.id.play_stop);
		// The cast only holds if the background of play_stop is a frame animation drawable. Any
		// other background throws ClassCastException here.
		frameAnimation = (AnimationDrawable) loadingIcon.getBackground();
		emceeNameText = (TextView) findViewById(R.id.emcee_name);
		// A 1 px shadow with no offset, in #333333, outlines the name text.
		emceeNameText.getPaint().setShadowLayer(1.0f,0.0f,0.0f,Color.rgb(51,51,51));
		emceeNameText.setOnClickListener(this);
		emceeIconView = (ImageView) findViewById(R.id.emcee_icon_img);
		emceeContentLayout = (KXRelativeLayout) findViewById(R.id.emcee_content);
		emceeContentLayout.setCallBack(this);
		giftContentLayout = (RelativeLayout) findViewById(R.id.gift_content_rl);
		// Message 300 is queued to fire 500 ms from now. The views it may touch are bound later in
		// this same method, before the main thread can take the message.
		uiHandler.sendEmptyMessageDelayed(300, 500);
		giftContainer = (RelativeLayout) findViewById(R.id.event_out_layout);
		explosionContainer = (RelativeLayout) findViewById(R.id.firework_layout);
		sunContainer = (RelativeLayout) findViewById(R.id.sun_layout);
		contentLayout = (KXRelativeLayout) findViewById(R.id.layout_content);
		contentLayout.setCallBack(this);
		chatPartLayout = (LinearLayout) findViewById(R.id.chat_part_layout);
		moveImageView = (MoveImageView) findViewById(R.id.dynamic_imageview);
		moveImageView.setOnClickListener(this);
		videoView = (com.belrato.ffmpeg.View) findViewById(R.id.video_view);
		videoView.setOnClickListener(this);
		actionButton = (Button) findViewById(R.id.btn_send_msg);
		actionButton.setOnClickListener(this);
		bottomBar3 = findViewById(R.id.face_gift);
		bottomBar3.setOnTouchListener(new FaceGiftTouchListener(this));
		giftParentView = findViewById(R.id.content_parent_gift);
		bottomBar = findViewById(R.id.content_parent_chat);
		coinNumText = (TextView) findViewById(R.id.coin_num);
		expressionButton = (ImageView) findViewById(R.id.img_face);
		expressionButton.setOnClickListener(this);
		sendGiftImage = (ImageView) findViewById(R.id.send_gift);
		sendGiftImage.setOnClickListener(this);
		sendGiftBottomImage = (ImageView) findViewById(R.id.send_gift_bottom);
		sendGiftBottomImage.setOnClickListener(this);
		chatInput = (EditText) findViewById(R.id.msg_body);
		chatInput.setOnEditorActionListener(new ChatEditorActionListener(this));
		chatInput.setOnFocusChangeListener(new ChatFocusChangeListener(this));
		chatInput.setOnClickListener(this);
		// 实例化公聊 私聊 用户列表 更多...
		contentPager = (ViewPager) findViewById(R.id.content_viewpager);
		publicChatTab = (TextView) findViewById(R.id.public_chat_textview);
		privateChatTab = (TextView) findViewById(R.id.private_chat_textview);
		userListTab = (TextView) findViewById(R.id.user_list_textview);
		moreTab = (TextView) findViewById(R.id.more_tab_textview);
		publicChatTabLayout = (RelativeLayout) findViewById(R.id.public_chat_layout);
		privateChatTabLayout = (RelativeLayout) findViewById(R.id.private_chat_layout);
		userListTabLayout = (RelativeLayout) findViewById(R.id.user_list_layout);
		moreTabLayout = (RelativeLayout) findViewById(R.id.more_tab_layout);
		// 各tab的tab的监听事件
		publicChatTabLayout.setOnClickListener(new ChatTabClickListener(this, 0));
		privateChatTabLayout.setOnClickListener(new ChatTabClickListener(this, 1));
		userListTabLayout.setOnClickListener(new ChatTabClickListener(this, 2));
		moreTabLayout.setOnClickListener(new ChatTabClickListener(this, 3));
		underlineImage = (ImageView) findViewById(R.id.underline_imageview);
		// The drawable is decoded only to read its pixel width, which feeds the offset below.
		underlineWidth = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.underline).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Offset that centres the underline bitmap under the first of four equal-width tabs. For
		// example, a 1080 px wide screen and a 120 px underline give (270 - 120) / 2 = 75 px. If
		// the underline is wider than a quarter of the screen, the offset goes negative and the
		// line starts left of the tab.
		counter = (screenW / 4 - underlineWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(counter, 0);
		underlineImage.setImageMatrix(matrix);
		// tabIndex is still 0, the public chat tab, unless it was set before this point.
		setUnderlinePosition(tabIndex);// 初始化游标位置
		// 设在下面那个公聊的View
		LayoutInflater ll = LayoutInflater.from(this);
		// Inflated with no parent, so the root layout_ attributes of these files are not applied.
		// These views are not in the window until the pager attaches them.
		publicChatList = (ListView) ll.inflate(R.layout.public_chat_listview,
				null);
		privateChatList = (ListView) ll.inflate(
				R.layout.private_chat_listview, null);
		fansPanel = ll.inflate(R.layout.userlist_my_audience, null);
		fansRankText = (TextView) fansPanel.findViewById(R.id.fansRank);//菜单那里的点的文字
		audienceText = (TextView) fansPanel.findViewById(R.id.audience);
		fansRankText.setOnClickListener(audienceTabClickListener);
		audienceText.setOnClickListener(audienceTabClickListener);
		fansLayout = (LinearLayout) fansPanel.findViewById(R.id.fansLinearLayout);
		//菜单栏的点的文字节点
		fansLeftTab = (TextView) fansPanel.findViewById(R.id.fanslefttv);
		fansMiddleText = (TextView) fansPanel.findViewById(R.id.fansmiddletv);
		fansRightTab = (TextView) fansPanel.findViewById(R.id.fansrighttv);
		//菜单栏的点的点击事件
		fansLeftLayout = (LinearLayout) fansPanel.findViewById(R.id.fansleftlinearlayout);
		fansRightLayout = (LinearLayout) fansPanel.findViewById(R.id.fansrightlinearlayout);
		fansLeftLayout.setOnClickListener(fansRangeClickListener);
		fansRightLayout.setOnClickListener(fansRangeClickListener);

		fansList = (ListView) fansPanel.findViewById(R.id.fansList);
		audienceList = (ListView) fansPanel.findViewById(R.id.audienceList);
		// The audience tab starts selected and the fans-rank tab unselected.
		fansRankText.setBackgroundColor(getColorRes(R.color.tab_audience_unselect_bk));
		fansRankText.setTextColor(getColorRes(R.color.tab_audience_unselect_text));
		audienceText.setBackgroundColor(getColorRes(R.color.tab_audience_select_bk));
		audienceText.setTextColor(getColorRes(R.color.white));
		// The audience list handles both taps and scrolling.
		audienceList.setOnItemClickListener(audienceItemClickListener);
		audienceList.setOnScrollListener(new AudienceScrollListener(this));
		morePanelView = ll.inflate(R.layout.more_parent, null);
		LayoutInflater popupLayoutInflater = LayoutInflater.from(this);
		morePanelContent = (LinearLayout) morePanelView.findViewById(R.id.more_parent_content);
		// The card panel, share popup and VIP/noble popup are inflated detached. Only the views
		// they contain are bound here, and nothing is shown until they are added somewhere.
		cardPanelView = popupLayoutInflater.inflate(R.layout.card_parent, null);
		sharePopupView = popupLayoutInflater.inflate(R.layout.share_popupwindow, null);
		vipNoblePopupView = popupLayoutInflater.inflate(R.layout.living_vip_noble, null);

		LayoutInflater cardLayoutInflate = LayoutInflater.from(this);
		cardContentLayout = (LinearLayout) cardPanelView.findViewById(R.id.card_parent_content);
		userInfoCardView = cardLayoutInflate.inflate(R.layout.card_userinfo, null);
		cardInfoView = cardLayoutInflate.inflate(R.layout.card_cardinfo, null);
		storeCardView = cardLayoutInflate.inflate(R.layout.card_store, null);
		fightCardView = cardLayoutInflate.inflate(R.layout.card_fight, null);
		introduceCardView = cardLayoutInflate.inflate(R.layout.card_introduce, null);
		cardHeadImage = (ImageView) userInfoCardView.findViewById(R.id.card_head_img);
		cardSunNumText = (TextView) userInfoCardView.findViewById(R.id.card_sun_num_tv);
		expBar = (ProgressBar) userInfoCardView.findViewById(R.id.gongli_progress);
		cardGongliNumText = (TextView) userInfoCardView.findViewById(R.id.card_gongli_num_tv);
		cardGradeText = (TextView) userInfoCardView.findViewById(R.id.card_grade_tv);
		cardUpDownText = (TextView) userInfoCardView.findViewById(R.id.card_up_down);
		cardLevelUpDownImage = (ImageView) userInfoCardView.findViewById(R.id.card_level_up_down_img);
		cardUpDownNumText = (TextView) userInfoCardView.findViewById(R.id.card_up_down_num_tv);
		powerBar = (ProgressBar) userInfoCardView.findViewById(R.id.power_progress);
		cardPowerNumText = (TextView) userInfoCardView.findViewById(R.id.card_power_num_tv);
		fightSumText = (TextView) userInfoCardView.findViewById(R.id.card_fight_sum_data);
		fightTeamText = (TextView) userInfoCardView.findViewById(R.id.card_fight_team);
		cardLineImage = (ImageView) userInfoCardView.findViewById(R.id.card_line);
		fightCardGrid = (GridView) userInfoCardView.findViewById(R.id.card_fightcard_grid);
		fightCardGrid.setOnItemClickListener(new FightCardItemClickListener(this));
		// 卡包-- 卡库
		cardInfoText = (TextView) cardInfoView.findViewById(R.id.card_cardinfo_tv);
		cardInfoGrid = (GridView) cardInfoView.findViewById(R.id.card_cardinfo_grid);
		cardInfoGrid.setOnItemClickListener(new CardInfoItemClickListener(this));
		cardBagHeadBitmap = CommonUtils.buildDisplayOptions(R.drawable.card_bag_head);

		// 卡包-- 应急仓库
		storeGrid = (GridView) storeCardView.findViewById(R.id.card_store_grid);
		storeGrid.setOnItemClickListener(storeItemClickListener);
		emceeBottomLayout = (RelativeLayout) storeCardView.findViewById(R.id.card_emcee_bottom);
		sendToWhomCardText = (TextView) storeCardView.findViewById(R.id.send_to_whom_tv);
		storeSelectNameCheckBox = (CheckBox) storeCardView.findViewById(R.id.store_select_name_checkbox);
		storeCapacityText = (TextView) storeCardView.findViewById(R.id.card_store_capacity);
		// 卡包-- 战斗

		fightButtonImage = (ImageView) fightCardView.findViewById(R.id.card_fight_fight_img);
		fightButtonImage.setOnClickListener(new FightClickListener(this));
		fightEnlistImage = (ImageView) fightCardView.findViewById(R.id.card_fight_enlist_img);
		fightEnlistImage.setOnClickListener(new EnlistClickListener(this));
		fightStrongImage = (ImageView) fightCardView.findViewById(R.id.card_fight_strong_img);
		fightStrongImage.setOnClickListener(new StrengthenClickListener(this));
		// 卡包-- 玩法介绍
		introduceText = (TextView) introduceCardView.findViewById(R.id.card_introduce_text);
		// Card rules text: the title followed by the tips on one line.
		String cardTips = getString(R.string.title_card_tips);
		// Six spaces separate the title from the tips text in one string.
		cardTips += "      " + getString(R.string.card_tips);
		introduceText.setText(cardTips);
		// 卡片的tab
		userInfoTab = (ImageView) cardPanelView.findViewById(R.id.card_userinfo_img);
		userInfoTab.setOnClickListener(new UserInfoTabClickListener(this));
		cardInfoTab = (ImageView) cardPanelView.findViewById(R.id.card_cardinfo_img);
		cardInfoTab.setOnClickListener(new CardInfoTabClickListener(this));
		storeTab2 = (ImageView) cardPanelView.findViewById(R.id.card_store_img);
		storeTab2.setOnClickListener(new StoreTabClickListener(this));
		fightTab = (ImageView) cardPanelView.findViewById(R.id.card_fight_img);
		fightTab.setOnClickListener(new FightTabClickListener(this));
		introduceTab = (ImageView) cardPanelView.findViewById(R.id.card_introduce_img);
		introduceTab.setOnClickListener(new IntroduceTabClickListener(this));
		// The card panel holds a single child at a time. Clearing it first keeps cardInfoView as
		// its only content when it opens.
		cardContentLayout.removeAllViews();
		cardContentLayout.addView(cardInfoView);
		selectTab2(2);
		loadFarmInfo();
		// 特权和贵族
		viewerText = (TextView) vipNoblePopupView.findViewById(R.id.vip_type_text);
		vipDetailText = (TextView) vipNoblePopupView.findViewById(R.id.vip_detail);
		buyCommonText = (TextView) vipNoblePopupView.findViewById(R.id.buy_common_textview);
		buyHighText = (TextView) vipNoblePopupView.findViewById(R.id.buy_high_textview);
		nobleNoneText = (TextView) vipNoblePopupView.findViewById(R.id.noble_type_text);
		nobleDetailText = (TextView) vipNoblePopupView.findViewById(R.id.noble_detail);
		buyNobleText = (TextView) vipNoblePopupView.findViewById(R.id.buy_noble_textview);
		vipBadge = (ImageView) vipNoblePopupView.findViewById(R.id.vip_type_img);
		bannerImage = (ImageView) vipNoblePopupView.findViewById(R.id.noble_type_img);
		subtitleText = (TextView) vipNoblePopupView.findViewById(R.id.vip_tips_textview);
		vipDetailText.setOnClickListener(vipDetailClickListener);
		nobleDetailText.setOnClickListener(nobleDetailClickListener);
		buyNobleText.setOnClickListener(buyNobleClickListener);
		buyCommonText.setOnClickListener(buyVipClickListener);
		buyHighText.setOnClickListener(buyVipClickListener);
		// The VIP subtitle is set only when a registered user exists. Otherwise it keeps its
		// layout visibility.
		Register user = BelneLioApplication.getInstance().getRegister();
		if (user != null && !user.equals("")) {
			// A result of 0 from all three VIP values means no VIP, and the subtitle is hidden.
			// Any other value shows the status text built from the user.
			int vipType = CommonUtils.firstNonZero(user.getVip1(),user.getVip2(),user.getVip3());
			if (vipType == 0) {
				subtitleText.setVisibility(View.GONE);
			} else {
				String vipstatus = CommonUtils.buildVipStatusText(user,this);
				subtitleText.setText(vipstatus);
				subtitleText.setVisibility(View.VISIBLE);
			}
		}
		// 分享
		shareWeixinImage = (ImageView) sharePopupView.findViewById(R.id.share_weixin);
		shareWeixinFriendsImage = (ImageView) sharePopupView.findViewById(R.id.share_weixinfriends);
		shareSinaWeiboImage = (ImageView) sharePopupView.findViewById(R.id.share_sinaweibo);
		shareTencentWeiboImage = (ImageView) sharePopupView.findViewById(R.id.share_tencentweibo);
		shareQqImage = (ImageView) sharePopupView.findViewById(R.id.share_qq);
		shareQqZoneImage = (ImageView) sharePopupView.findViewById(R.id.share_qqzone);
		shareWeixinImage.setOnClickListener(this);
		shareWeixinFriendsImage.setOnClickListener(this);
		shareSinaWeiboImage.setOnClickListener(this);
		shareTencentWeiboImage.setOnClickListener(this);
		shareQqImage.setOnClickListener(this);
		shareQqZoneImage.setOnClickListener(this);
		// 更多的图片
		moreShareImage = (ImageView) morePanelView.findViewById(R.id.more_share);
		//添加更多的菜单选择点击事件

		moreCardImage = (ImageView) morePanelView.findViewById(R.id.more_card);
		vipNobleImage = (ImageView) morePanelView.findViewById(R.id.vip_noble);
		moreRechargeImage = (ImageView) morePanelView.findViewById(R.id.more_recharge);
		morePanelScroll = (ScrollView) morePanelView.findViewById(R.id.more_scrollview);
		moreShareImage.setOnClickListener(new MoreShareClickListener(this));
		moreCardImage.setOnClickListener(new MoreCardClickListener(this));
		vipNobleImage.setOnClickListener(new VipNobleClickListener(this));
		moreRechargeImage.setOnClickListener(new MoreRechargeClickListener(this));

		// 底部内容list的滑动
		ArrayList<View> viewList = new ArrayList<View>();
		viewList.add(publicChatList);
		viewList.add(privateChatList);
		viewList.add(fansPanel);
		viewList.add(morePanelView);
		contentPager.setAdapter(new ContentPagerAdapter(viewList));
		// The second argument is passed as a byte 0.
		contentPager.setOnPageChangeListener(new ContentPageChangeListener(this, (byte) 0));
		luxuryGiftPoint = (LivingPoint) findViewById(R.id.daoju_gift_point);
		classicGiftPoint = (LivingPoint) findViewById(R.id.haohua_gift_point);
		pointLeft = (LivingPoint) findViewById(R.id.jingdian_gift_point);
		//送礼界面
		giftPager0 = (ScrollViewPager) findViewById(R.id.daoju_gift_viewpager);
		// Each pager starts on its first page, and its LivingPoint indicator is driven by the
		// page-change listener set next.
		giftPager0.setCurrentItem(0);
		giftPager0.setOnPageChangeListener(new PropGiftPageChangeListener(this));
		giftPager1 = (ScrollViewPager) findViewById(R.id.haohua_gift_viewpager);
		giftPager1.setCurrentItem(0);
		giftPager1.setOnPageChangeListener(new LuxuryGiftPageChangeListener(this));
		classicGiftPager = (ScrollViewPager) findViewById(R.id.jingdian_gift_viewpager);
		classicGiftPager.setCurrentItem(0);
		classicGiftPager.setOnPageChangeListener(new ClassicGiftPageChangeListener(this));
		// 卡包
		cardPoint = (LivingPoint) findViewById(R.id.card_point);
		cardPager = (ScrollViewPager) findViewById(R.id.card_viewpager);
		cardPager.setCurrentItem(0);
		cardPager.setOnPageChangeListener(new CardPageChangeListener(this));

		// 公聊的adapter
		lineAdapter = new ChatMessageAdapter(this, chatAdapterData);
		publicChatList.setAdapter(lineAdapter);
		// ALWAYS_SCROLL keeps the newest message in view as rows are added, even when the user has
		// scrolled up.
		publicChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		publicChatList.setDivider(null);
		lineAdapter.notifyDataSetChanged();
		publicChatList.setOnTouchListener(new PublicChatTouchListener(this));
		// 私聊的adapter
		msgAdapter = new ChatMessageAdapter(this, chatAdapterData);
		privateChatList.setAdapter(msgAdapter);
		privateChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		privateChatList.setDivider(null);
		msgAdapter.notifyDataSetChanged();
		facePoint = (LivingPoint) findViewById(R.id.face_point);
		// The emotion pager indicator shows two dots.
		facePoint.setPointCount(2);
		emotionPanel = findViewById(R.id.face_layout);
		giftLayout = findViewById(R.id.gift_layout);
		emotionPager = (ViewPager) findViewById(R.id.viewpager_emotion);
		emotionPager.setOnTouchListener(new EmotionPagerTouchListener(this));

		emotionPager.setCurrentItem(0);
		emotionPager.setOnPageChangeListener(new EmotionPageChangeListener(this));// 添加监听事件
		// The service's listener is set through a static call, so the service reports play state
		// to this instance.
		BelneLioService.setListener(this);
		closeImage = (ImageView) findViewById(R.id.top_close);
		favoriteImage = (ImageView) findViewById(R.id.favoritelayout);
		chatLabel = (TextView) findViewById(R.id.diamond_number_textView);
		leftPanel = (ImageView) findViewById(R.id.pattern_change_img);
		closeImage.setOnClickListener(this);
		favoriteImage.setOnClickListener(this);
		chatLabel.setOnClickListener(this);
		leftPanel.setOnClickListener(this);
		appSession = BelneLioApplication.getInstance().getLiveMode();
		noVideoAudioLayout = (RelativeLayout) findViewById(R.id.no_vedio_audio_rl);
		noVideoAudioPicImage = (ImageView) findViewById(R.id.no_vedio_audio_pic_img);
		noVideoAudioTextImage = (ImageView) findViewById(R.id.no_vedio_audio_tv_img);
		giftNumText = (TextView) findViewById(R.id.et_gift_num);
		giftNumText.setOnClickListener(new GiftNumClickListener(this));
		arrowImage = (ImageView) findViewById(R.id.living_send_gift);
		arrowImage.setOnClickListener(this);

		// Created before parseIntent runs below, so both lists exist when the intent is handled.
		displayRoomIds = new ArrayList<>();
		allNames = new ArrayList<>();
		nameText = (TextView) findViewById(R.id.send_to_whom_sp);
		nameText.setText(getString(R.string.anchor));
		nameText.setOnClickListener(new SendToWhomClickListener(this));
		countText = (TextView) findViewById(R.id.count_ge);
		nameTextAlt = (TextView) findViewById(R.id.send_to_whom_sp_text);
		nameTextAlt.setText(getString(R.string.anchor));
		giftEffect = (GiftEffect) findViewById(R.id.gift_view);
		// Message 1 is queued to effectHandler with a 500 ms delay.
		effectHandler.sendEmptyMessageDelayed(1, 500);
		lotteryLayout = (LinearLayout) findViewById(R.id.lotterylayout);
		lotteryText = (TextView) findViewById(R.id.lottery);
		// The same "appid=..." parameter string is used for both the recognizer dialog and the
		// speech user login.
		speechAppParams = "appid=" + getString(R.string.app_id);
		speechDialog = new RecognizerDialog(this, speechAppParams);
		speechDialog.setListener(this);
		// The recognizer records at 16 kHz.
		speechDialog.setSampleRate(SpeechConfig.RATE.rate16k);
		// Login reports through speechLoginListener, and null is passed for both user name and
		// password.
		SpeechUser.getUser().login(this, null, null, speechAppParams, speechLoginListener);
		closeDialogImage = (ImageView) findViewById(R.id.closedialog);
		controlLayout = (LinearLayout) findViewById(R.id.recommendid);
		recommendGrid = (GridView) findViewById(R.id.recommendlist);
		closeDialogImage.setOnClickListener(new CloseRecommendClickListener(this));
		recommendGrid.setOnItemClickListener(new RecommendItemClickListener(this));

		// The launch intent is handled only after all views above are bound. false is passed as
		// the second argument here, while other callers may pass a different value.
		parseIntent(intent, false);
		// On a 2G connection, message type 3 shows a network warning.
		if(DeviceUtils.getNetworkType(this).equals("2G")){
			showMessage(3,this.getString(R.string.enter_network_tip));
		}

		commonFaceText = (TextView) findViewById(R.id.common_face);
		commonFaceText.setOnClickListener(this);
		tab2Text = (TextView) findViewById(R.id.tusiji_face);
		tab2Text.setOnClickListener(this);
		jinguanzhFaceText = (TextView) findViewById(R.id.jinguanzh_face);
		jinguanzhFaceText.setOnClickListener(this);
		aliFaceText = (TextView) findViewById(R.id.ali_face);
		aliFaceText.setOnClickListener(this);
		tab5Text = (TextView) findViewById(R.id.xiaoyaoji_face);
		tab5Text.setOnClickListener(this);
		// Highlights face tab 1 on entry.
		updateTabHighlight(1);

		handler5 = new Handler();

		// 初始化
		downloadLayout = (RelativeLayout) findViewById(R.id.download_parent);
		downloadButton = (RelativeLayout) findViewById(R.id.download_click_part);
		downloadIcon = (ImageView) findViewById(R.id.download_img);
		downloadText = (TextView) findViewById(R.id.download_tv);
		downloadHint = (TextView) findViewById(R.id.download_size);
		downloadProgressText = (TextView) findViewById(R.id.download_progress_tv);
		// Emotion pages are built from the "face" set with no extra names. The adapter shows them
		// in pages of grids.
		emotionData = buildEmotionPages("face", (String[]) null);
		emotionAdapter = new MyPagerEmotionAdapter(emotionData, this, emotionItemClickListener, false, 1);
		emotionPager.setAdapter(emotionAdapter);
		//点击礼物页面的对象
		propTab = (TextView) findViewById(R.id.gift_daoju_textview);//道具
		luxuryTab = (TextView) findViewById(R.id.gift_haohua_textview);//豪华
		classicTab = (TextView) findViewById(R.id.gift_jingdian_textview);//经典
		storeTab = (TextView) findViewById(R.id.gift_cangku_textview);//仓库
		giftCloseImage = (ImageView) findViewById(R.id.gift_close_layout);
		// One listener serves all four gift tabs and the close button, telling them apart by the
		// clicked view.
		propTab.setOnClickListener(giftTabClickListener);//道具
		luxuryTab.setOnClickListener(giftTabClickListener);//豪华
		classicTab.setOnClickListener(giftTabClickListener);//经典
		storeTab.setOnClickListener(giftTabClickListener);//仓库
		giftCloseImage.setOnClickListener(giftTabClickListener);
		panel0 = (RelativeLayout) findViewById(R.id.content_daoju_gift_layout);
		luxuryGiftLayout = (RelativeLayout) findViewById(R.id.content_haohua_gift_layout);
		classicGiftLayout = (RelativeLayout) findViewById(R.id.content_jingdian_gift_layout);
		cardLayout = (RelativeLayout) findViewById(R.id.card_layout);
		namePanel = findViewById(R.id.send_to_who_red);

		chatPanel = (LinearLayout) findViewById(R.id.operate_chat_layout);
		chatCheckBox = (CheckBox) findViewById(R.id.quite_say);
		quiteSayLayout = (LinearLayout) findViewById(R.id.quite_say_layout);
		nameText2 = (TextView) findViewById(R.id.to_name);
		bottomSendGiftIcon = (ImageView) findViewById(R.id.send_gift_bottom);
		chatPartBottomLayout = (LinearLayout) findViewById(R.id.chat_part_bottom);
		// Chat starts public: quiet-say unchecked, chatType "0", and the hint built from the
		// current recipient text.
		chatCheckBox.setChecked(false);
		updateInputHint(1, nameText2.getText().toString());
		// Reset to "0" again here, matching the initial field value.
		chatType = "0";
		nameText2.setOnClickListener(new ToNameClickListener(this));
		quiteSayLayout.setOnClickListener(new QuietSayClickListener(this));
		initSounds();
	}

}
