package com.belnelio.ui.live;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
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
import android.widget.Toast;

import com.c.a.b.d_2;
import com.iflytek.speech.SpeechListener;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.R;
import com.belnelio.adapter.CardBagAdapter;
import com.belnelio.adapter.CardHeroAdapter;
import com.belnelio.adapter.ChatMessageAdapter;
import com.belnelio.adapter.FansRankAdapter;
import com.belnelio.adapter.FightCardAdapter;
import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.adapter.RoomFansAdapter;
import com.belnelio.adapter.SwitchAnchorAdapter;
import com.belnelio.adapter.UserListAdapter;
import com.belnelio.bean.emecc.LabelInfo;
import com.belnelio.bean.http.CardBagResponse;
import com.belnelio.bean.http.CardFarmStatusBean;
import com.belnelio.bean.http.CardUserInfoResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.RoomFansResponse;
import com.belnelio.bean.http.SwitchAnchorResponse;
import com.belnelio.bean.http.TodayFans;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.LoginObserver;
import com.belnelio.callback.ResultCallback;
import com.belnelio.c.ExpressionDownloadListener;
import com.belnelio.c.ExpressionPackDownloader;
import com.belnelio.net.tcp.ConnectListener;
import com.belnelio.service.PlayStateListener;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.LoadingDialog;
import com.belnelio.view.MoveImageView;
import com.belnelio.view.OnActionListener;
import com.belnelio.view.OnSpanClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is itself the click, pre-draw, speech dialog, connection, playback and action
 * listener, so all of these events arrive on this one object.
 */
public class Living extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener, RecognizerDialogListener,
		ConnectListener, PlayStateListener, OnActionListener {
	/**
	 * Static and not final, so one value is shared by every instance in the process and outlives
	 * any single activity.
	 */
	public static String packageName = null;
	/**
	 * Built once when the class loads and shared by all instances, so a change to it affects every
	 * room at once.
	 */
	static d_2 headOptions = CommonUtils
			.buildDisplayOptions(R.drawable.card_userinfo_head);
	/**
	 * Public, static and writable, so any class can change this limit for every instance.
	 */
	public static int MAX_FANS_DISPLAY = 10;
	private static int defaultPageSize = 11;
	/**
	 * bagGroups has no initializer and the constructor never sets it, so it is null until assigned
	 * elsewhere. By contrast, bagGifts starts as an empty list.
	 */
	ArrayList<ArrayList<CardBagResponse.BagInfo.UserBagInfo>> bagGroups;
	private UserInfo userInfo;
	int currentPosition;
	private ImageView titleImage;
	private ImageView topRightImage;
	ImageView closeImage;
	private TextView titleText;
	private ImageView anchorImage;
	ListView publicChatList;
	View chatTabView;
	ListView audienceList;
	ListView fansList;
	LinearLayout tabLayout;
	TextView remainingTimeText;
	TextView anchorNameText;
	private ImageView sendGiftBottomImage;
	EditText chatInput;
	View bottomBar;
	View giftParentView;
	TextView coinNumText;
	private int totalCoin;
	KXRelativeLayout contentLayout;
	LinearLayout controlLayout;
	private int layoutWidth;
	private int screenHeight;
	private int gridHeight;
	String currentPlayUrl;
	/**
	 * Like bagGroups, roomItems and cardBagList are still null after construction and must be
	 * checked before use.
	 */
	ArrayList<RoomItem> roomItems;
	RelativeLayout giftContainer;
	RelativeLayout sunContainer;
	RelativeLayout explosionContainer;
	private RecognizerDialog recognizerDialog;
	private String recognizerText;
	AudioManager audioManager;
	int volumeLevel;
	RelativeLayout mediaContainer;
	private LinearLayout outRoomLayout;
	private LinearLayout outRoomView;
	TextView tab1Text;
	TextView tab2Text;
	TextView tab3Text;
	ListView privateChatList;
	private View privateChatView;
	View userListView;
	ChatMessageAdapter chatAdapter;
	ChatMessageAdapter privateChatAdapter;
	ViewPager emotionPager;
	LivingPoint firstPagePoint;
	LivingPoint secondPagePoint;
	LivingPoint thirdPagePoint;
	LivingPoint fourthPagePoint;
	LivingPoint fifthPagePoint;
	private View emotionPanel;
	private View giftPanel;
	Button sendButton;
	private View morePanel;
	private ImageView zoomImage;
	private ImageView fullscreenImage;
	private TextView propTab;
	private TextView luxuryTab;
	private TextView classicTab;
	private TextView cardTab;
	private RelativeLayout propTabLayout;
	private RelativeLayout luxuryTabLayout;
	private RelativeLayout classicTabLayout;
	private RelativeLayout cardTabLayout;
	LinearLayout giftPageLayout;
	private TextView giftTipText;
	AnimationSet christmasAnimation;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundMap;
	private Button downloadButton;
	private AnimationDrawable loadingAnimation;
	EditText giftCountInput;
	int giftCount;
	String giftId;
	String giftName;
	String giftReceiverId;
	private TextView giftReceiverText;
	DisplayMetrics displayMetrics;
	ImageView underlineImage;
	int underlineOffset;
	ViewPager tabPager;
	TextView noticeText;
	String anchorId;
	String anchorName;
	ExpressionPackDownloader expressionDownloader;
	private MyPagerEmotionAdapter commonEmotionAdapter;
	MyPagerEmotionAdapter vipEmotionAdapter;
	MyPagerEmotionAdapter jinEmotionAdapter;
	MyPagerEmotionAdapter aliEmotionAdapter;
	MyPagerEmotionAdapter extraEmotionAdapter;
	ImageView favoriteImage;
	TextView chatLabel;
	ImageView leftPanel;
	LinearLayout recommendLayout;
	GridView recommendGrid;
	private ImageView closeDialogImage;
	SwitchAnchorAdapter switchAnchorAdapter;
	ArrayList<String> switchAnchorRoomIds;
	private boolean previewMode;
	private TextView audienceTabText;
	private TextView wearTabText;
	private TextView closeTabText;
	private TextView sendTabText;
	private TextView micTabText;
	RelativeLayout payLayout;
	RelativeLayout downloadLayout;
	ImageView downloadCancelImage;
	TextView downloadNameText;
	TextView downloadProgressText;
	private TextView commonFaceText;
	private TextView volumeFaceText;
	private TextView jinFaceText;
	private TextView aliFaceText;
	private ImageView faceCloseImage;
	private RelativeLayout commonFaceLayout;
	private RelativeLayout volumeFaceLayout;
	private RelativeLayout jinFaceLayout;
	private RelativeLayout aliFaceLayout;
	UserInfo selectedUser;
	private com.tencent.tauth.Tencent tencentClient;
	private Random random;
	private String[] shareTexts;
	private int shareIndex;
	String[] noticeMessages;
	int noticeIndex;
	LoadingDialog loadingDialog;
	int keyboardHeight;
	int inputOffset;
	TextView promptText;
	CommonDialog confirmDialog;
	private ImageView giftCloseImage;
	TextView giftSendText;
	private TextView giftBalanceText;
	private TextView giftRechargeText;
	String shareUrl;
	String shareImageUrl;
	private View contentInfoView;
	TextView tipText;
	RelativeLayout effectLayout;
	GiftEffect giftEffect;
	private ArrayList<ArrayList<HashMap<String, Object>>> allEmotions;
	String[] emotionNames;
	ScrollView morePanelScroll;
	private ImageView shareWeixinImage;
	private ImageView shareWeixinFriendsImage;
	private ImageView shareSinaWeiboImage;
	private ImageView shareTencentWeiboImage;
	private ImageView shareQqImage;
	private ImageView shareQqZoneImage;
	LinearLayout morePanelContent;
	View sharePopupView;
	View vipNoblePopupView;
	View cardPanelView;
	View fightPanelView;
	View introducePanelView;
	private ImageView userInfoTab;
	private ImageView cardInfoTab;
	private ImageView storeTab;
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
	CommonDialog cardDialog;
	int cardPosition;
	CardHeroAdapter cardHeroAdapter;
	LinearLayout cardListLayout;
	View noOpenView;
	View vipView;
	TextView viewerText;
	private TextView vipDetailText;
	private TextView buyCommonText;
	private TextView buyHighText;
	TextView nobleNoneText;
	private TextView nobleDetailText;
	private TextView buyNobleText;
	ImageView vipBadge;
	ImageView nobleBadge;
	private TextView subtitleText;
	private ImageView fightButtonImage;
	private ImageView fightEnlistImage;
	private ImageView fightStrongImage;
	private TextView introduceText;
	private ImageView moreShareImage;
	private ImageView moreCardImage;
	private ImageView vipNobleImage;
	private ImageView moreRechargeImage;
	ArrayList<CardBagResponse.BagInfo.UserBagInfo> cardBagList;
	ImageView elementImage;
	ProgressBar powerBar;
	TextView cardPowerNumText;
	TextView fightSumText;
	TextView fightTeamText;
	ImageView cardLineImage;
	GridView fightCardGrid;
	FightCardAdapter teamAdapter;
	GridView cardInfoGrid;
	TextView cardInfoText;
	GridView storeGrid;
	CardBagAdapter cardBagAdapter;
	d_2 cardImageOptions;
	RelativeLayout emceeBottomLayout;
	TextView sendToWhomCardText;
	CheckBox storeSelectNameCheckBox;
	TextView storeCapacityText;
	private LinearLayout chatPanel;
	private LinearLayout chatPartBottomLayout;
	CheckBox chatCheckBox;
	private LinearLayout quietSayLayout;
	TextView nameText;
	private ImageView bottomSendGiftIcon;
	NotificationManager notificationManager;
	Poster poster;
	int defaultMode = 2;
	CommonDialog tipDialog = null;
	private KXRelativeLayout emceeContentLayout = null;
	int fansMode = 2;
	int emotionPageIndex = 0;
	boolean emojiShown = false;
	boolean keyboardShown = false;
	MoveImageView moveImageView = null;
	private com.belrato.ffmpeg.View videoView = null;
	private boolean layoutDone = false;
	/**
	 * Unlike the user and fan lists above, imageUrls starts as null, not empty.
	 */
	ArrayList<String> imageUrls = null;
	boolean zoomIn = false;
	float dimAlpha = 0.0F;
	String defaultValue = "0";
	String messageBody = "";
	boolean roomReady = false;
	private long enterTime = 0L;
	private long lastClickTime = 0L;
	boolean isBusy = false;
	int counter = 0;
	int currentTab = 0;
	UserListAdapter userAdapter = null;
	/**
	 * Both user lists start empty, not null, so they can be iterated before any data arrives.
	 */
	ArrayList<UserInfoBean> allUsers = new ArrayList<>();
	ArrayList<UserInfoBean> userList = new ArrayList<>();
	private FansRankAdapter fansRankAdapter = null;
	RoomFansAdapter roomFansAdapter = null;
	ArrayList<TodayFans> todayFans = new ArrayList<>();
	ArrayList<RoomFansResponse.RoomFans> rankFans = new ArrayList<>();
	int todayFansCount = 0;
	ArrayList<Integer> giftIds = new ArrayList<>();
	ArrayList<Integer> pendingGifts = new ArrayList<>();
	boolean isLuxuryShowing = false;
	private LoginObserver loginObserver = null;
	int pageCount = 1;
	ViewPager giftPager0 = null;
	ViewPager giftPager1 = null;
	ViewPager classicGiftPager = null;
	ViewPager cardPager = null;
	/**
	 * Starts at -1, which lies outside the range of any list or pager index.
	 */
	private int selectedTab = -1;
	int pageIndex0 = 0;
	int pageIndex1 = 0;
	int pageIndex2 = 0;
	int pageIndex3 = 0;
	String chatType = "0";
	/**
	 * A new room starts in CONNECTING, not in a connected state.
	 */
	ConnectionState connState = ConnectionState.CONNECTING;
	private int retryCount = 0;
	ArrayList<SwitchAnchorResponse.SwitchAnchor> switchAnchors = new ArrayList<>();
	Handler delayHandler = null;
	int noVideoIndex = 0;
	boolean sunFetched = false;
	String lastNotice = "";
	private boolean hideTimerStarted = false;
	private RelativeLayout noVideoAudioLayout = null;
	private ImageView noVideoAudioPicImage = null;
	private ImageView noVideoAudioTextImage = null;
	boolean isVip = false;
	boolean showDefault = true;
	boolean cardRefreshed = false;
	boolean adapterReady = false;
	boolean panelOpened = false;
	int scrollOffset = 0;
	private ArrayList<LabelInfo> roomLabels = new ArrayList<>();
	boolean channelOpened = false;
	boolean rankLoaded = false;
	/**
	 * Final and set only in the constructor, so this tag cannot change during the activity's life.
	 */
	private final String backTag;
	MediaMode layoutMode;
	private com.umeng.socialize.controller.UMSocialService shareController;
	private String shareAppKey;
	public String shareTitle;
	public String shareContent;
	private int[] shareImageIds;
	private long lastBackPressTime;
	private int clickPosition;
	private AdapterView<?> clickParent;
	private View clickView;
	private int clickId;
	Handler mainHandler;
	private ResultCallback roomInfoCallback;
	private ResultCallback userListCallback;
	int requestCount;
	private ResultCallback fansListCallback;
	private ResultCallback todayFansCallback;
	private ResultCallback switchAnchorCallback;
	private ResultCallback giftListCallback;
	private ResultCallback bagCallback;
	ResultCallback cardUserCallback;
	private ResultCallback cardBagCallback;
	private ResultCallback cardStoreCallback;
	private ResultCallback cardSellCallback;
	private ResultCallback cardUpgradeCallback;
	private ResultCallback farmStatusCallback;
	private ResultCallback plantCallback;
	private ResultCallback pickCallback;
	private ResultCallback fightCallback;
	private ResultCallback enlistCallback;
	private ResultCallback strengthenCallback;
	private ResultCallback sunCallback;
	Handler sunHandler;
	private ResultCallback posterCallback;
	Handler posterHandler;
	Html.ImageGetter imageGetter;
	private ResultCallback noticeCallback;
	d_2 giftDefaultOptions;
	Handler giftHandler;
	Handler chatHandler;
	private OnSpanClickListener spanClickListener;
	private View.OnClickListener tabClickListener;
	private View.OnClickListener faceTabClickListener;
	private View.OnClickListener giftTabClickListener;
	private View.OnClickListener cardTabClickListener;
	private View.OnClickListener moreClickListener;
	private View.OnClickListener shareClickListener;
	int shareType;
	private View.OnClickListener fightClickListener;
	private AdapterView.OnItemClickListener emotionItemClickListener;
	private final int animationDuration;
	ArrayList<SpannableString> spannableMessages;
	Handler messageHandler;
	Handler effectHandler;
	private final int messageWhat;
	ArrayList<QueuedEffect> queuedEffects;
	private TimerTask timerTask;
	private Timer timer;
	final ExpressionDownloadListener downloadListener;
	Runnable hideRunnable;
	Runnable showRunnable;
	Runnable refreshRunnable;
	Runnable scrollRunnable;
	Runnable effectRunnable;
	Runnable noticeRunnable;
	Handler timerHandler;
	String emotionType;
	AdapterView.OnItemClickListener giftItemClickListener;
	AdapterView.OnItemClickListener userItemClickListener;
	AdapterView.OnItemLongClickListener userItemLongClickListener;
	CommonDialog userDialog;
	CommonDialog reportDialog;
	AdapterView.OnItemClickListener anchorItemClickListener;
	Runnable sunRunnable;
	Runnable plantRunnable;
	Runnable pickRunnable;
	Runnable countdownRunnable;
	private Handler countdownHandler;
	ArrayList<String> commonFaceNames;
	ArrayList<String> commonFaceKeys;
	ArrayList<String> vipFaceNames;
	ArrayList<String> vipFaceKeys;
	ArrayList<String> jinFaceNames;
	ArrayList<String> jinFaceKeys;
	ArrayList<String> aliFaceNames;
	ArrayList<String> aliFaceKeys;
	private SpeechListener speechListener;
	private BroadcastReceiver networkReceiver;
	private BroadcastReceiver screenReceiver;
	private final int sunMaxCount;
	int farmIndex;
	int farmCount;
	int farmSlotCount;
	int farmLevel;
	public ArrayList<CardFarmStatusBean> farmStatusList;
	CommonDialog giftDialog;
	String fieldName;
	String fieldNameAlt;
	int maxTeamSize;
	private final int tierLow;
	private final int tierMid;
	private final int tierHigh;
	private final int tierTop;
	private final String statusHas;
	private final String statusUnAdd;
	private final String statusUnOpen;
	ArrayList<CardBagResponse.BagInfo.UserBagInfo> bagGifts;
	boolean bagGrouped;
	ArrayList<CardUserInfoResponse.FightCardInfo.SingleCardInfo> teamCards;
	int sunNum;
	int cardNum;
	String lastFieldName;
	boolean plantReady;
	boolean pickReady;
	private TimerTask cardTimerTask;
	private Timer cardTimer;
	int[] sizeOptions;
	int selectedCardIndex;
	int slotIndex;
	/**
	 * Read as milliseconds, 120000 is two minutes. nextSunDelay and minLeftTime also start at
	 * 120000, while sunRefreshDelay starts at 10000, which is ten seconds.
	 */
	int refreshIntervalMs;
	int cardLimit;
	int cardStep;
	String osRelease;
	int sunRefreshDelay;
	private int nextSunDelay;
	private boolean skipSunUpdate;
	/**
	 * Starts at the same 120000 as nextSunDelay, with resetMinLeftTime set to true.
	 */
	private int minLeftTime;
	private boolean resetMinLeftTime;
	private ArrayList<Integer> expiredIndexes;
	ScaleAnimation scaleAnim;
	AlphaAnimation alphaAnim;
	private final int stateIdle;
	private final int stateBusy;
	private final int stateDone;
	private Toast toast;

	/**
	 * Runs when the system creates the activity, before onCreate, so only plain values and helper
	 * objects are set up here and no view exists yet. Every handler, callback, listener and
	 * runnable built below is handed this activity, so each keeps a reference to it.
	 */
	public Living() {
		backTag = "blivingback";
		layoutMode = MediaMode.VIDEO_AUDIO;
		shareController = null;
		shareAppKey = "YOUR_UMENG_APP_KEY";
		shareTitle = "";
		shareContent = "";
		// Ten drawables in numbered order, so valid indexes run from 0 to 9. Adding an entry
		// widens that range.
		shareImageIds = new int[] { R.drawable.zhubo0, R.drawable.zhubo1,
				R.drawable.zhubo2, R.drawable.zhubo3, R.drawable.zhubo4,
				R.drawable.zhubo5, R.drawable.zhubo6, R.drawable.zhubo7,
				R.drawable.zhubo8, R.drawable.zhubo9 };
		lastBackPressTime = 0L;
		clickPosition = 0;
		clickParent = null;
		clickView = null;
		clickId = -1;
		mainHandler = new MainHandler(this);
		roomInfoCallback = new RoomInfoCallback(this);
		userListCallback = new UserListCallback(this);
		requestCount = 0;
		fansListCallback = new FansListCallback(this);
		todayFansCallback = new TodayFansCallback(this);
		switchAnchorCallback = new SwitchAnchorCallback(this);
		giftListCallback = new GiftListCallback(this);
		bagCallback = new BagCallback(this);
		cardUserCallback = new CardUserCallback(this);
		cardBagCallback = new CardBagCallback(this);
		cardStoreCallback = new CardStoreCallback(this);
		cardSellCallback = new CardSellCallback(this);
		cardUpgradeCallback = new CardUpgradeCallback(this);
		farmStatusCallback = new FarmStatusCallback(this);
		plantCallback = new PlantCallback(this);
		pickCallback = new PickCallback(this);
		fightCallback = new FightCallback(this);
		enlistCallback = new EnlistCallback(this);
		strengthenCallback = new StrengthenCallback(this);
		sunCallback = new SunCallback(this);
		sunHandler = new SunHandler(this);
		posterCallback = new PosterCallback(this);
		posterHandler = new PosterHandler(this);
		imageGetter = new EmotionImageGetter(this);
		noticeCallback = new NoticeCallback(this);
		giftDefaultOptions = CommonUtils.buildDisplayOptions(R.drawable.gift_default);
		giftHandler = new GiftHandler(this);
		chatHandler = new ChatHandler(this);
		spanClickListener = new SpanClickHandler(this);
		tabClickListener = new TabClickListener(this);
		faceTabClickListener = new FaceTabClickListener(this);
		giftTabClickListener = new GiftTabClickListener(this);
		cardTabClickListener = new CardTabClickListener(this);
		moreClickListener = new MoreClickListener(this);
		shareClickListener = new ShareClickListener(this);
		shareType = 0;
		fightClickListener = new FightClickListener(this);
		emotionItemClickListener = new EmotionItemClickListener(this);
		animationDuration = 300;
		spannableMessages = new ArrayList<>();
		messageHandler = new MessageHandler(this);
		effectHandler = new EffectHandler(this);
		messageWhat = 1;
		queuedEffects = new ArrayList<>();
		timerTask = null;
		timer = null;
		downloadListener = new EmotionDownloadListener(this);
		hideRunnable = new HideRunnable(this);
		showRunnable = new ShowRunnable(this);
		refreshRunnable = new RefreshRunnable(this);
		scrollRunnable = new ScrollRunnable(this);
		effectRunnable = new EffectRunnable(this);
		noticeRunnable = new NoticeRunnable(this);
		timerHandler = new TimerHandler(this);
		emotionType = "face";
		giftItemClickListener = new GiftItemClickListener(this);
		userItemClickListener = new UserItemClickListener(this);
		userItemLongClickListener = new UserItemLongClickListener(this);
		userDialog = null;
		reportDialog = null;
		anchorItemClickListener = new AnchorItemClickListener(this);
		sunRunnable = new SunRunnable(this);
		plantRunnable = new PlantRunnable(this);
		pickRunnable = new PickRunnable(this);
		countdownRunnable = new CountdownRunnable(this);
		countdownHandler = new CountdownHandler(this);
		commonFaceNames = new ArrayList<>();
		commonFaceKeys = new ArrayList<>();
		vipFaceNames = new ArrayList<>();
		vipFaceKeys = new ArrayList<>();
		jinFaceNames = new ArrayList<>();
		jinFaceKeys = new ArrayList<>();
		aliFaceNames = new ArrayList<>();
		aliFaceKeys = new ArrayList<>();
		speechListener = new RecognitionSpeechListener(this);
		networkReceiver = new NetworkReceiver(this);
		screenReceiver = new ScreenReceiver(this);
		// Final, so the limit of 12 holds for the whole life of the activity.
		sunMaxCount = 12;
		farmIndex = 0;
		farmCount = 0;
		farmSlotCount = 0;
		farmLevel = 0;
		farmStatusList = new ArrayList<>();
		giftDialog = null;
		fieldName = "";
		fieldNameAlt = "";
		maxTeamSize = 1;
		// Final and in rising order: 3 < 9 < 16 < 30. Any tier chosen by comparison depends on
		// that order holding.
		tierLow = 3;
		tierMid = 9;
		tierHigh = 16;
		tierTop = 30;
		// Fixed status strings. A String comparison against them is exact and case-sensitive, so
		// "unAdd" and "unadd" do not match.
		statusHas = "has";
		statusUnAdd = "unAdd";
		statusUnOpen = "unOpen";
		bagGifts = new ArrayList<>();
		bagGrouped = false;
		teamCards = new ArrayList<>();
		sunNum = 0;
		cardNum = 0;
		lastFieldName = "";
		plantReady = true;
		pickReady = true;
		cardTimerTask = null;
		cardTimer = null;
		// Four sizes in rising order, 250, 300, 360 and 400, with valid indexes 0 to 3.
		sizeOptions = new int[] { 250, 300, 360, 400 };
		// Starts at -1, which is outside any list index, while slotIndex starts at 0.
		selectedCardIndex = -1;
		slotIndex = 0;
		refreshIntervalMs = 120000;
		cardLimit = 0;
		cardStep = 10;
		// Captured once from the platform at construction, and the release string does not change
		// while the process runs.
		osRelease = Build.VERSION.RELEASE;
		sunRefreshDelay = 10000;
		nextSunDelay = 120000;
		skipSunUpdate = true;
		minLeftTime = 120000;
		resetMinLeftTime = true;
		expiredIndexes = new ArrayList<>();
		// Card selection mark: grows from nothing to 125% around its centre
		scaleAnim = new ScaleAnimation(0.0F, 1.25F, 0.0F, 1.25F, 1, 0.5F, 1,
				0.5F);
		alphaAnim = null;
		// Idle, busy and done are final and map to 0, 1 and 2, so they always stay distinct.
		stateIdle = 0;
		stateBusy = 1;
		stateDone = 2;
		toast = null;
	}
}
