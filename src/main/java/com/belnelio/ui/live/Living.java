package com.belnelio.ui.live;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.ViewPagerAdapter;
import com.belnelio.adapter.CardBagAdapter;
import com.belnelio.adapter.CardHeroAdapter;
import com.belnelio.adapter.ChatMessageAdapter;
import com.belnelio.adapter.FansRankAdapter;
import com.belnelio.adapter.FightCardAdapter;
import com.belnelio.adapter.GiftPagerAdapter;
import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.adapter.RoomFansAdapter;
import com.belnelio.adapter.SwitchAnchorAdapter;
import com.belnelio.adapter.UserListAdapter;
import com.belnelio.bean.emecc.LabelInfo;
import com.belnelio.bean.http.BuyFieldResponse;
import com.belnelio.bean.http.BuyVipResponse;
import com.belnelio.bean.http.CardBagResponse;
import com.belnelio.bean.http.CardFarmStatusBean;
import com.belnelio.bean.http.CardFetchSunResponse;
import com.belnelio.bean.http.CardInitResponse;
import com.belnelio.bean.http.CardUserInfoResponse;
import com.belnelio.bean.http.ChatResponse;
import com.belnelio.bean.http.GiftInfoResponse;
import com.belnelio.bean.http.GrowCardResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.LatestMsgBean;
import com.belnelio.bean.http.PickCardResponse;
import com.belnelio.bean.http.PickSunResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.RoomFansResponse;
import com.belnelio.bean.http.RoomResponse;
import com.belnelio.bean.http.SendCardResponse;
import com.belnelio.bean.http.SendGiftResponse;
import com.belnelio.bean.http.SunAndCardNumResponse;
import com.belnelio.bean.http.SwitchAnchorResponse;
import com.belnelio.bean.http.TodayFans;
import com.belnelio.bean.http.UploadTMToSerResponse;
import com.belnelio.bean.http.UseMeterialResponse;
import com.belnelio.bean.http.UserCoinResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.http.VipUserInfoResponse;
import com.belnelio.bean.tcp.receive.LoginObserver;
import com.belnelio.bean.tcp.receive.UpdateUserListResponse;
import com.belnelio.c.ExpressionDownloadListener;
import com.belnelio.c.ExpressionPackDownloader;
import com.belnelio.c.ExpressionPrefs;
import com.belnelio.http.HttpRequests;
import com.belnelio.net.tcp.ConnectListener;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.ChangeListener;
import com.belnelio.observer.EventBus;
import com.belnelio.service.BelneLioService;
import com.belnelio.service.PlayState;
import com.belnelio.service.PlayStateListener;
import com.belnelio.service.PlayType;
import com.belnelio.service.PosterPlayInfo;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.ui.live.fireworks.ExplosionView;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.GuideStore;
import com.belnelio.util.ImageCache;
import com.belnelio.util.Logger;
import com.belnelio.util.LoginStore;
import com.belnelio.util.UserLoginHelper;
import com.belnelio.view.CenteredImageSpan;
import com.belnelio.view.CommonDialog;
import com.belnelio.view.GiftAnimationView;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.LoadingDialog;
import com.belnelio.view.MoveImageView;
import com.belnelio.view.OnActionListener;
import com.belnelio.view.OnSpanClickListener;
import com.belnelio.view.ScrollViewPager;
import com.belnelio.view.SunImageWithTime;
import com.belrato.ffmpeg.Player;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.iflytek.speech.SpeechUser;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Live room screen. It binds the video view, chat tabs, gift, card, emotion, share and VIP panels.
 * It also receives clicks, pre-draw callbacks, speech results, connection events, play-state
 * changes and touch actions from KXRelativeLayout.
 *
 * The activity is itself the click, pre-draw, speech dialog, connection, playback and action
 * listener, so all of these events arrive on this one object.
 */
public class Living extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener, RecognizerDialogListener,
		ConnectListener, PlayStateListener, OnActionListener {
	/**
	 * Set in onCreate from getPackageName and passed to getIdentifier by getDrawableIdByName, so
	 * every drawable lookup by name depends on onCreate having run first.
	 */
	public static String packageName = null;
	/**
	 * Image options shared by every card-panel head image; showCardUserInfo hands them to
	 * ImageLoader, and they are built once from the card_userinfo_head drawable when the class
	 * loads.
	 */
	static DisplayImageOptions headOptions = CommonUtils
			.buildDisplayOptions(R.drawable.card_userinfo_head);
	/**
	 * The id of the private-message notification and the request code of its intent; HallActivity
	 * cancels it on exit.
	 */
	public static int NOTIFICATION_ID = 10;
	private static int defaultPageSize = 11;
	/**
	 * Bag items split into pages, read only while bagGrouped is true; the send branch of onClick
	 * picks page bagGroupIndex and clamps the item position to that page's last entry.
	 */
	ArrayList<ArrayList<CardBagResponse.BagInfo.UserBagInfo>> bagGroups;
	/**
	 * Room entry passed in by the launching intent; showRoomInfo replaces it on every entry, and
	 * updateDisplayList and mergeSelectedIntoDisplay fall back to it when poster is still null.
	 */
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
	EditText chatInput; // 聊天edit
	View bottomBar; // 聊天bar
	View giftParentView;
	TextView coinNumText;
	private int totalCoin;
	/**
	 * Chat content area behind the bottom panels; it is hidden whenever the gift panel opens and
	 * shown again by onAction and by selectTab(4).
	 */
	KXRelativeLayout contentLayout;
	LinearLayout controlLayout;
	private int layoutWidth; // 窗口宽度
	private int screenHeight; // 窗口高度
	/**
	 * Height given to the video or moving-image view and to emceeContentLayout in onPreDraw.
	 * showRoomInfo derives it from the screen shape, for example 720x1280 has a ratio of 0.5625,
	 * below 2/3, so the height is 720 * 3 / 4 = 540.
	 */
	private int gridHeight;
	String currentPlayUrl;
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
	/**
	 * Adapters for the two chat pages are created in onCreate as lineAdapter and msgAdapter; these
	 * two fields are not the ones the lists are bound to there.
	 */
	ChatMessageAdapter chatAdapter;
	ChatMessageAdapter privateChatAdapter;
	ViewPager emotionPager; // 表情view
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
	private TextView propTab; //道具
	private TextView luxuryTab; //豪华
	private TextView classicTab; //经典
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
	RelativeLayout downloadButton;
	private AnimationDrawable loadingAnimation;
	/**
	 * Gift count text is read from giftNumText instead; the send path parses that label with
	 * Integer.parseInt.
	 */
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
	/**
	 * User picked from a list or dialog; it sits beside nameList, which holds the picked uids as
	 * strings.
	 */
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
	CommonDialog giftNumDialog;
	private ImageView giftCloseImage;
	TextView giftSendText;
	private TextView giftBalanceText;
	private TextView giftRechargeText;
	String shareUrl;
	String shareImageUrl;
	private View contentInfoView;
	TextView tipText;
	RelativeLayout effectLayout;
	GiftEffect giftEffect; //动画
	private ArrayList<ArrayList<HashMap<String, Object>>> allEmotions;
	String[] emotionNames;
	ScrollView morePanelScroll;
	private ImageView shareWeixinImage;
	private ImageView shareWeixinFriendsImage;
	private ImageView shareSinaWeiboImage;
	private ImageView shareTencentWeiboImage;
	private ImageView shareQqImage;
	private ImageView shareQqZoneImage;
	LinearLayout morePanelContent; // 更多面板
	View sharePopupView;
	View vipNoblePopupView;
	View cardPanelView;
	View fightPanelView;
	View introducePanelView;
	private ImageView userInfoTab;
	private ImageView cardInfoTab;
	private TextView storeTab; //仓库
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
	DisplayImageOptions cardImageOptions;
	RelativeLayout emceeBottomLayout;
	TextView sendToWhomCardText;
	CheckBox storeSelectNameCheckBox;
	TextView storeCapacityText;
	private LinearLayout chatPanel;
	LinearLayout chatPartBottomLayout;
	CheckBox chatCheckBox;
	private LinearLayout quietSayLayout;
	TextView nameText;
	private ImageView bottomSendGiftIcon;
	NotificationManager notificationManager;
	Poster poster;
	int defaultMode = 2;
	CommonDialog tipDialog = null;
	private KXRelativeLayout emceeContentLayout = null;
	/**
	 * When this is 1 and todayFans is empty, resetFansTab hides fansList and shows the no-fans
	 * background instead.
	 */
	int fansMode = 2;
	int emotionPageIndex = 0; // 正在显示的表情面板page
	/**
	 * True while the emotion page is the open bottom panel. The img_face and send_gift branches of
	 * onClick read it together with keyboardShown to pick the next panel, and every path that
	 * closes the bottom panel clears both flags.
	 */
	boolean emojiShown = false;
	/**
	 * The gift-button branches of onClick set this true when they open the gift panel, and the
	 * img_face and send_gift branches treat a true value as that state when deciding what to show
	 * next.
	 */
	boolean keyboardShown = false;
	MoveImageView moveImageView = null;
	private com.belrato.ffmpeg.View videoView = null;
	/**
	 * onPreDraw resizes the media views only while this is false and then sets it. showRoomInfo
	 * flips it on a room reload, which after a finished layout clears it so the next pre-draw
	 * resizes again.
	 */
	private boolean layoutDone = false;
	ArrayList<String> imageUrls = null;
	boolean zoomIn = false;
	float dimAlpha = 0.0F;
	String defaultValue = "0";
	String messageBody = "";
	/**
	 * Must be true, with a non-null poster, before a tap on the anchor name opens the action menu.
	 */
	boolean roomReady = false;
	/**
	 * Set by showRoomInfo at each room entry; onDestroy reports the watch time measured from it.
	 */
	private long enterTime = 0L;
	private long lastClickTime = 0L;
	/**
	 * onDestroy reports the watch time to the server only while this is true.
	 */
	boolean isBusy = false;
	int counter = 0;
	int currentTab = 0;
	UserListAdapter userAdapter = null;
	/**
	 * Full audience list in server order, capped at pageCount * 30 entries by updateUserList.
	 * userList is the filtered copy bound to the adapter, while findUserById, getFirstPayLevel and
	 * collectSelectedUsers search this full list.
	 */
	ArrayList<UserInfoBean> allUsers = new ArrayList<>();
	/**
	 * Filtered view of allUsers without invisible users and patrol managers; updateUserList
	 * refills this same object in place so the adapter built around it keeps seeing the current
	 * data.
	 */
	ArrayList<UserInfoBean> userList = new ArrayList<>();
	private FansRankAdapter fansRankAdapter = null;
	RoomFansAdapter roomFansAdapter = null;
	/**
	 * At most ten of today's fans, never including the room owner, as filled by updateTodayFans
	 * and shown through resetFansTab.
	 */
	ArrayList<TodayFans> todayFans = new ArrayList<>();
	ArrayList<RoomFansResponse.RoomFans> rankFans = new ArrayList<>();
	int todayFansCount = 0;
	ArrayList<Integer> giftIds = new ArrayList<>(); //豪华礼物列表
	/**
	 * Luxury gift ids waiting to be shown, one entry per unit sent; queueGift appends to it and
	 * shows the head entry when nothing is on screen.
	 */
	ArrayList<Integer> pendingGifts = new ArrayList<>();
	/**
	 * Set by showLuxuryGift; while true, queueGift only appends to pendingGifts without starting
	 * another display.
	 */
	boolean isLuxuryShowing = false;
	private LoginObserver loginObserver = null;
	/**
	 * Number of loaded audience pages; updateUserList uses pageCount * 30 as the list cap and as
	 * the limit for added users.
	 */
	int pageCount = 1;
	ViewPager giftPager0 = null;
	ViewPager giftPager1 = null;
	ViewPager classicGiftPager = null;
	ViewPager cardPager = null;
	/**
	 * -1 until a gift tab is chosen. selectTab does nothing when asked for the current tab, and
	 * hands the previous tab to refreshGiftPages, which matches no case for -1.
	 */
	private int selectedTab = -1;
	/**
	 * Current page of each gift pager; refreshGiftPages clears the selection on the page last
	 * shown for the tab being left.
	 */
	int pageIndex0 = 0;
	int pageIndex1 = 0;
	int pageIndex2 = 0;
	int pageIndex3 = 0;
	/**
	 * "0" for public chat and "1" for private chat; sendChatMessage sends it as issecret, and
	 * showChatTargetDialog picks publicNames or privateNames by it.
	 */
	String chatType = "0";
	/**
	 * onConnectChanged sets CONNECTED or UNCONNECTED; stopPlayerService and applyPoster set
	 * UNCONNECTED before each callbackPause, and a retry sets CONNECTING.
	 */
	ConnectionState connState = ConnectionState.CONNECTING;
	/**
	 * Counts connection retries since the last success; onConnectChanged resets it to 0 when a
	 * connection succeeds and adds one per retry.
	 */
	private int retryCount = 0;
	ArrayList<SwitchAnchorResponse.SwitchAnchor> switchAnchors = new ArrayList<>();
	Handler delayHandler = null;
	int noVideoIndex = 0;
	boolean downloading = false;
	String downloadingPack;
	String downloadPath;
	String lastNotice = "";
	/**
	 * Makes the 3-second auto-hide start only on the first FIRST_PLAYING state, not on every
	 * restart of playback.
	 */
	private boolean hideTimerStarted = false;
	private RelativeLayout noVideoAudioLayout = null; //无音频，无视频提示
	private ImageView noVideoAudioPicImage = null; //无音频，无视频提示图片
	private ImageView noVideoAudioTextImage = null; //无音频，无视频提示文字
	/**
	 * One of the conditions that lets showActionMenu add the mute and kick entries.
	 */
	boolean isVip = false;
	boolean showDefault = true;
	boolean cardRefreshed = false;
	/**
	 * While false, updateUserList changes the data behind the audience adapter without calling
	 * notifyDataSetChanged.
	 */
	boolean adapterReady = false;
	boolean panelOpened = false;
	int scrollOffset = 0;
	private ArrayList<LabelInfo> roomLabels = new ArrayList<>();
	boolean channelOpened = false;
	/**
	 * Read from the "blivingback" extra in onNewIntent; while true, showRoomInfo keeps the private
	 * chat messages on a reload.
	 */
	boolean rankLoaded = false;
	/**
	 * Same text as the extra name that onNewIntent reads and that showMessageNotification puts on
	 * its intent.
	 */
	private final String backTag;
	MediaMode layoutMode;
	private com.umeng.socialize.controller.UMSocialService shareController;
	private String shareAppKey;
	public String shareTitle;
	public String shareContent;
	/**
	 * Ten drawables used as share images, chosen by randomIndex. posterPhotoUrls is indexed with
	 * the same randomIndex in the Tencent share branches, so that array needs at least ten
	 * entries.
	 */
	private int[] shareImageIds;
	/**
	 * Time of the last back press that showed the exit toast; handleBackPress exits on a second
	 * press within 2000 ms of it.
	 */
	private long lastBackPressTime;
	/**
	 * Last gift-grid selection, stored by rememberClickTarget. clickPosition 1 is read as a
	 * gift-list item and 4 as a bag item, 0 clears it; clickId holds the item position, -1 when
	 * cleared.
	 */
	private int clickPosition;
	private AdapterView<?> clickParent;
	private View clickView;
	private int clickId;
	Handler mainHandler;
	int requestCount;
	Handler sunHandler;
	Handler fansRankHandler;
	Html.ImageGetter imageGetter;
	DisplayImageOptions giftDefaultOptions;
	Handler userListHandler;
	private OnSpanClickListener spanClickListener;
	private View.OnClickListener vipDetailClickListener;
	private View.OnClickListener nobleDetailClickListener;
	private View.OnClickListener giftTabClickListener;
	private View.OnClickListener buyVipClickListener;
	private View.OnClickListener audienceTabClickListener;
	private View.OnClickListener fansRangeClickListener;
	int shareType;
	private View.OnClickListener buyNobleClickListener;
	AdapterView.OnItemClickListener emotionItemClickListener;
	private final int animationDuration;
	ArrayList<SpannableString> spannableMessages;
	Handler messageHandler;
	Handler effectHandler;
	private final int messageWhat;
	private TimerTask timerTask;
	private Timer timer;
	final ExpressionDownloadListener downloadListener;
	Runnable downloadStartRunnable;
	Runnable downloadProgressRunnable;
	Runnable downloadInstallRunnable;
	Runnable emotionLoadRunnable;
	Runnable downloadFailRunnable;
	Runnable finishLoadRunnable;
	String emotionType;
	AdapterView.OnItemClickListener giftItemClickListener;
	AdapterView.OnItemClickListener userItemClickListener;
	AdapterView.OnItemLongClickListener userItemLongClickListener;
	CommonDialog userDialog;
	CommonDialog reportDialog;
	AdapterView.OnItemClickListener anchorItemClickListener;
	Handler putianHandler;
	ArrayList<String> publicIds;
	ArrayList<String> privateIds;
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
	/**
	 * Same flag strings that showCardUserInfo writes into team slots: "has" for a slot with a
	 * card, "unAdd" for an open slot without a card id and "unOpen" for padding slots up to five.
	 */
	private final String statusHas;
	private final String statusUnAdd;
	private final String statusUnOpen;
	ArrayList<CardBagResponse.BagInfo.UserBagInfo> bagGifts;
	boolean bagGrouped;
	ArrayList<CardUserInfoResponse.FightCardInfo.SingleCardInfo> teamCards;
	int sunNum;
	int cardNum;
	String lastFieldName;
	/**
	 * Request locks for the farm. pickCard clears plantReady and plantCard clears pickReady, each
	 * only while both are true, so a second pick or plant is refused until setPlantReady or
	 * setPickReady releases the lock.
	 */
	boolean plantReady;
	boolean pickReady;
	private TimerTask cardTimerTask;
	private Timer cardTimer;
	int[] sizeOptions;
	int selectedCardIndex;
	int slotIndex;
	int refreshIntervalMs;
	int cardLimit;
	int cardStep;
	String osRelease;
	/**
	 * Delay in milliseconds before scheduleSunRefresh's message 0, 10 s as set in the constructor.
	 */
	int sunRefreshDelay;
	/**
	 * Amount subtracted from each sun's remaining time on an updateSunTimers pass and also the
	 * delay to the next pass; it starts at 120 s and then follows the smallest remaining time,
	 * with a 30 s floor.
	 */
	private int nextSunDelay;
	/**
	 * True for the first updateSunTimers pass, which then only schedules the next pass without
	 * counting any sun down.
	 */
	private boolean skipSunUpdate;
	/**
	 * Smallest remaining time found in the current updateSunTimers pass; resetMinLeftTime makes
	 * the first surviving sun overwrite it before the comparisons start.
	 */
	private int minLeftTime;
	private boolean resetMinLeftTime;
	/**
	 * Child indexes of expired suns, collected from the highest index down so removing them in
	 * list order never shifts an index still to be removed.
	 */
	private ArrayList<Integer> expiredIndexes;
	ScaleAnimation scaleAnim;
	AlphaAnimation alphaAnim;
	private final int stateIdle;
	private final int stateBusy;
	private final int stateDone;
	private Toast toast;

	/**
	 * Builds every listener, handler and runnable up front with a reference to this activity.
	 * Views are not inflated yet, so anything created here that reaches a view can only do so
	 * after onCreate has run.
	 */
	public Living() {
		backTag = "blivingback";
		layoutMode = MediaMode.VIDEO_AUDIO;
		shareController = null;
		shareAppKey = "YOUR_UMENG_APP_KEY";
		shareTitle = "";
		shareContent = "";
		shareImageIds = new int[] { R.drawable.zhubo0, R.drawable.zhubo1,
				R.drawable.zhubo2, R.drawable.zhubo3, R.drawable.zhubo4,
				R.drawable.zhubo5, R.drawable.zhubo6, R.drawable.zhubo7,
				R.drawable.zhubo8, R.drawable.zhubo9 };
		lastBackPressTime = 0L;
		clickPosition = 0;
		clickParent = null;
		clickView = null;
		clickId = -1;
		// Receives message 101, queued 30 s after onPosterOffline and removed when playback
		// reaches ONLINE_PLAYING, and message 3, queued by updatePlayerState.
		mainHandler = new PlayerStateHandler(this);
		sunObserver = new SunChangeListener(this);
		keepAliveObserver = new OnlineCountListener(this);
		requestCount = 0;
		coinObserver = new CoinNumListener(this);
		mcChangeObserver = new MessageChangeListener(this);
		applyAlertObserver = new ApplyAlertObserver(this);
		liveStatusObserver = new RoomStatusObserver(this);
		denyMultiObserver = new SwapRoomTipsObserver(this);
		chatManager = new UserEnterObserver(this);
		userOutObserver = new UserOutListener(this);
		kickOutObserver = new KickedOutListener(this);
		closeChatObserver = new ShutUpNoticeListener(this);
		newRoomObserver = new NewRoomListener(this);
		fakeRobotObserver = new FakeRobotNumObserver(this);
		chatMsgObserver = new ChatMsgObserver(this);
		levelUpObserver = new LevelUpListener(this);
		winLotteryObserver = new WinLotteryListener(this);
		winLottLuxObserver = new WinLottLuxListener(this);
		duplOutObserver = new AccountExceptionListener(this);
		updateUserListObserver = new UserListUpdateListener(this);
		sunHandler = new LivingHandler(this);
		fansRankObserver = new FansRankListener(this);
		fansRankHandler = new FansRankHandler(this);
		imageGetter = new PosterImageGetter(this);
		sendGiftObserver = new GiftResponseListener(this);
		// Options used by loadImage for gift pictures, built from the gift_default drawable.
		giftDefaultOptions = CommonUtils.buildDisplayOptions(R.drawable.gift_default);
		uiHandler = new FloatTextHandler(this);
		userListHandler = new UserListHandler(this);
		spanClickListener = new MentionSelectedListener(this);
		vipDetailClickListener = new ChargeDetailClickListener(this);
		nobleDetailClickListener = new NobleDetailClickListener(this);
		giftTabClickListener = new GiftTabClickListener(this);
		buyVipClickListener = new BuyTabClickListener(this);
		audienceTabClickListener = new FansTabClickListener(this);
		fansRangeClickListener = new FansPageClickListener(this);
		shareType = 0;
		buyNobleClickListener = new BuyNobleClickListener(this);
		emotionItemClickListener = new EmotionItemClickListener(this);
		animationDuration = 300;
		spannableMessages = new ArrayList<>();
		messageHandler = new ChatMessageHandler(this);
		effectHandler = new GiftEffectHandler(this);
		messageWhat = 1;
		// Queue of gift effects; startGiftTimer picks a shorter delay while it holds more than one
		// entry, and showRoomInfo and onSunshineToggled empty it.
		effectQueue = new ArrayList<>();
		timerTask = null;
		timer = null;
		downloadListener = new EmotionDownloadListener(this);
		downloadStartRunnable = new DownloadStartRunnable(this);
		downloadProgressRunnable = new DownloadProgressRunnable(this);
		downloadInstallRunnable = new DownloadInstallRunnable(this);
		emotionLoadRunnable = new EmotionLoadRunnable(this);
		downloadFailRunnable = new DownloadFailRunnable(this);
		finishLoadRunnable = new FinishLoadRunnable(this);
		// Message 0 on this handler is the hide request: taps post it at once while the top bar is
		// visible, and showBottomPanels and first playback post it after 3 s.
		hideHandler = new ControlsAutoHideHandler(this);
		emotionType = "face";
		giftItemClickListener = new GiftItemClickListener(this);
		userItemClickListener = new UserItemClickListener(this);
		userItemLongClickListener = new ItemLongClickListener(this);
		userDialog = null;
		reportDialog = null;
		anchorItemClickListener = new AnchorItemClickListener(this);
		hideBottomBarTask = new SlideUpOutRunnable(this);
		hideRightPanelTask = new SlideRightOutRunnable(this);
		hideLeftPanelTask = new SlideLeftOutRunnable(this);
		hideChatLabelTask = new ConditionalSlideLeftOutRunnable(this);
		putianHandler = new FireworkHandler(this);
		// These lists are created again in onCreate, which replaces allNames and displayRoomIds
		// built here.
		allNames = new ArrayList<>();
		displayRoomIds = new ArrayList<>();
		publicNames = new ArrayList<>();
		publicIds = new ArrayList<>();
		anchorNames = new ArrayList<>();
		anchorRoomIds = new ArrayList<>();
		privateNames = new ArrayList<>();
		privateIds = new ArrayList<>();
		speechListener = new SpeechLoginListener(this);
		networkReceiver = new NetworkChangeReceiver(this);
		screenReceiver = new ScreenStateReceiver(this);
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
		tierLow = 3;
		tierMid = 9;
		tierHigh = 16;
		tierTop = 30;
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
		sizeOptions = new int[] { 250, 300, 360, 400 };
		selectedCardIndex = -1;
		slotIndex = 0;
		refreshIntervalMs = 120000;
		cardLimit = 0;
		cardStep = 10;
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
		stateIdle = 0;
		stateBusy = 1;
		stateDone = 2;
		toast = null;
	}
    // 主播信息
    ImageView loadingIcon;
    private ImageView headerIcon;


 
    private ChangeListener coinObserver;
    private ChangeListener applyAlertObserver;

    /**
     * Shows the offline cover, hides the loading icon and the rest badge, and sends the offline
     * command to the service; message 101 is queued for 30 s later and is dropped if
     * onPlayStateChanged sees ONLINE_PLAYING first.
     */
    void onPosterOffline() {
        mainHandler.sendEmptyMessageDelayed(101, 30000L);
        showOfflineCover(View.VISIBLE, com.belnelio.R.string.poster_offline_msg);
        loadingIcon.setVisibility(View.GONE);
        findViewById(com.belnelio.R.id.emcee_rest).setVisibility(View.GONE);
        notifyOffline();
    }

    /**
     * Returns the first-pay level of the user with this uid from allUsers, or 0 when the user is
     * absent or has no first-pay record.
     */
    int getFirstPayLevel(int uid) {
        for (UserInfoBean user : allUsers) {
            if (uid == user.getUid()) {
                UserInfoBean.FirstPay firstPay = user.getFirst_pay();
                return firstPay != null ? firstPay.getLevel() : 0;
            }
        }
        return 0;
    }
 
    /**
     * Linear search of allUsers; returns null when no user has this uid, so callers must check
     * before reading fields.
     */
    UserInfoBean findUserById(long uid) {
        for (UserInfoBean user : allUsers) {
            if (uid == user.getUid()) {
                return user;
            }
        }
        return null;
    }

    // Keeps at most 10 of today's fans, leaving out the room owner
    void updateTodayFans(ArrayList list) {
        // Nothing changes when either the list or poster is null, so todayFans keeps its previous
        // contents in that case.
        if (list != null && poster != null) {
            todayFans.clear();
            String roomid = poster.getRoomid();
            int added = 0;
            // Stops at ten kept fans, not ten scanned entries. Example: room id "88" and fans with
            // uids 88, 1, 2 give todayFans [1, 2] and todayFansCount 2.
            for (int i = 0; i < list.size() && added < 10; i++) {
                // A fan whose uid as text equals the room id is skipped.
                if (!roomid.equals(String.valueOf(((TodayFans) list.get(i)).getUid()))) {
                    todayFans.add((TodayFans) list.get(i));
                    added++;
                }
            }
            todayFansCount = todayFans.size();
            // Rebinds fansList to the new todayFans and resets the rank header to today.
            resetFansTab();
        }
    }

    // op 3 removes a user, op 2 updates one, op 1 adds one; the list holds at most pageCount * 30 users
    void updateUserList(ArrayList list) {
        // Entries are applied in order, so a later entry for the same uid sees the result of
        // earlier ones; the cast assumes every entry is an UpdateUserInfo.
        for (UpdateUserListResponse.UpdateUserInfo info : (ArrayList<UpdateUserListResponse.UpdateUserInfo>) list) {
            // A removal for a uid that is not in the list is ignored.
            if (info.getOp() == 3) {
                int index = findUserIndex(info.getUid());
                logger.debug("remove user index :" + index);
                if (index != -1) {
                    allUsers.remove(index);
                }
                continue;
            }
            // An update always removes the old entry first and then inserts at the server index,
            // with no page-limit check on the index. An index past the end appends, for example
            // index 8 on a list of 5 puts the user at position 5.
            if (info.getOp() == 2) {
                int index = findUserIndex(info.getUid());
                logger.debug("update user index :" + index);
                if (index != -1) {
                    allUsers.remove(index);
                }
                if (info.getIndex() > allUsers.size()) {
                    allUsers.add(info.getUser());
                } else {
                    allUsers.add(info.getIndex(), info.getUser());
                }
                int size = allUsers.size();
                // If the insert pushed the list past the cap, its last user is dropped; with
                // pageCount 1 a list of 31 loses its 31st entry.
                if (size > pageCount * 30) {
                    try {
                        allUsers.remove(size - 1);
                    } catch (IndexOutOfBoundsException e) {
                        Logger.logException(e);
                    }
                }
                continue;
            }
            // Adds only when the index falls inside the loaded pages, so with pageCount 1 index 29
            // is accepted and index 30 ignored. Any existing entry for the uid is removed first so
            // the user never appears twice.
            if (info.getOp() == 1 && info.getIndex() < pageCount * 30) {
                int index = findUserIndex(info.getUid());
                if (index != -1) {
                    allUsers.remove(index);
                }
                logger.debug("add user index :" + index);
                if (info.getIndex() > allUsers.size()) {
                    allUsers.add(info.getUser());
                } else {
                    allUsers.add(info.getIndex(), info.getUser());
                }
                int size = allUsers.size();
                if (size > pageCount * 30) {
                    try {
                        allUsers.remove(size - 1);
                    } catch (IndexOutOfBoundsException e) {
                        Logger.logException(e);
                    }
                }
            }
        }
        // Empties the caller's list once all its entries are applied.
        list.clear();
        // userList is rebuilt from scratch each time, leaving out users marked invisible or as
        // patrol managers, while allUsers still holds them.
        userList.clear();
        for (int i = 0; i < allUsers.size(); i++) {
            UserInfoBean user = allUsers.get(i);
            if (user.getIs_invisible() != 1 && user.getIs_patrol_manage() != 1) {
                userList.add(allUsers.get(i));
            }
        }
        // The first call creates the adapter around userList and nameList and binds it to
        // audienceList; later calls reuse it because userList is refilled in place.
        if (userAdapter != null) {
            // Until the audience tab is shown, updates change the data without notifying the adapter.
            if (adapterReady) {
                userAdapter.notifyDataSetChanged();
            }
        } else {
            userAdapter = new UserListAdapter(userList, this, nameList);
            audienceList.setAdapter(userAdapter);
        }
        logger.debug("user list size is: " + allUsers.size());
    }

    // 查找用户在列表中的位置
    private int findUserIndex(int uid) {
        // Returns the position of the first user with this uid in allUsers, or -1; updateUserList
        // uses -1 to skip removal.
        for (UserInfoBean infoBean : allUsers) {
            if (infoBean.getUid() == uid) {
                logger.debug("exist this user");
                return allUsers.indexOf(infoBean);
            }
        }
        return -1;

    }

    /**
     * Loads the gift picture for this id through ImageLoader with the gift placeholder options;
     * the callback gets first, second and the id when the load finishes.
     */
    void loadImage(int id, String first, String second) {
        String url = CommonUtils.getGiftImageUrl(id, this);
        ImageLoader.getInstance().loadImage(url, giftDefaultOptions, new GiftImageLoadCallback(this, first, second, id));
    }

    /**
     * Each call adds another ExplosionView to explosionContainer and registers an end listener
     * built with this activity.
     */
    void showFireworks() {
        ExplosionView view = new ExplosionView(this);
        view.setOnAnimationEndListener(new ExplosionRemovedListener(this));
        explosionContainer.addView(view);
    }
	private ImageView backImage;
	/**
	 * Current media mode. applyMode compares a requested mode with it before overwriting it, and
	 * onDestroy stores it back in the application.
	 */
	MediaMode appSession;
	int tabIndex;
	private TextView countdownText;
	private TextView emceeNameText;/*主播名字*/
	TextView nameText2;
	private ImageView emceeIconView;/*主播头像*/
	RelativeLayout bottomBar2;//上部分  包括主播名字收藏      的布局
	private Button goToPayButton;
	Button actionButton; // 聊天内容发送按钮
	private View namePanel;
	private View bottomBar3;
	private ImageView expressionButton; // 表情 button
	private ImageView sendGiftImage;
	private TextView publicChatTab;//下面的‘公聊’
	private TextView privateChatTab;//下面的‘私聊’
	private TextView userListTab;//下面的‘用户列表’
	private TextView moreTab;//下面的‘更多...’
	private RelativeLayout publicChatTabLayout;
	private RelativeLayout privateChatTabLayout;
	private RelativeLayout userListTabLayout;
	private RelativeLayout moreTabLayout;
	View fansPanel;
	TextView fansRankText;//粉丝排行
	LinearLayout fansLayout;
	TextView fansLeftTab;//单元粉丝那里点的文字
	TextView fansMiddleText;//中间的时间
	TextView fansRightTab;//单元粉丝右边的文字
	TextView audienceText;//观众
	private LinearLayout fansRightLayout;
	private LinearLayout fansLeftLayout;
	ViewPager contentPager;
	private View morePanelView;
	private View giftLayout;//送礼物的那个v
	private MyPagerEmotionAdapter emotionAdapter;
	private TextView lotteryText;
	/**
	 * Saved server index passed to CommonUtils.clampValueByType when buildLatestMessages turns
	 * coin strings into levels.
	 */
	int deviceType;
	private AnimationDrawable frameAnimation; // 加载动画
	private TextView jinguanzhFaceText;
	private TextView tab5Text;
	private RelativeLayout panel0;
	private RelativeLayout luxuryGiftLayout;
	private RelativeLayout classicGiftLayout;
	LivingPoint facePoint; // 表情滑动点
	LivingPoint pointLeft;
	LivingPoint luxuryGiftPoint;
	LivingPoint classicGiftPoint;
	LivingPoint cardPoint;
	private RelativeLayout cardLayout;
	private LinearLayout quiteSayLayout;
	private String[] posterPhotoUrls;
	/**
	 * Picked once in onCreate in 0..9 and reused by every share branch, so all share targets in
	 * one visit use the same image.
	 */
	private int randomIndex;
	int underlineWidth;
	ImageView bannerImage;
	String[] lotteryModifiers;
	ImageView downloadIcon;
	TextView downloadText;
	TextView downloadHint;
	TextView chatTipText;
	private String speechAppParams;
	private RecognizerDialog speechDialog;// 语音对话框
	Handler handler5 = null;
	LinearLayout chatPartLayout;
	LinearLayout lotteryLayout;
	ChatMessageAdapter lineAdapter;
	ChatMessageAdapter msgAdapter;
	TextView giftNumText; // 道具数
	private ImageView arrowImage;
	private TextView nameTextAlt;
	private TextView countText;
	RelativeLayout giftContentLayout;
	private ArrayList<ArrayList<HashMap<String, Object>>> emotionData;
	LinearLayout cardContentLayout;
	View userInfoCardView;
	View cardInfoView;
	View storeCardView;
	View fightCardView;
	View introduceCardView;
	private ImageView storeTab2;
	DisplayImageOptions cardBagHeadBitmap;

	/**
	 * Inflates the screen, looks up and wires every view, builds the bottom pager pages and the
	 * card, VIP and share pages, configures the speech dialog and finally reads the room from the
	 * launching intent. Receivers and EventBus observers are registered later, in onPostCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logger.debug("enter live room");
		MobclickAgent.onError(this);
		EventTracker.reportEnterLiving(this);
		packageName = getPackageName();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		enabled = true;
		// Keeps the screen on for as long as this activity's window is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.living);


		// Read before randomIndex is drawn; the Tencent share branches index this array with
		// randomIndex.
		posterPhotoUrls = getResources().getStringArray(
				R.array.poster_photo_url);
		lotteryModifiers = getResources().getStringArray(
				R.array.lottery_modifier);
		random = new Random();
		// random.nextInt needs a positive bound, so shareImageIds must hold at least one entry
		// by this point; with n entries the index falls in 0..n-1.
		randomIndex = random.nextInt(shareImageIds.length);
		// The Umeng share controller gets default text and a random anchor image here; each share
		// branch of onClick sets its own media before posting.
		shareController = com.umeng.socialize.controller.UMServiceFactory
				.getUMSocialService("com.umeng.share");
		shareController.setShareContent(getString(R.string.share_content));
		shareController.setShareMedia(new UMImage(this, shareImageIds[randomIndex]));
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		dimAlpha = displayMetrics.density;
		// Screen width and height in pixels; showRoomInfo compares their ratio against 2/3 to size
		// the media area.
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
		// The background of the loading icon must be an AnimationDrawable, or this cast throws;
		// startLoadingAnim restarts this animation.
		frameAnimation = (AnimationDrawable) loadingIcon.getBackground();
		emceeNameText = (TextView) findViewById(R.id.emcee_name);
		emceeNameText.getPaint().setShadowLayer(1.0f,0.0f,0.0f,Color.rgb(51,51,51));
		emceeNameText.setOnClickListener(this);
		emceeIconView = (ImageView) findViewById(R.id.emcee_icon_img);
		emceeContentLayout = (KXRelativeLayout) findViewById(R.id.emcee_content);
		// Touch actions on both KX layouts are reported to onAction, which closes the bottom
		// panels and the soft keyboard.
		emceeContentLayout.setCallBack(this);
		giftContentLayout = (RelativeLayout) findViewById(R.id.gift_content_rl);
		// uiHandler receives message 300 half a second after creation.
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
		bottomBar3.setOnTouchListener(new NoopTouchListener(this));
		giftParentView = findViewById(R.id.content_parent_gift);
		bottomBar = findViewById(R.id.content_parent_chat);
		coinNumText = (TextView) findViewById(R.id.coin_num);
		expressionButton = (ImageView) findViewById(R.id.img_face);
		expressionButton.setOnClickListener(this);
		sendGiftImage = (ImageView) findViewById(R.id.send_gift);
		sendGiftImage.setOnClickListener(this);
		findViewById(R.id.voice_imageview).setOnClickListener(this);
		sendGiftBottomImage = (ImageView) findViewById(R.id.send_gift_bottom);
		sendGiftBottomImage.setOnClickListener(this);
		chatInput = (EditText) findViewById(R.id.msg_body);
		// Editor actions on the chat input go to LivingEditorActionListener, and a tap on the
		// input runs the msg_body branch of onClick.
		chatInput.setOnEditorActionListener(new LivingEditorActionListener(this));
		chatInput.setOnFocusChangeListener(new FocusLogListener(this));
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
		publicChatTabLayout.setOnClickListener(new TabClickListener(this, 0));
		privateChatTabLayout.setOnClickListener(new TabClickListener(this, 1));
		userListTabLayout.setOnClickListener(new TabClickListener(this, 2));
		moreTabLayout.setOnClickListener(new TabClickListener(this, 3));
		underlineImage = (ImageView) findViewById(R.id.underline_imageview);
		// The underline bitmap is decoded only to read its width for the offset below.
		underlineWidth = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.underline).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Offset that centres the underline under the first of four equal tabs: (screenW / 4 -
		// underlineWidth) / 2, for example 720 px and a 60 px underline give (180 - 60) / 2 = 60.
		counter = (screenW / 4 - underlineWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(counter, 0);
		underlineImage.setImageMatrix(matrix);
		// tabIndex holds the online count, still 0 here unless it was set before this point.
		updateUserListTab(tabIndex);// 初始化游标位置
		// 设在下面那个公聊的View
		LayoutInflater ll = LayoutInflater.from(this);
		// The page views are inflated without a parent because contentPager's adapter attaches
		// them.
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
		// The audience tab starts selected and the fans-rank tab unselected, matching audienceList
		// being the list shown first.
		fansRankText.setBackgroundColor(getColorRes(R.color.tab_audience_unselect_bk));
		fansRankText.setTextColor(getColorRes(R.color.tab_audience_unselect_text));
		audienceText.setBackgroundColor(getColorRes(R.color.tab_audience_select_bk));
		audienceText.setTextColor(getColorRes(R.color.white));
		audienceList.setOnItemClickListener(userItemClickListener);
		// Scrolling the audience list goes to LoadMoreScrollListener.
		audienceList.setOnScrollListener(new LoadMoreScrollListener(this));
		morePanelView = ll.inflate(R.layout.more_parent, null);
		LayoutInflater popupLayoutInflater = LayoutInflater.from(this);
		morePanelContent = (LinearLayout) morePanelView.findViewById(R.id.more_parent_content);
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
		fightCardGrid.setOnItemClickListener(new FightCardClickListener(this));
		// 卡包-- 卡库
		cardInfoText = (TextView) cardInfoView.findViewById(R.id.card_cardinfo_tv);
		cardInfoGrid = (GridView) cardInfoView.findViewById(R.id.card_cardinfo_grid);
		cardInfoGrid.setOnItemClickListener(new FarmItemClickListener(this));
		cardBagHeadBitmap = CommonUtils.buildDisplayOptions(R.drawable.card_bag_head);

		// 卡包-- 应急仓库
		storeGrid = (GridView) storeCardView.findViewById(R.id.card_store_grid);
		storeGrid.setOnItemClickListener(giftItemClickListener);
		emceeBottomLayout = (RelativeLayout) storeCardView.findViewById(R.id.card_emcee_bottom);
		sendToWhomCardText = (TextView) storeCardView.findViewById(R.id.send_to_whom_tv);
		storeSelectNameCheckBox = (CheckBox) storeCardView.findViewById(R.id.store_select_name_checkbox);
		storeCapacityText = (TextView) storeCardView.findViewById(R.id.card_store_capacity);
		// 卡包-- 战斗

		fightButtonImage = (ImageView) fightCardView.findViewById(R.id.card_fight_fight_img);
		fightButtonImage.setOnClickListener(new CardFightLevelupListener(this));
		fightEnlistImage = (ImageView) fightCardView.findViewById(R.id.card_fight_enlist_img);
		fightEnlistImage.setOnClickListener(new EnlistHeroListener(this));
		fightStrongImage = (ImageView) fightCardView.findViewById(R.id.card_fight_strong_img);
		fightStrongImage.setOnClickListener(new StrengthenListener(this));
		// 卡包-- 玩法介绍
		introduceText = (TextView) introduceCardView.findViewById(R.id.card_introduce_text);
		String cardTips = getString(R.string.title_card_tips);
		cardTips += "      " + getString(R.string.card_tips);
		introduceText.setText(cardTips);
		// 卡片的tab
		userInfoTab = (ImageView) cardPanelView.findViewById(R.id.card_userinfo_img);
		userInfoTab.setOnClickListener(new CardUserInfoTabClickListener(this));
		cardInfoTab = (ImageView) cardPanelView.findViewById(R.id.card_cardinfo_img);
		cardInfoTab.setOnClickListener(new CardInfoTabClickListener(this));
		storeTab2 = (ImageView) cardPanelView.findViewById(R.id.card_store_img);
		storeTab2.setOnClickListener(new CardStoreTabClickListener(this));
		fightTab = (ImageView) cardPanelView.findViewById(R.id.card_fight_img);
		fightTab.setOnClickListener(new CardFightTabClickListener(this));
		introduceTab = (ImageView) cardPanelView.findViewById(R.id.card_introduce_img);
		introduceTab.setOnClickListener(new CardIntroduceTabClickListener(this));
		// The card panel opens on its card-info page; selectTab2(2) highlights that tab and
		// loadFarmInfo requests the sun and card counts for it.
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
		Register user = BelneLioApplication.getInstance().getRegister();
		// The VIP subtitle is hidden when none of the three VIP values is non-zero, and otherwise
		// shows the status text built from the register.
		if (user != null && !user.equals("")) {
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
		moreShareImage.setOnClickListener(new ShowFarmListener(this));
		moreCardImage.setOnClickListener(new ShowCardPanelListener(this));
		vipNobleImage.setOnClickListener(new ShowBuyPanelListener(this));
		moreRechargeImage.setOnClickListener(new RechargeClickListener(this));

		// 底部内容list的滑动
		ArrayList<View> viewList = new ArrayList<View>();
		viewList.add(publicChatList);
		viewList.add(privateChatList);
		viewList.add(fansPanel);
		viewList.add(morePanelView);
		contentPager.setAdapter(new ViewPagerAdapter(viewList));
		contentPager.setOnPageChangeListener(new LivingPageChangeListener(this, (byte) 0));
		luxuryGiftPoint = (LivingPoint) findViewById(R.id.daoju_gift_point);
		classicGiftPoint = (LivingPoint) findViewById(R.id.haohua_gift_point);
		pointLeft = (LivingPoint) findViewById(R.id.jingdian_gift_point);
		//送礼界面
		giftPager0 = (ScrollViewPager) findViewById(R.id.daoju_gift_viewpager);
		giftPager0.setCurrentItem(0);
		giftPager0.setOnPageChangeListener(new PropGiftPagerChangeListener(this));
		giftPager1 = (ScrollViewPager) findViewById(R.id.haohua_gift_viewpager);
		giftPager1.setCurrentItem(0);
		giftPager1.setOnPageChangeListener(new LuxuryGiftPagerChangeListener(this));
		classicGiftPager = (ScrollViewPager) findViewById(R.id.jingdian_gift_viewpager);
		classicGiftPager.setCurrentItem(0);
		classicGiftPager.setOnPageChangeListener(new ClassicGiftPagerChangeListener(this));
		// 卡包
		cardPoint = (LivingPoint) findViewById(R.id.card_point);
		cardPager = (ScrollViewPager) findViewById(R.id.card_viewpager);
		cardPager.setCurrentItem(0);
		cardPager.setOnPageChangeListener(new CardBagPagerChangeListener(this));

		// 公聊的adapter
		lineAdapter = new ChatMessageAdapter(this, spanClickListener);
		publicChatList.setAdapter(lineAdapter);
		publicChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		publicChatList.setDivider(null);
		lineAdapter.notifyDataSetChanged();
		publicChatList.setOnTouchListener(new TouchKeepAliveListener(this));
		// 私聊的adapter
		msgAdapter = new ChatMessageAdapter(this, spanClickListener);
		privateChatList.setAdapter(msgAdapter);
		privateChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		privateChatList.setDivider(null);
		msgAdapter.notifyDataSetChanged();
		facePoint = (LivingPoint) findViewById(R.id.face_point);
		// Two dots for the built-in face set; the downloadable sets set the dot count from their
		// adapter's page count when their tab is chosen.
		facePoint.setPointCount(2);
		emotionPanel = findViewById(R.id.face_layout);
		giftLayout = findViewById(R.id.gift_layout);
		emotionPager = (ViewPager) findViewById(R.id.viewpager_emotion);
		emotionPager.setOnTouchListener(new EmotionPagerTouchListener(this));

		emotionPager.setCurrentItem(0);
		emotionPager.setOnPageChangeListener(new TabPageChangeListener(this));// 添加监听事件
		// Registers this activity as the service's PlayStateListener, so onPlayStateChanged gets
		// playback states.
		BelneLioService.setListener(this);
		closeImage = (ImageView) findViewById(R.id.top_close);
		favoriteImage = (ImageView) findViewById(R.id.favoritelayout);
		chatLabel = (TextView) findViewById(R.id.diamond_number_textView);
		leftPanel = (ImageView) findViewById(R.id.pattern_change_img);
		closeImage.setOnClickListener(this);
		favoriteImage.setOnClickListener(this);
		chatLabel.setOnClickListener(this);
		leftPanel.setOnClickListener(this);
		// Starts from the mode saved in the application, which onDestroy writes back.
		appSession = BelneLioApplication.getInstance().getLiveMode();
		noVideoAudioLayout = (RelativeLayout) findViewById(R.id.no_vedio_audio_rl);
		noVideoAudioPicImage = (ImageView) findViewById(R.id.no_vedio_audio_pic_img);
		noVideoAudioTextImage = (ImageView) findViewById(R.id.no_vedio_audio_tv_img);
		giftNumText = (TextView) findViewById(R.id.et_gift_num);
		giftNumText.setOnClickListener(new LivingClickListener(this));
		arrowImage = (ImageView) findViewById(R.id.living_send_gift);
		arrowImage.setOnClickListener(this);

		displayRoomIds = new ArrayList<>();
		allNames = new ArrayList<>();
		nameText = (TextView) findViewById(R.id.send_to_whom_sp);
		nameText.setText(getString(R.string.anchor));
		nameText.setOnClickListener(new GiftRecipientClickListener(this));
		countText = (TextView) findViewById(R.id.count_ge);
		nameTextAlt = (TextView) findViewById(R.id.send_to_whom_sp_text);
		nameTextAlt.setText(getString(R.string.anchor));
		giftEffect = (GiftEffect) findViewById(R.id.gift_view);
		// Message 1 on effectHandler half a second after creation; onSunshineToggled removes and
		// re-posts this same message.
		effectHandler.sendEmptyMessageDelayed(1, 500);
		lotteryLayout = (LinearLayout) findViewById(R.id.lotterylayout);
		lotteryText = (TextView) findViewById(R.id.lottery);
		// The speech dialog is built with the app id parameter, records at 16 kHz and reports
		// results to onResults and onEnd on this activity.
		speechAppParams = "appid=" + getString(R.string.app_id);
		speechDialog = new RecognizerDialog(this, speechAppParams);
		speechDialog.setListener(this);
		speechDialog.setSampleRate(SpeechConfig.RATE.rate16k);
		// Login reports through speechListener, and null is passed for both user name and
		// password.
		SpeechUser.getUser().login(this, null, null, speechAppParams, speechListener);
		closeDialogImage = (ImageView) findViewById(R.id.closedialog);
		controlLayout = (LinearLayout) findViewById(R.id.recommendid);
		recommendGrid = (GridView) findViewById(R.id.recommendlist);
		closeDialogImage.setOnClickListener(new HideAnchorListClickListener(this));
		recommendGrid.setOnItemClickListener(anchorItemClickListener);

		// false here, so the first entry does not clear the user list or stop the player service
		// as a reload does.
		parseIntent(intent, false);
		// On a 2G connection the exit dialog is shown at once with code 3 for its button listener.
		if(DeviceUtils.getNetworkType(this).equals("2G")){
			showExitDialog(3,this.getString(R.string.enter_network_tip));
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
		// The common face tab starts highlighted, matching the face adapter set on emotionPager
		// below.
		updateTabHighlight(1);

		handler5 = new Handler();

		// 初始化
		downloadLayout = (RelativeLayout) findViewById(R.id.download_parent);
		downloadButton = (RelativeLayout) findViewById(R.id.download_click_part);
		downloadIcon = (ImageView) findViewById(R.id.download_img);
		downloadText = (TextView) findViewById(R.id.download_tv);
		downloadHint = (TextView) findViewById(R.id.download_size);
		downloadProgressText = (TextView) findViewById(R.id.download_progress_tv);
		// The built-in face pages are built eagerly; the downloadable sets build their pages only
		// when their tab is first chosen.
		emotionData = buildEmotionPages("face", (String[]) null);
		emotionAdapter = new MyPagerEmotionAdapter(emotionData, this, emotionItemClickListener, false, 1);
		emotionPager.setAdapter(emotionAdapter);
		//点击礼物页面的对象
		propTab = (TextView) findViewById(R.id.gift_daoju_textview);//道具
		luxuryTab = (TextView) findViewById(R.id.gift_haohua_textview);//豪华
		classicTab = (TextView) findViewById(R.id.gift_jingdian_textview);//经典
		storeTab = (TextView) findViewById(R.id.gift_cangku_textview);//仓库
		giftCloseImage = (ImageView) findViewById(R.id.gift_close_layout);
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
		// The screen starts in public chat with the checkbox cleared and the hint built for the
		// current target name.
		chatCheckBox.setChecked(false);
		updateInputHint(1, nameText2.getText().toString());
		chatType = "0";
		nameText2.setOnClickListener(new ChatRecipientClickListener(this));
		quiteSayLayout.setOnClickListener(new VipCheckClickListener(this));
		// Loads the two sound effects used by playAchievementSound; onDestroy releases the pool.
		initSounds();
	}
	String currentRoomId;
	String currentRoomId2;
	ArrayList<String> nameList;
	private boolean chatEnabled;

	UserInfo intentUserInfo;
	LoadingDialog loadingDialog3;
	boolean animPaused = false;
	private FansRankAdapter fansAdapter = null;
	RoomFansAdapter rankAdapter = null;
	ChangeListener chatManager;
	int rankType;
	ArrayList<LivingItemHolder> effectQueue;
	private TimerTask refreshTask;
	Runnable retryRunnable;

	ArrayList<String> allNames;
	ArrayList<String> displayRoomIds;
	ArrayList<String> anchorNames;
	ArrayList<String> anchorRoomIds;
	String roomId2;

	/**
	 * Writes the VIP status line under the VIP heading.
	 */
	private void setSubtitle(String text) {
		subtitleText.setText(text);
	}

	/**
	 * Shows the new coin balance and member status, records the VIP flag and time on the
	 * application's register, and saves that register through UserLoginHelper.
	 */
	@Override
	protected final void onBuyVipResult(String name, BuyVipResponse.BuyVip vip) {
		coinNumText.setText(String.valueOf(vip.getCoin()));
		String text = CommonUtils.buildMemberStatusText(name, vip.getVip_time(), this);
		setSubtitle(text);

		Register register = BelneLioApplication.getInstance().getRegister();
		if ("1_0".endsWith(name) || "1_3".equals(name)) {
			register.setVip1(1);
			register.setVip1_time(vip.getVip_time());
		} else {
			register.setVip2(1);
			register.setVip2_time(vip.getVip_time());
		}

		UserLoginHelper.getInstance(this).updateUserInfo(register, BelneLioApplication.getInstance().openId);
	}

	/**
	 * Does nothing until a poster is known; otherwise loads the VIP configuration for the current
	 * room with this type.
	 */
	static void performPosterRoomAction(Living living, int type) {
		if (living.poster != null) {
			living.loadVipConfig(living.poster.getRoomid(), type);
		}
	}

	/**
	 * Called with the tab being left: it clears the selection on that tab's current page and
	 * forgets the click target, so the send button shows the select-gift toast until a new item is
	 * picked. -1 and 4 match no case.
	 */
	private void refreshGiftPages(int tabIndex) {
		GiftPagerAdapter adapter;
		switch (tabIndex) {
			case 0: {
				adapter = (GiftPagerAdapter) this.giftPager0.getAdapter();
				if (adapter != null) {
					adapter.clearSelection(this.pageIndex0);
				}
				rememberClickTarget(0, null, null, -1);
				break;
			}
			case 1: {
				adapter = (GiftPagerAdapter) this.giftPager1.getAdapter();
				if (adapter != null) {
					adapter.clearSelection(this.pageIndex1);
				}
				rememberClickTarget(0, null, null, -1);
				break;
			}
			case 2: {
				adapter = (GiftPagerAdapter) this.classicGiftPager.getAdapter();
				if (adapter != null) {
					adapter.clearSelection(this.pageIndex2);
				}
				rememberClickTarget(0, null, null, -1);
				break;
			}
			case 3: {
				rememberClickTarget(0, null, null, -1);
				break;
			}
		}
	}

	/**
	 * Switches the gift area to a tab: 0 to 2 are gift pagers, 3 is the bag and 4 the emotion
	 * page. A request for the tab already shown does nothing.
	 */
	void selectTab(int index) {
		if (this.selectedTab != index) {
			refreshGiftPages(this.selectedTab);

			// All four gift tabs are reset to grey on white before the chosen one is highlighted.
			this.propTab.setTextColor(0xff777777);
			this.luxuryTab.setTextColor(0xff777777);
			this.classicTab.setTextColor(0xff777777);
			this.storeTab.setTextColor(0xff777777);
			this.propTab.setBackgroundColor(0xffffffff);
			this.luxuryTab.setBackgroundColor(0xffffffff);
			this.classicTab.setBackgroundColor(0xffffffff);
			this.storeTab.setBackgroundColor(0xffffffff);
			switch (index) {
				case 0:
					this.propTab.setBackgroundColor(0xfffe6189);
					this.propTab.setTextColor(0xffffffff);
					this.panel0.setVisibility(View.VISIBLE);
					this.luxuryGiftLayout.setVisibility(View.GONE);
					this.classicGiftLayout.setVisibility(View.GONE);
					this.cardLayout.setVisibility(View.GONE);

					// Gift tabs use updateDisplayList(true), which rebuilds the recipient list;
					// the bag tab uses false, which shows a single recipient.
					updateDisplayList(true);
					break;
				case 1:
					this.luxuryTab.setBackgroundColor(0xfffe6189);
					this.luxuryTab.setTextColor(0xffffffff);
					this.panel0.setVisibility(View.GONE);
					this.luxuryGiftLayout.setVisibility(View.VISIBLE);
					this.classicGiftLayout.setVisibility(View.GONE);
					this.cardLayout.setVisibility(View.GONE);

					updateDisplayList(true);
					break;
				case 2:
					this.classicTab.setBackgroundColor(0xfffe6189);
					this.classicTab.setTextColor(0xffffffff);
					this.panel0.setVisibility(View.GONE);
					this.luxuryGiftLayout.setVisibility(View.GONE);
					this.classicGiftLayout.setVisibility(View.VISIBLE);
					this.cardLayout.setVisibility(View.GONE);

					updateDisplayList(true);
					break;
				case 3:
					this.storeTab.setBackgroundColor(0xfffe6189);
					this.storeTab.setTextColor(0xffffffff);
					this.panel0.setVisibility(View.GONE);
					this.luxuryGiftLayout.setVisibility(View.GONE);
					this.classicGiftLayout.setVisibility(View.GONE);
					this.cardLayout.setVisibility(View.VISIBLE);

					updateDisplayList(false);
					break;
				// Tab 4 returns to the emotion page, hides the soft keyboard and clears both panel
				// flags.
				case 4:
					setEmotionVisible(true);
					CommonUtils.toggleSoftKeyboard(false, this, chatInput);
					this.expressionButton.setImageResource(R.drawable.expression_selector);
					this.bottomBar.setVisibility(View.VISIBLE);
					this.keyboardShown = false;
					this.emojiShown = false;
					this.contentLayout.setVisibility(View.VISIBLE);
					break;
			}
			// Recorded last, so the next call hands this tab to refreshGiftPages as the one being
			// left.
			this.selectedTab = index;
		}
	}

	/**
	 * Shows the member status built for "2_3" with the returned time.
	 */
	@Override
	public final void onChargeResult(String vipTime) {
		String text = CommonUtils.buildMemberStatusText("2_3", vipTime, this);
		setSubtitle(text);
	}

	/**
	 * Rebuilds the gift or bag recipient shown in nameText and which room id the send uses; the
	 * tag on nameText records which mode is active.
	 */
	private void updateDisplayList(boolean filter) {
		if (filter) {
			// Selected ids are removed first, then re-added at the front by
			// mergeSelectedIntoDisplay, so no selected room is listed twice. Example: ids [A,B,C],
			// names [a,b,c], nameList [C]: removal gives [A,B]; merging C gives [C,A,B] and
			// [c,a,b]. Each id goes with the name at its index, so the lists stay in step.
			for (int i = this.displayRoomIds.size() - 1; i >= 0; i--) {
				String roomId = this.displayRoomIds.get(i);

				for (String sel : this.nameList) {
					if (roomId.equals(sel)) {
						this.displayRoomIds.remove(i);
						this.allNames.remove(i);
						break;
					}
				}
			}


			this.collectSelectedUsers();
			this.mergeSelectedIntoDisplay();

			// The gift target defaults to the head of the merged list; with an empty list the
			// poster, then userInfo, supplies the target.
			if (this.allNames.size() > 0) {
				this.nameText.setText((CharSequence) this.allNames.get(0));
				this.currentRoomId = this.displayRoomIds.get(0);
			} else if (poster != null) {
				this.currentRoomId = poster.getRoomid();
				String nname = poster.getNickname();
				// An empty nickname falls back to m_nickname.
				if ("".equals(nname)) {
					nname = poster.getM_nickname();
				}
				this.nameText.setText(nname);
			} else if (userInfo != null) {
				this.currentRoomId = userInfo.getRoomid();
				this.nameText.setText(this.userInfo.getNick_name());
			}

			this.nameText.setTag(true);
			namePanel.setVisibility(View.VISIBLE);

			this.countText.setVisibility(View.VISIBLE);
			this.giftNumText.setVisibility(View.VISIBLE);
			this.nameText.setVisibility(View.VISIBLE);
			this.nameTextAlt.setVisibility(View.GONE);
			this.arrowImage.setVisibility(View.VISIBLE);
		} else {
			// Bag mode names the first picked user from anchorNames and writes the room id to
			// currentRoomId2, which the bag send reads; the poster fallback also writes
			// currentRoomId2, while the userInfo fallback writes currentRoomId.
			if (this.nameList != null && this.nameList.size() > 0) {
				this.collectSelectedUsers();
				if (this.anchorNames.size() > 0) {
					this.nameText.setText(this.anchorNames.get(0));
					this.nameTextAlt.setText(this.anchorNames.get(0));
					this.currentRoomId2 = this.anchorRoomIds.get(0);
				}
			} else if (poster != null) {
				this.currentRoomId2 = poster.getRoomid();
				String nname = poster.getNickname();
				if ("".equals(nname)) {
					nname = poster.getM_nickname();
				}
				this.nameText.setText(nname);
				this.nameTextAlt.setText(nname);
			} else if (userInfo != null) {
				this.currentRoomId = userInfo.getRoomid();
				this.nameText.setText(this.userInfo.getNick_name());
			}

			this.nameText.setTag(false);
			this.nameText.setVisibility(View.GONE);
			this.nameTextAlt.setVisibility(View.VISIBLE);
			namePanel.setVisibility(View.VISIBLE);

			this.countText.setVisibility(View.GONE);
			this.giftNumText.setVisibility(View.GONE);
			this.arrowImage.setVisibility(View.INVISIBLE);
		}
	}

	// The server's fans list type is the rank index plus one.
	static void refreshRankList(Living living) {
		// Any other rankType leaves the header and list unchanged.
		if (living.rankType == 0) {
			living.fansMiddleText.setText(living.getString(R.string.todayRank));
			living.loadFans(1);
		} else if (living.rankType == 1) {
			living.fansMiddleText.setText(living.getString(R.string.yestodayRank));
			living.loadFans(2);
		} else if (living.rankType == 2) {
			living.fansMiddleText.setText(living.getString(R.string.weekRank));
			living.loadFans(3);
		} else if (living.rankType == 3) {
			living.fansMiddleText.setText(living.getString(R.string.monthRank));
			living.loadFans(4);
		} else if (living.rankType == 4) {
			living.fansMiddleText.setText(living.getString(R.string.superRank));
			living.loadFans(5);
		}
	}

	/**
	 * Shows a cancelable loading dialog and posts the fans request for the current room; failures
	 * of show() are only printed.
	 */
	private void loadFans(int type) {
		if (this.poster == null) {
			return;
		}
		if (this.loadingDialog3 == null) {
			this.loadingDialog3 = LoadingDialog.create(this);
		}

		// setMessage is static on LoadingDialog, not called on this instance.
		LoadingDialog.setMessage("数据加载中...");
		this.loadingDialog3.setCancelable(true);
		this.loadingDialog3.setCanceledOnTouchOutside(false);
		try {
			this.loadingDialog3.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (this.poster != null) {
			HashMap<String, String> params = buildBaseParams();
			params.put("roomid", poster.getRoomid());
			params.put("type", String.valueOf(type));

			String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_room/get_room_fans");
			RequestParams requestParams = new RequestParams(params);
			HttpRequests.postWithCommonParams(url, requestParams, new RoomFansCallback(this, RoomFansResponse.class));
		}
	}

	/**
	 * Records the chat connection state and, on failure, may retry once per call.
	 */
	@Override
	public final void onConnectChanged(boolean connected) {
		if (connected) {
			logger.info("connect chat server success");
			this.connState = ConnectionState.CONNECTED;
			this.retryCount = 0;
		} else {
			logger.info("connect chat server fail");
			this.connState = ConnectionState.UNCONNECTED;
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			// With no active network the retry is skipped and the state stays UNCONNECTED.
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			boolean available = networkInfo == null ? false : networkInfo.isConnected();
			// Retry at most three times while the network is up.
			if (available && this.retryCount < 3 && this.connState != ConnectionState.CONNECTING) {
				logger.info("retry connect chat server");
				// The retry runs on the calling thread: it sleeps one second, marks the state
				// CONNECTING and asks the application to start the callback again. An interrupt
				// skips the retry and leaves the state UNCONNECTED.
				try {
					Thread.sleep(1000L);
					this.connState = ConnectionState.CONNECTING;
					BelneLioApplication.getInstance().callbackStart();
					this.retryCount++;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				this.connState = ConnectionState.UNCONNECTED;
			}
		}
	}

	/**
	 * Puts the fans header back to today's rank with the left arrow disabled and rebinds fansList
	 * to todayFans.
	 */
	protected final void resetFansTab() {
		this.rankType = 0;
		this.fansMiddleText.setText(R.string.todayRank);
		this.fansLeftTab.setBackgroundResource(R.drawable.fans_left_disabled);
		this.fansRightTab.setBackgroundResource(R.drawable.fans_right);
		this.fansAdapter = null;
		this.rankAdapter = null;
		// Only fansMode 1 with no fans today shows the empty background.
		if (this.todayFans.size() <= 0 && this.fansMode == 1) {
			this.fansList.setVisibility(View.GONE);
			this.fansPanel.findViewById(R.id.noFansBk).setVisibility(View.VISIBLE);
		} else {
			this.fansList.setVisibility(View.VISIBLE);
			this.fansPanel.findViewById(R.id.noFansBk).setVisibility(View.GONE);
		}

		if (this.fansAdapter != null) {
			this.fansAdapter.notifyDataSetChanged();
		} else {
			this.fansAdapter = new FansRankAdapter(this.todayFans, this);
			this.fansList.setAdapter(this.fansAdapter);
		}
	}

	/**
	 * Rebuilds anchorNames and anchorRoomIds from nameList, which holds uids as strings. A uid
	 * with no user in allUsers is skipped, and both lists grow together, so they stay
	 * index-aligned.
	 */
	final void collectSelectedUsers() {
		if (this.nameList != null) {
			this.anchorNames.clear();
			this.anchorRoomIds.clear();

			for (String target : this.nameList) {
				for (UserInfoBean user : this.allUsers) {
					if (target.equals(String.valueOf(user.getUid()))) {
						this.anchorNames.add(user.getNickname());
						this.anchorRoomIds.add(String.valueOf(user.getUid()));
						break;
					}
				}

			}

		}
	}

	/**
	 * Prepends walking backward so the picked users keep their order at the front, for example
	 * anchorNames [x, y] added to allNames [a] gives [x, y, a].
	 */
	private void mergeSelectedIntoDisplay() {
		for (int i = this.anchorNames.size() - 1; i >= 0; i--) {
			this.allNames.add(0, this.anchorNames.get(i));
		}

		for (int i = this.anchorRoomIds.size() - 1; i >= 0; i--) {
			this.displayRoomIds.add(0, this.anchorRoomIds.get(i));
		}

		// With nothing selected and nothing listed, the anchor from poster, or else from userInfo,
		// becomes the only entry.
		if (this.allNames.size() <= 0) {
			if (poster != null) {
				String nname = poster.getNickname();
				if ("".equals(nname)) {
					nname = poster.getM_nickname();
				}
				this.allNames.add(0, nname);
				this.displayRoomIds.add(0, poster.getRoomid());
			} else if (userInfo != null) {
				this.allNames.add(0, userInfo.getNick_name());
				this.displayRoomIds.add(0, userInfo.getRoomid());
			}
		}
	}

	/**
	 * Adds a welcome line from the anchor to the current user at the end of the private chat list;
	 * nothing happens without both a poster and a register.
	 */
	static void showEmceeWelcome(Living living) {
		Register register = BelneLioApplication.getInstance().getRegister();
		if (living.poster != null && register != null) {
			String emceeName = CommonUtils.removeWhitespace(living.poster.getM_nickname());
			String sender = buildLinkHtml(living.poster.getRoomid(), emceeName, emceeName);
			String myself = living.getString(R.string.myself);
			String receiver = buildLinkHtml(String.valueOf(register.getUid()), myself, myself);
			// An empty greeting is replaced on the poster itself, so later calls reuse the default
			// text.
			if ("".equals(living.poster.getMsgin())) {
				living.poster.setMsgin(living.getString(R.string.emcee_msg));
			}
			// The message is marked as from the room owner to a plain user, with zero VIP, level
			// and rank on both badges.
			ClientState message = new ClientState();
			UserBadge senderStyle = new UserBadge();
			UserBadge receiverStyle = new UserBadge();
			message.setCoins(1);
			message.setCount(0);
			message.setTitle(sender);
			message.setNotice(living.poster.getMsgin());
			message.setSubtitle(receiver);
			senderStyle.setVip(0);
			senderStyle.setLevel(0);
			senderStyle.setRank(0);
			senderStyle.setRoomOwner(true);
			receiverStyle.setVip(0);
			receiverStyle.setLevel(0);
			receiverStyle.setRank(0);
			receiverStyle.setRoomOwner(false);
			message.setChannel(senderStyle);
			message.setBackupChannel(receiverStyle);
			living.msgAdapter.addMessage(message);
			living.msgAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * chatEnabled mirrors whether the guide has been shown. The room loads only when the intent
	 * carries userinfo_extra; otherwise the screen keeps whatever it showed before.
	 */
	private void parseIntent(Intent intent, boolean refreshList) {
		GuideStore.getInstance(this);
		this.chatEnabled = GuideStore.isGuideShown();

		logger.debug("parserIntent");
		UserInfo info = (UserInfo) intent.getSerializableExtra("userinfo_extra");
		this.intentUserInfo = (UserInfo) intent.getSerializableExtra("userinfo_extra");

		if (intent.getBooleanExtra("from_extra", false)) {
			EventTracker.reportLoadVideo(this);
		}

		if (info != null) {
			logger.debug("userInfo numid: " + info.getRnumid());

			this.showRoomInfo(info, refreshList);
		} else {
			logger.info("get userInfo is null");
		}
	}

	/**
	 * Reloads the room from this entry as a full refresh, which clears the user list and stops the
	 * player service.
	 */
	static void reloadRoomInfo(Living living, UserInfo info) {
		living.showRoomInfo(info, true);
	}

	/**
	 * Applies a room entry: sets the header, chooses the video or moving-image view, clears chat
	 * and effect state and posts the room request whose callback gets this entry.
	 */
	private void showRoomInfo(UserInfo userInfo, boolean refreshList) {
		this.userInfo = userInfo;
		this.roomId2 = this.userInfo.getRoomid();
		// Entering a room hides the private-message dot.
		setPrivateChatTipVisible(false);
		this.enterTime = System.currentTimeMillis();

		this.imageUrls = userInfo.getPhotos();
		String roomType = userInfo.getRoom_type();
		if (roomType == null) {
			roomType = "";
		}

		// animPaused is true for every room type except "voice", including a missing type; true
		// selects the video view and false the moving-image view throughout this class.
		this.animPaused = !"voice".equals(roomType);

		if (this.animPaused) {
			updatePlayerState(PlayState.INIT);
			Player.getInstance().setBackgroundBitmap(ImageCache.getLoadingBackground());
		}

		this.countdownText.setText(getString(R.string.roomid) + userInfo.getRnumid());
		try {
			this.emceeNameText.setText(CommonUtils.removeWhitespace(userInfo.getNick_name()));
		} catch (Exception e) {
		}

		this.setTabHighlight(this.currentTab, true);

		// The grade is clamped before building the drawable name, so grade g shows emcee_grade_(g
		// + 1).
		int grade = CommonUtils.clampGradeLevel(userInfo.getMclass());
		Drawable gradeDrawable = getDrawableRes(getDrawableIdByName("emcee_grade_" + (grade + 1)));
		this.emceeIconView.setBackgroundDrawable(gradeDrawable);
		if (this.animPaused) {
			this.videoView.getViewTreeObserver().addOnPreDrawListener(this);
			this.moveImageView.setVisibility(View.GONE);
			this.videoView.setVisibility(View.VISIBLE);
			// Wider screens lose the video spacing dimension: at 1080x1440 the ratio is 0.75, so
			// the height is 1080 * 3 / 4 = 810 minus that space.
			if ((float) this.layoutWidth / this.screenHeight >= 0.6666667F) {
				this.gridHeight = this.layoutWidth * 3 / 4 - this.getDimensionPx(R.dimen.video_space_height);
			} else {
				this.gridHeight = this.layoutWidth * 3 / 4;
			}

			this.cardInfoGrid.setVerticalSpacing(this.getDimensionPx(R.dimen.card_vertical_gap));
		} else {
			this.moveImageView.setVisibility(View.VISIBLE);
			this.videoView.setVisibility(View.GONE);
			this.moveImageView.getViewTreeObserver().addOnPreDrawListener(this);
			this.gridHeight = this.displayMetrics.heightPixels / 3;
			this.cardInfoGrid.setVerticalSpacing(this.getDimensionPx(R.dimen.gridview_item_space_no_video));
		}

		// A reload clears the audience, keeps private messages only when rankLoaded, hides the
		// offline cover, shows the loading icon and stops the player service before the new room
		// request.
		if (refreshList) {
			this.allUsers.clear();
			if (!this.rankLoaded) {
				this.msgAdapter.clear();
			}

			showOfflineCover(View.GONE, R.string.poster_offline_msg);
			this.loadingIcon.setVisibility(View.VISIBLE);
			// Flipping this after a finished layout clears it, so the next onPreDraw resizes the
			// media views for the new room.
			this.layoutDone = !this.layoutDone;
			stopPlayerService();
		}

		// Public chat and the effect queue are cleared on every entry, reload or not.
		if (this.lineAdapter != null) {
			this.lineAdapter.clear();
			this.lineAdapter.notifyDataSetChanged();
		}

		if (this.effectQueue != null) {
			this.effectQueue.clear();
		}

		BelneLioApplication.getInstance().getRegister();

		HashMap<String, String> params = buildBaseParams();
		params.put("roomid", userInfo.getRoomid());
		params.put("versioncode", String.valueOf(DeviceUtils.getAppVersionCode((Context) this)));
		params.put("rnumid", userInfo.getRnumid());
		String url = CommonUtils.buildServerUrl(this, AppUrls.roomPath);

		RequestParams requestParams = new RequestParams(params);
		HttpRequests.postWithCommonParams(url, requestParams, new RoomInfoCallback(this, RoomResponse.class, userInfo));

		// Rooms of type "stage_2" hide the favorite button.
		if (roomType.equals("stage_2")) {
			this.favoriteImage.setVisibility(View.GONE);
		} else {
			this.favoriteImage.setVisibility(View.VISIBLE);
		}

	}
	String roomId;
	ArrayList<ClientState> latestMessages;
	private boolean sunGuideShown;
	private int lastPanel = -1;
	boolean morePanelShown = false;
	int userCount = 0;
	private ArrayList<LabelInfo> adList = new ArrayList<>();
	boolean paused = false;
	private TimerTask giftTimerTask;
	private Timer giftTimer;
	Handler uiHandler;
	String lastMessage;
	AdapterView.OnItemClickListener itemClickListener = new ItemSelectListener(this);
	private Handler hideHandler;
	String emceeName;

	/**
	 * Replaces tipDialog with a new dialog, so a later dismissWarmTips closes this one; resId is
	 * handed to the button's listener.
	 */
	public final void showExitDialog(int resId, String message) {
		tipDialog = new CommonDialog(this);
		tipDialog.setTitleRes(R.string.warmtips);
		tipDialog.setMessage(message);
		tipDialog.setPositiveButtonRes(R.string.exit_app_confirm,
				new ExitDialogClickListener(this, resId));
		tipDialog.show();
	}

	/**
	 * Needs living.poster set. It records the room id and photos, restarts the chat connection on
	 * a new thread, starts playback in the saved mode, requests the gift list and loads the
	 * poster's recent messages into public chat.
	 */
	static void applyPoster(Living living) {
		living.roomId = living.poster.getRoomid();
		living.imageUrls = living.poster.getPhotos();
		if (!living.animPaused) {
			living.moveImageView.setUrls(living.imageUrls);
		}
		// Same order as stopPlayerService: unbind the application callback and mark the state
		// UNCONNECTED before pausing, then rebind through applyMode for the new room.
		BelneLioApplication.getInstance().callbackBound = false;
		living.connState = ConnectionState.UNCONNECTED;
		BelneLioApplication.getInstance().callbackPause();
		new Thread(new ConnectChatRunnable(living)).start();
		living.applyMode(true, living.appSession);
		HashMap<String, String> params = buildBaseParams();
		params.put("is_new", String.valueOf(1));
		HttpRequests.postWithCommonParams(
				CommonUtils.buildServerUrl(living, AppUrls.androidGiftListPath),
				new RequestParams(params), new GiftListCallback(living,
						GiftInfoResponse.class));
		if (living.latestMessages != null) {
			living.latestMessages.clear();
		}
		if (living.poster.getLatest_10() != null
				&& living.poster.getLatest_10().size() > 0) {
			// buildLatestMessages returns the poster's recent messages in reverse order of the
			// list it receives.
			living.latestMessages = living.buildLatestMessages(living.poster);
			living.lineAdapter.addMessages(living.latestMessages);
			living.lineAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Schedules one run of the gift task: 2.5 s while more than one effect is queued, 4 s
	 * otherwise. The timer and task are reused until stopGiftTimer clears them.
	 */
	public final void startGiftTimer() {
		if (giftTimer == null) {
			giftTimer = new Timer("Gift_Timer");
		}
		if (giftTimerTask == null) {
			giftTimerTask = new DelayedMessageTask(this);
		}
		if (giftTimer != null && giftTimerTask != null) {
			// 队列中还有礼物时缩短间隔
			if (effectQueue.size() > 1) {
				giftTimer.schedule(giftTimerTask, 2500L);
			} else {
				giftTimer.schedule(giftTimerTask, 4000L);
			}
		}
	}

	/**
	 * Cancels and drops both objects, so the next startGiftTimer builds a new timer and task.
	 */
	public final void stopGiftTimer() {
		if (giftTimerTask != null) {
			giftTimerTask.cancel();
			giftTimerTask = null;
		}
		if (giftTimer != null) {
			giftTimer.cancel();
			giftTimer.purge();
			giftTimer = null;
		}
	}

	/**
	 * Shows the user-list label with userCount plus renshu in brackets, for example 20 and 5 give
	 * "(25)".
	 */
	void updateUserListTab(int renshu) {
		userListTab.setText(new StringBuilder(getString(R.string.userlist))
				.append("(").append(userCount + renshu).append(")").toString());
	}

	/**
	 * Highlights or clears one of the four bottom tabs; indexes outside 0 to 3 change nothing.
	 */
	void setTabHighlight(int tab, boolean click) {
		if (tab == 0) {
			if (click) {
				publicChatTab.setTextColor(getColorRes(R.color.main_color));
				publicChatTabLayout
						.setBackgroundResource(R.drawable.textview_bottom_bound);
			} else {
				publicChatTab.setTextColor(getColorRes(R.color.living_title_text_color));
				publicChatTabLayout.setBackgroundColor(Color.WHITE);
			}
		} else if (tab == 1) {
			if (click) {
				privateChatTab.setTextColor(getColorRes(R.color.main_color));
				privateChatTabLayout
						.setBackgroundResource(R.drawable.textview_bottom_bound);
			} else {
				privateChatTab
						.setTextColor(getColorRes(R.color.living_title_text_color));
				privateChatTabLayout.setBackgroundColor(Color.WHITE);
			}
		} else if (tab == 2) {
			if (click) {
				userListTab.setTextColor(getColorRes(R.color.main_color));
				userListTabLayout
						.setBackgroundResource(R.drawable.textview_bottom_bound);
			} else {
				userListTab.setTextColor(getColorRes(R.color.living_title_text_color));
				userListTabLayout.setBackgroundColor(Color.WHITE);
			}
		} else if (tab == 3) {
			if (click) {
				moreTab.setTextColor(getColorRes(R.color.main_color));
				moreTabLayout
						.setBackgroundResource(R.drawable.textview_bottom_bound);
			} else {
				moreTab.setTextColor(getColorRes(R.color.living_title_text_color));
				moreTabLayout.setBackgroundColor(Color.WHITE);
			}
		}
	}

	/**
	 * Showing the bottom chat row also brings back the input bar and hides the chat target panel.
	 */
	static void showChatPartBottom(Living living, boolean show) {
		if (show) {
			living.showInputBar(true);
			living.setChatPanelVisible(false);
			living.chatPartBottomLayout.setVisibility(View.VISIBLE);
		} else {
			living.chatPartBottomLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the sun guide at most once per activity instance and marks it as shown in GuideStore,
	 * which parseIntent reads into chatEnabled.
	 */
	protected final void showSunGuide() {
		// 只提示一次
		if (!sunGuideShown) {
			sunGuideShown = true;
			GuideStore.getInstance(this);
			GuideStore.markGuideShown();
			showRoomGuide(new StringBuilder(
					getString(R.string.room_first_pick_sun_guide_message1))
					.append(emceeName)
					.append(getString(R.string.room_first_pick_sun_guide_message2))
					.toString());
		}
	}

	/**
	 * The private-message dot is shown only while the private tab is not the current one.
	 */
	void setPrivateChatTipVisible(boolean show) {
		if (show && currentTab != 1) {
			findViewById(R.id.private_chat_tip_imageview).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.private_chat_tip_imageview).setVisibility(
					View.GONE);
		}
	}

	/**
	 * Tears down what onCreate and onPostCreate started: handlers, receivers, EventBus observers,
	 * timers, the sound pool and the muted music stream.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending hide requests are removed before the handler is dropped.
		hideHandler.removeMessages(0);
		hideHandler = null;
		BelneLioApplication.getInstance().giftId = "0";
		// Saves the media mode so the next room starts in it.
		BelneLioApplication.getInstance().setLiveMode(appSession);
		EventBus.getInstance().release();
		// Undoes any mute left by the voice input or the audio switch.
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		// Both receivers were registered in onPostCreate; unregistering the screen receiver
		// removes both of its filters.
		unregisterReceiver(networkReceiver);
		unregisterReceiver(screenReceiver);
		if (latestMessages != null)
			latestMessages.clear();
		if (isBusy) {
			// 上报观看时长（秒）
			lastClickTime = System.currentTimeMillis();
			// Watch time in whole seconds plus one, for example 65400 ms gives 65 + 1 = 66.
			int time = (int) (lastClickTime - enterTime) / 1000 + 1;
			HashMap<String, String> params = buildBaseParams();
			params.put("time", String.valueOf(time));
			params.put("flag", String.valueOf(1));
			HttpRequests.postWithCommonParams(
					CommonUtils.buildServerUrl(this, AppUrls.countTimePath),
					new RequestParams(params), new LivingRequestCallback(this,
							UploadTMToSerResponse.class));
		}
		moveImageView.stop();
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(1);
		// The card timer runs every second from startCardTimer and must be cancelled here.
		if (cardTimerTask != null) {
			cardTimerTask.cancel();
			cardTimerTask = null;
		}
		if (cardTimer != null) {
			cardTimer.cancel();
			cardTimer.purge();
			cardTimer = null;
		}
		// Removes the sun refresh (0) and sun countdown (1) messages.
		sunHandler.removeMessages(1);
		stopGiftTimer();
		sunHandler.removeMessages(0);
		if (soundPool != null) {
			soundPool.unload(2);
			soundPool.release();
			soundPool = null;
		}
		
		// The application receives an empty ad list on exit.
		adList.clear();
		BelneLioApplication.getInstance().setAdList(adList);
	}

	/**
	 * Stops playback, opens the hall unless loginFlag is set, and finishes with RESULT_OK.
	 */
	public final void exitLiving() {
		stopPlayerService();
		if (!BelneLioApplication.getInstance().loginFlag) {
			openHall();
		}
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Unbinds the application callback and marks the connection UNCONNECTED before pausing, then
	 * sends the exit command to the service.
	 */
	private void stopPlayerService() {
		BelneLioApplication.getInstance().callbackBound = false;
		connState = ConnectionState.UNCONNECTED;
		BelneLioApplication.getInstance().callbackPause();
		Intent intent = new Intent(this, BelneLioService.class);
		intent.putExtra("value_extra", "exit_extra");
		startService(intent);
	}

	/**
	 * Back closes, in order of priority: the open bottom panel, the effect popup, the more
	 * sub-page, and otherwise runs the double-press exit.
	 */
	@Override
	public void onBackPressed() {
		if (bottomBar3.getVisibility() == View.VISIBLE) {
			// switchPanel must see the old lastPanel before it is reset to 0.
			switchPanel(lastPanel);
			lastPanel = 0;
			showInputBar(true);
			setChatPanelVisible(false);
			giftParentView.setVisibility(View.GONE);
			bottomBar3.setVisibility(View.GONE);
			expressionButton.setImageResource(R.drawable.expression_selector);
			bottomBar.setVisibility(View.VISIBLE);
			keyboardShown = false;
			emojiShown = false;
			bottomBar.setVisibility(View.VISIBLE);
		} else if (popupWindow != null && popupWindow.isShowing()) {
			dismissEffectPopup();
		} else if (currentTab == 3 && morePanelShown) {
			morePanelContent.removeAllViews();
			morePanelScroll.setVisibility(View.VISIBLE);
			morePanelShown = false;
		} else {
			handleBackPress();
		}
	}

	/**
	 * The send button and the bottom gift icon share one slot, so exactly one of them is visible.
	 */
	void setChatPanelVisible(boolean show) {
		if (show) {
			chatPanel.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.VISIBLE);
			bottomSendGiftIcon.setVisibility(View.GONE);
		} else {
			chatPanel.setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
			bottomSendGiftIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Showing the input bar hides the gift and bottom panels and gives focus to the chat input;
	 * hiding it also hides the chat target panel.
	 */
	private void showInputBar(boolean show) {
		if (show) {
			bottomBar.setVisibility(View.VISIBLE);
			giftParentView.setVisibility(View.GONE);
			bottomBar3.setVisibility(View.GONE);
			chatPartLayout.setVisibility(View.VISIBLE);
			chatInput.setFocusable(true);
			chatInput.setFocusableInTouchMode(true);
			chatInput.requestFocus();
		} else {
			chatPanel.setVisibility(View.GONE);
			chatPartLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts the hall screen; exitLiving then finishes this one.
	 */
	final void openHall() {
		Intent it = new Intent(this, HallActivity.class);
		startActivity(it);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.trackResume(this);
	}

	/**
	 * A new intent reloads the room with a full refresh; rankLoaded comes from the "blivingback"
	 * extra, which the private-message notification sets to true, so private messages survive that
	 * reload.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		rankLoaded = intent.getBooleanExtra("blivingback", false);
		parseIntent(intent, true);
		logger.info("onNewIntent");
		paused = false;
	}

	/**
	 * paused is cleared again by onNewIntent.
	 */
	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		EventTracker.trackPause(this);
	}

	/**
	 * Publishes the room list to the application first, then opens the recharge screen with
	 * request code 100.
	 */
	final void openRecharge() {
		refreshRoomList();
		Intent intent = new Intent(this, RechargeActivity.class);
		intent.putExtra("fromRoom", true);
		intent.putExtra("rebate", false);
		startActivityForResult(intent, 100);
	}
	int roomState;
	int barHeight;
	MyPagerEmotionAdapter tusijiAdapter;
	MyPagerEmotionAdapter jinguanzhAdapter;
	MyPagerEmotionAdapter aliAdapter;
	MyPagerEmotionAdapter xiaoyaojiAdapter;
	private com.tencent.tauth.Tencent tencentApi;
	private ArrayList<ArrayList<HashMap<String, Object>>> emotionPages;
	String[] currentEmotionNames;
	CommonDialog tipsDialog;
	int pageIndex;
	View panelView;
	View maskView;
	private TextView tipsText;
	String currentEmotionTab = "";
	private boolean panelsHidden = false;
	Runnable updateRunnable;
	AdapterView.OnItemLongClickListener emotionItemLongClickListener;
	CommonDialog cardSendDialog;
	CommonDialog useCardDialog;
	Runnable hideBottomBarTask;
	Runnable hideLeftPanelTask;
	Runnable hideRightPanelTask;
	Runnable hideChatLabelTask;
	private BroadcastReceiver messageReceiver;
	private BroadcastReceiver stateReceiver;
	private int flagValue;
	int bagGroupIndex;
	public ArrayList<CardFarmStatusBean> cardFarmStatuses;
	String noticeUrl;
	ScaleAnimation scaleAnimation;

	/**
	 * Handles every view that registered this activity as its click listener, dispatched by view
	 * id.
	 */
	@Override
	public void onClick(View v) {
		Log.e("Living", v.toString());
		switch (v.getId()) {
		case R.id.top_back:
			handleBackPress();
			break;
		// The anchor name opens the action menu only once roomReady is true and a poster is known.
		case R.id.emcee_name:
			// 主播名
			if (roomReady && poster != null)
				showActionMenu(poster.getM_nickname(), poster.getRoomid(), false);
			break;
		// Opening the effect popup cancels the four pending hide tasks so the overlay stays
		// visible, and queues RefreshRoomRunnable for 3 s later; a second tap dismisses the popup.
		case R.id.top_close: {
			if (null == popupWindow || !popupWindow.isShowing()) {
				favoriteImage.removeCallbacks(hideRightPanelTask);
				bottomBar2.removeCallbacks(hideBottomBarTask);
				chatLabel.removeCallbacks(hideChatLabelTask);
				leftPanel.removeCallbacks(hideLeftPanelTask);

				panelsHidden = true;

				new Handler().postDelayed(new RefreshRoomRunnable(this), 3000);

				showEffectPopup(findViewById(R.id.title_top_layout));
			} else
				dismissEffectPopup();
			break;
		}
		// Tapping the input returns to the text panel and shows the send button; both panel flags
		// are cleared.
		case R.id.msg_body:
			switchPanel(0);
			expressionButton.setImageResource(R.drawable.expression_selector);
			setChatPanelVisible(true);
			keyboardShown = false;
			emojiShown = false;
			break;
		// Cycles the bottom panel: from the emotion page back to the keyboard, from the gift panel
		// (keyboardShown) to the emotion page, and from plain input to the emotion page with the
		// keyboard hidden.
		case R.id.img_face: {
			chatInput.setFocusable(true);
			chatInput.setFocusableInTouchMode(true);
			chatInput.requestFocus();
			publicChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			privateChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			if (emojiShown) {
				switchPanel(0);
				expressionButton.setImageResource(R.drawable.expression_selector);
				emojiShown = false;
				keyboardShown = false;
				bottomBar.setVisibility(View.VISIBLE);
				CommonUtils.toggleSoftKeyboard(true, Living.this,	chatInput);
			
			} else if (keyboardShown) {
				bottomBar.setVisibility(View.VISIBLE);
				switchPanel(1);
				expressionButton.setImageResource(R.drawable.keyboard_selector);
				keyboardShown = false;
				emojiShown = true;
			
			} else {

				bottomBar.setVisibility(View.VISIBLE);
				CommonUtils.toggleSoftKeyboard(false, Living.this,
						chatInput);
				switchPanel(1);
				expressionButton.setImageResource(R.drawable.keyboard_selector);

				emojiShown= true;
				keyboardShown = false;
			}
			break;
		}
		case R.id.btn_send_msg:
			sendChatMessage();
			break;

		// Blocks further taps on the video view, then hides the overlay at once if the top bar is
		// visible or shows it with a 3-second auto-hide otherwise.
		case R.id.video_view: {
			findViewById(R.id.video_view).setClickable(false);
			if (bottomBar2.getVisibility() == View.VISIBLE) {
				hideHandler.removeMessages(0);
				hideHandler.sendEmptyMessageDelayed(0, 0);
			} else {
				showBottomPanels();
			}
			break;
		}
		// From the gift panel (keyboardShown) this returns to the keyboard; from the emotion page
		// or plain input it reloads the coin balance and opens the gift panel on tab 0, hiding the
		// chat content.
		case R.id.send_gift_bottom:
		case R.id.send_gift: {
			if (keyboardShown) {
				switchPanel(0);				
				keyboardShown = false;
				emojiShown = false;

				bottomBar.setVisibility(View.VISIBLE);
				chatInput.setFocusable(true);
				chatInput.setFocusableInTouchMode(true);
				chatInput.requestFocus();
				CommonUtils.toggleSoftKeyboard(true, Living.this,
						chatInput);

			} else if (emojiShown) {
				com.belnelio.util.EventTracker.reportSendGift(this);
				loadUserCoins();
				switchPanel(2);
				CommonUtils.toggleSoftKeyboard(false, Living.this, chatInput);
				expressionButton.setImageResource(R.drawable.expression_selector);
				giftParentView.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.GONE);
				emojiShown = false;
				keyboardShown = true;
				contentLayout.setVisibility(View.GONE);
			} else {
				
				com.belnelio.util.EventTracker.reportSendGift(this);

				giftParentView.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.GONE);
				loadUserCoins();
				CommonUtils.toggleSoftKeyboard(false, Living.this, chatInput);
				keyboardShown = true;
				emojiShown = false;
				switchPanel(2);
				contentLayout.setVisibility(View.GONE);
			}
			break;
		}

		// Opens the diamond ranking page in BannerActivity with its title and server address.
		case R.id.diamond_number_textView:
			Intent intentbanner = new Intent();
			intentbanner.setClass(this, BannerActivity.class);
			intentbanner.putExtra("name", getString(R.string.diamond_queen));
			intentbanner.putExtra("url", CommonUtils.buildServerUrl(this, "/wap/belnelio_share/diamond_rank"));
			startActivity(intentbanner);
			break;

		// The common face adapter is kept after its first build, so switching back reuses it.
		case R.id.common_face:
			currentEmotionTab = "face";
			updateTabHighlight(1);
			facePoint.setPointCount(2);
			downloadLayout.setVisibility(View.INVISIBLE);
			emotionPager.removeAllViews();
			if (emotionAdapter == null) {
				ArrayList<ArrayList<HashMap<String, Object>>> listViews = buildEmotionPages(currentEmotionTab, null);
				emotionAdapter = new MyPagerEmotionAdapter(listViews,
						this, emotionItemClickListener, false, 1.0f);
			}
			emotionType = currentEmotionTab;
			currentEmotionNames = getEmotionNames(currentEmotionTab);
			emotionPager.setAdapter(emotionAdapter);
			break;
		case R.id.tusiji_face:
			// emotionType is updated on every tap, but the body runs only when the tab changes, so
			// tapping the active tab again does nothing.
			emotionType = "tusiji";
			// The rest runs only when the tab changes. A set that is not downloaded shows the
			// download state instead; a missing directory or file list returns without setting an
			// adapter.
			if (!currentEmotionTab.equals("tusiji")) {
				currentEmotionTab = "tusiji";
				updateTabHighlight(2);
				emotionPager.removeAllViews();
				if (ExpressionPrefs.getInstance().isRabbitReady()) {
					downloadLayout.setVisibility(View.GONE);
					if (tusijiAdapter == null) {
						String rabbitDir = ExpressionPrefs.getInstance()
								.getRabbitPath();
						if (rabbitDir == null) {
							return;
						}
						String[] paths = DeviceUtils
								.listSortedGifPaths(rabbitDir);
						if (paths == null) {
							return;
						}
						ArrayList<ArrayList<HashMap<String, Object>>> listViews = buildEmotionPages(
								"tusiji", paths);
						tusijiAdapter = new MyPagerEmotionAdapter(listViews,
								this, emotionItemClickListener, true, 1.0f);
					}
					currentEmotionNames = getEmotionNames(currentEmotionTab);
					facePoint.setPointCount(tusijiAdapter.getCount());
					emotionPager.setAdapter(tusijiAdapter);
				} else {
					showDownloadState();
					downloadLayout
							.setOnClickListener(new TusijiButtonListener(
									this));
				}
			}
			break;
		// Same flow as the tusiji branch, for the jinguanzh set.
		case R.id.jinguanzh_face:
			emotionType = "jinguanzh";
			if (!currentEmotionTab.equals("jinguanzh")) {
				currentEmotionTab = "jinguanzh";
				updateTabHighlight(3);
				emotionPager.removeAllViews();
				if (ExpressionPrefs.getInstance().isGoldcuratorReady()) {
					downloadLayout.setVisibility(View.GONE);
					if (jinguanzhAdapter == null) {

						String goldcuratorDir = ExpressionPrefs.getInstance()
								.getGoldcuratorPath();
						if (goldcuratorDir == null) {
							return;
						}
						String[] paths = DeviceUtils
								.listSortedGifPaths(goldcuratorDir);
						if (paths == null) {
							return;
						}
						ArrayList<ArrayList<HashMap<String, Object>>> listViews = buildEmotionPages(
								"jinguanzh", paths);
						jinguanzhAdapter = new MyPagerEmotionAdapter(
								listViews, this, emotionItemClickListener, true,
								0.8f);
					}
					currentEmotionNames = getEmotionNames(currentEmotionTab);
					facePoint.setPointCount(jinguanzhAdapter.getCount());
					emotionPager.setAdapter(jinguanzhAdapter);
				} else {
					showDownloadState();
					downloadLayout
							.setOnClickListener(new JinguanzhButtonListener(this));
				}
			}
			break;
		// Same flow as the tusiji branch, for the ali set.
		case R.id.ali_face:
			emotionType = "ali";
			if (!currentEmotionTab.equals("ali")) {
				currentEmotionTab = "ali";
				updateTabHighlight(4);
				emotionPager.removeAllViews();
				if (ExpressionPrefs.getInstance().isOraccoondogReady()) {
					downloadLayout.setVisibility(View.GONE);
					if (aliAdapter == null) {
						String doggy = ExpressionPrefs.getInstance()
								.getOraccoondogPath();
						if (doggy == null) {
							return;
						}
						String[] doggyPaths = DeviceUtils
								.listSortedGifPaths(doggy);
						if (doggyPaths == null) {
							return;
						}
						ArrayList<ArrayList<HashMap<String, Object>>> listViews = buildEmotionPages(
								"ali", doggyPaths);
						aliAdapter = new MyPagerEmotionAdapter(
								listViews, this, emotionItemClickListener, true,
								0.8f);
					}
					currentEmotionNames = getEmotionNames(currentEmotionTab);
					facePoint.setPointCount(aliAdapter.getCount());
					emotionPager.setAdapter(aliAdapter);
				} else {
					showDownloadState();
					downloadLayout.setOnClickListener(new AliButtonListener(this));
				}
			}
			break;
		// Same flow as the tusiji branch, for the xiaoyaoji set.
		case R.id.xiaoyaoji_face:
			emotionType = "xiaoyaoji";
			if (!currentEmotionTab.equals("xiaoyaoji")) {
				currentEmotionTab = "xiaoyaoji";
				updateTabHighlight(5);
				emotionPager.removeAllViews();
				if (ExpressionPrefs.getInstance().isChickenReady()) {
					downloadLayout.setVisibility(View.GONE);
					if (xiaoyaojiAdapter == null) {
						String chickenDir = ExpressionPrefs.getInstance()
								.getChickenPath();
						if (chickenDir == null) {
							return;
						}
						String[] chickenPaths = DeviceUtils
								.listSortedGifPaths(chickenDir);
						if (chickenPaths == null) {
							return;
						}
						ArrayList<ArrayList<HashMap<String, Object>>> listViews = buildEmotionPages(
								"xiaoyaoji", chickenPaths);
						xiaoyaojiAdapter = new MyPagerEmotionAdapter(
								listViews, this, emotionItemClickListener, true,
								0.6f);
					}
					currentEmotionNames = getEmotionNames(currentEmotionTab);
					facePoint.setPointCount(xiaoyaojiAdapter.getCount());
					emotionPager.setAdapter(xiaoyaojiAdapter);
				} else {
					showDownloadState();
					downloadLayout.setOnClickListener(new XiaoyaojiButtonListener(
							this));
				}
			}
			break;

		// Shows the data-saving dialog with the video and audio boxes checked from appSession;
		// VideoAudioClickListener gets both boxes to read the new choice.
		case R.id.pattern_change_img: {
			com.belnelio.util.EventTracker.reportFlowSwitch(this);
			View videoPatternView = LayoutInflater.from(Living.this).inflate(
					R.layout.pattern_view, null);
			CheckBox videoBox = (CheckBox) videoPatternView
					.findViewById(R.id.vedio_switch_img);
			CheckBox audioBox = (CheckBox) videoPatternView
					.findViewById(R.id.audio_switch_img);

			// VIDEO_AUDIO checks both boxes, AUDIO only audio, VIDEO only video, and any other
			// mode neither.
			if (appSession == MediaMode.VIDEO_AUDIO) {
				videoBox.setChecked(true);
				audioBox.setChecked(true);
			} else if (appSession == MediaMode.AUDIO) {
				videoBox.setChecked(false);
				audioBox.setChecked(true);

			} else if (appSession == MediaMode.VIDEO) {
				videoBox.setChecked(true);
				audioBox.setChecked(false);

			} else {
				videoBox.setChecked(false);
				audioBox.setChecked(false);
			}

			final CommonDialog dialog = new CommonDialog(Living.this);
			dialog.setTitleRes(R.string.reduce_data_setting);
			dialog.setContent(videoPatternView);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setPositiveButtonRes(R.string.sure_modify,
					new VideoAudioClickListener(this, dialog, videoBox, audioBox));
			dialog.show();

			break;
		}
		case R.id.favoritelayout:
			// If roomId is null the tap takes the "2" branch, and switchFavorite gets a null room
			// id.
			if (defaultValue.equals("0") && roomId != null) {
				// defaultValue "0" sends flag "1"; any other value sends flag "2".
				switchFavorite(roomId, "1");
			} else {
				switchFavorite(roomId, "2");
			}
			break;
		// 发送语音
		case R.id.voice_imageview:
			// Shows the recognizer, then mutes music unless a wired headset or Bluetooth A2DP is
			// active; the dismiss listener and onEnd unmute it again.
			speechDialog.setEngine("sms", "", null);
			speechDialog.show();
			speechDialog.setOnDismissListener(new DialogDismissUnmuteListener(this));
			if (!audioManager.isWiredHeadsetOn() && !audioManager.isBluetoothA2dpOn()) {
				// 未接耳机时静音媒体音量
				audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
			}
			break;
		// 动态
		case R.id.dynamic_imageview: {
			findViewById(R.id.dynamic_imageview).setClickable(false);
			if (bottomBar2.getVisibility() == View.VISIBLE) {
				hideHandler.removeMessages(0);
				hideHandler.sendEmptyMessageDelayed(0, 0); // 隐藏bar
			} else {
				showBottomPanels();
			}
			break;
		}
		case R.id.go_to_pay_btn: {
			openRecharge();
			break;


		}
		// Sends the item remembered by rememberClickTarget; clickPosition chooses between the gift
		// list (1) and the bag (4), and 0 shows the select-gift toast.
		case R.id.living_send_gift:
			switch (clickPosition) {
			case 1: {
				if (clickParent != null && clickView != null && clickId != -1) {
					AdapterView<?> parent = clickParent;
					View view = clickView;
					int position = clickId;

					// Start point of the animation: the item's horizontal centre, and its top
					// moved by screen height minus grid height, for example 1280 - 400 + 100 - 80
					// / 2 = 940.
					int w = view.getWidth(), h = view.getHeight(), x = view
							.getLeft() + w / 2, y = displayMetrics.heightPixels
							- parent.getHeight() + view.getTop() - h / 2;
					logger.debug("x: " + view.getLeft());
					logger.debug("y: " + view.getTop());
					logger.debug("w: " + w);
					logger.debug("h: " + h);
					logger.debug("H: " + parent.getHeight());

					int num = Integer.parseInt(giftNumText.getText()
							.toString());
					final GiftInfoResponse.Gift gift = (GiftInfoResponse.Gift) parent
							.getAdapter().getItem(position);
					// Gifts costing 10000 coins or more ask for confirmation with the count and
					// name before sending.
					if (gift.getCoin() >= 10000) {
						CommonDialog cd = new CommonDialog(this);
						cd.setTitleRes(R.string.card_send_tips);
						cd.setMessage("您确定送出" + num + "个" + gift.getGift_name()
								+ "吗?");
						cd.setPositiveClickListener(new GiftConfirmListener(
								this, cd, gift, x, y, w, h, num));
						cd.setNegativeClickListener(new DismissDialogListener(
								this, cd));
						cd.show();
					} else {
						// onClick passes the item centre x, y and its width and height into
						// sendGift's fromX, fromY, toX and toY.
						sendGift(gift, x, y, w, h, num);
					}
				}
				break;
			}
			case 2:
			case 3:
				break;
			case 4: {
				if (clickParent != null && clickView != null && clickId != -1) {
					AdapterView<?> parent = clickParent;
					View view = clickView;
					int position = clickId;

					final int w = view.getWidth();
					final int h = view.getHeight();
					final int x = view.getLeft() + w / 2;
					final int y = displayMetrics.heightPixels
							- parent.getHeight() + view.getTop() - h / 2;

					CardBagResponse.BagInfo.UserBagInfo userBagInfo;
					// A position past the end is clamped to the last item, for example position 7
					// on a page of 5 reads item 4; a page index past the end leaves without
					// sending.
					if (bagGrouped) {
						if (bagGroupIndex >= bagGroups.size()) {
							break;
						}
						if (position >= bagGroups.get(bagGroupIndex).size()) {
							position = bagGroups.get(bagGroupIndex).size() - 1;
						}
						userBagInfo = bagGroups.get(bagGroupIndex).get(position);
					} else {
						if (position >= bagGifts.size()) {
							position = bagGifts.size() - 1;
						}
						userBagInfo = bagGifts.get(position);
					}
					final String giftId = userBagInfo.getGiftid();
					final String giftType = userBagInfo.getType();
					String tempUrl;
					if (giftType != null && giftType.equals("")
							&& !giftType.equals("1")) {
						tempUrl = userBagInfo.getUrl();
					} else {
						if (userBagInfo.getTipsdata() != null) {
							tempUrl = userBagInfo.getTipsdata().getUrl();
						} else {
							tempUrl = "";
						}
					}
					// A null image address becomes an empty string before being handed to the send
					// paths.
					if (null == tempUrl)
						tempUrl = "";

					final String url = tempUrl;
					// Nothing is sent before a poster is known; currentRoomId2 then defaults to
					// the poster's room.
					if (poster == null) {
						break;
					}
					if (currentRoomId2 == null) {
						currentRoomId2 = poster.getRoomid();
					}
					final String roomId = currentRoomId2;

					// Type "1" asks for confirmation when the star level halved is at least 1.5 or
					// the level or rcn count is above zero, naming each reason in brackets; for
					// example star level "3" gives 1.5 and needs confirmation.
					if ("1".equals(giftType)) {
						String temp = getString(R.string.card_send_msg);
						boolean needConfirm = false;
						float h1 = Float.parseFloat(userBagInfo.getTipsdata()
								.getStar_level()) / 2;
						int s1 = Integer.parseInt(userBagInfo.getTipsdata()
								.getLevel());
						int s2 = Integer.parseInt(userBagInfo.getTipsdata()
								.getRcn_count());
						if (h1 >= 1.5) {
							needConfirm = true;
							temp = temp + "[" + h1 + getString(R.string.card_send_msg_1) + "]";
						}
						if (s1 > 0) {
							needConfirm = true;
							temp = temp + "[" + s1 + getString(R.string.card_send_msg_2) + "]";
						}
						if (s2 > 0) {
							needConfirm = true;
							temp = temp + "[" + s2 + getString(R.string.card_send_msg_3) + "]";
						}
						temp = temp + getString(R.string.card_send_msg_card);
						if (needConfirm) {

							cardSendDialog = new CommonDialog(this);
							cardSendDialog.setTitleRes(R.string.card_send_tips);
							cardSendDialog.setMessage(temp);
							cardSendDialog.setCanceledOnTouchOutside(true);
							cardSendDialog.setPositiveButtonRes(
									R.string.exit_app_confirm,
									new ConfirmDialogListener(this,
											giftId, giftType, roomId, url, x,
											y, w, h));
							cardSendDialog.setNegativeButtonRes(
									R.string.exit_app_cancel,
									new CancelDialogListener(this));
							cardSendDialog.show();
						} else {
							sendGift(giftId, giftType, "1", roomId, url, x, y, w,
									h);
							showLoading();
						}

					} else if ("2".equals(giftType)) {
						// Type "2" is sent at once and shows the loading dialog; type "3" always
						// asks first.
						sendGift(giftId, giftType, "1", roomId, url, x, y, w, h);
						showLoading();

					} else if ("3".equals(giftType)) {
						useCardDialog = new CommonDialog(this);
						useCardDialog.setTitleRes(R.string.card_send_tips);
						useCardDialog.setMessage(getString(R.string.confirm_to_use));
						useCardDialog.setCanceledOnTouchOutside(true);
						useCardDialog.setPositiveButtonRes(
								R.string.exit_app_confirm,
								new ConfirmGiftDialogListener(this,
										giftId, giftType, roomId, url, x, y, w,
										h));
						useCardDialog.setNegativeButtonRes(
								R.string.exit_app_cancel,
								new CancelGiftDialogListener(this));
						useCardDialog.show();
					} else if ("10".equals(giftType)) {
						// Type "10" records the gift id in the application and opens recharge with
						// rebate set, request code 100.
						BelneLioApplication.getInstance().giftId = userBagInfo.getGiftid();
						refreshRoomList();

						Intent intent = new Intent(this, RechargeActivity.class);
						intent.putExtra("fromRoom", true);
						intent.putExtra("rebate", true);
						startActivityForResult(intent, 100);
					}
				}
				break;
			}
			default:
				CommonUtils.showToast(this,
						getString(R.string.living_tips_select_gift));
				break;
			}
			break;
		case R.id.share_weixin:// 分享微信好友
			new com.umeng.socialize.weixin.controller.UMWXHandler(this, "YOUR_WEIXIN_APP_ID", shareAppKey).addToSocialSDK();
			com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent(
					new UMImage(getApplicationContext(), shareImageIds[randomIndex]));
			weixinContent.setShareContent(getString(R.string.share_content));
			weixinContent.setTitle(getString(R.string.app_name));
			weixinContent.setTargetUrl("http://app.example/share_room/index");
			// The share content carries the randomly chosen anchor image; the result is reported
			// to WeixinShareResultListener.
			shareController.setShareMedia(weixinContent);
			shareController.postShare(Living.this,
					com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, new WeixinShareResultListener(this));
			break;
		case R.id.share_weixinfriends:// 分享微信朋友圈
			com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, "YOUR_WEIXIN_APP_ID", shareAppKey);
			wxCircleHandler.setToCircle(true);
			wxCircleHandler.addToSocialSDK();
			com.umeng.socialize.weixin.media.CircleShareContent circleMedia = new com.umeng.socialize.weixin.media.CircleShareContent(
					new UMImage(getApplicationContext(), shareImageIds[randomIndex]));
			circleMedia.setTitle(getString(R.string.share_content));
			circleMedia.setShareContent(getString(R.string.share_content));
			circleMedia.setTargetUrl("http://app.example/share_room/index");
			shareController.setShareMedia(circleMedia);
			shareController.postShare(Living.this, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE, new WeixinCircleShareResultListener(this));
			break;
		case R.id.share_qq:// 分享qq好友
			// QQ sharing runs only when the stored session restored by initTencentShare is valid
			// and has an open id; otherwise the tap does nothing.
			initTencentShare();
			if (tencentApi.isSessionValid() && tencentApi.getOpenId() != null) {
				Bundle params = new Bundle();
				params.putString("targetUrl", "http://app.example/share_room/index");
				// 分享的标题
				params.putString("title", getString(R.string.app_name));
				// 分享的图片
				params.putString("imageUrl", posterPhotoUrls[randomIndex]);
				// 分享的消息摘要
				params.putString("summary", getString(R.string.share_content));
				params.putString("appName", getString(R.string.app_name));
				params.putString("site", getString(R.string.app_name) + "YOUR_QQ_APP_ID");
				tencentApi.shareToQQ(Living.this, params, new QqShareListener(
						this));
			}
			break;
		case R.id.share_qqzone:// 分享qq空间
			initTencentShare();
			if (tencentApi.isSessionValid() && tencentApi.getOpenId() != null) {
				Bundle params = new Bundle();
				params.putString("targetUrl", "http://app.example/share_room/index");
				// 分享的标题
				params.putString("title", getString(R.string.app_name));
				// 分享的图片
				params.putString("pics", posterPhotoUrls[randomIndex]);
				// 分享的消息摘要
				params.putString("description",
						getString(R.string.share_content_no_url));
				tencentApi.story(Living.this, params, new QqShareListener(
						this));
			}
			break;
		case R.id.share_sinaweibo:// 分享新浪微博
			// Weibo shares reuse the controller's default text and set only the image.
			shareController.setShareMedia(new UMImage(this, shareImageIds[randomIndex]));
			shareController.postShare(Living.this,
					com.umeng.socialize.bean.SHARE_MEDIA.SINA, new SinaWeiboShareResultListener(this));
			break;
		case R.id.share_tencentweibo: {// 分享腾讯微博
			com.umeng.socialize.sso.TencentWBSsoHandler tencentAdapter = new com.umeng.socialize.sso.TencentWBSsoHandler();
			// The Tencent Weibo share installs its SSO handler on the controller before posting.
			shareController.getConfig().setSsoHandler(tencentAdapter);
			shareController.setShareMedia(new UMImage(this, shareImageIds[randomIndex]));
			shareController.postShare(Living.this,
					com.umeng.socialize.bean.SHARE_MEDIA.TENCENT, new TencentWeiboShareResultListener(this));
			break;
		}
		}
	}

	public static int defaultCount = 10;
	private ImageView avatarView;

	String currentRoomName;
	int farmPage;
	int farmSlot;
	int totalNum;


	/**
	 * Creates a new Tencent client on each share and restores the open id, access token and expiry
	 * saved in LoginStore, so sharing depends on an earlier login having stored them.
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
	void showDownloadIfMissing() {
		// Checks only the tusiji set's download state.
		if (!ExpressionPrefs.getInstance().isRabbitReady()) {
			emotionPager.removeAllViews();
			downloadLayout.setVisibility(View.VISIBLE);
			showDownloadState();
		}
	}

	/**
	 * Resets the download row to its start state, enabled and at 0%.
	 */
	final void showDownloadState() {
		downloadLayout.setVisibility(View.VISIBLE);
		downloadIcon.setVisibility(View.VISIBLE);
		downloadText.setText(getString(R.string.download_text));
		downloadButton.setBackgroundResource(R.drawable.download_red_selector);
		downloadButton.setEnabled(true);
		downloadHint.setVisibility(View.VISIBLE);
		downloadProgressText.setText("0%");
	}

	/**
	 * Highlights one emotion tab, 1 to 5 in the order common, tusiji, jinguanzh, ali, xiaoyaoji,
	 * and moves the page dot back to the first page.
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
				jinguanzhFaceText.setBackgroundColor(0xfffe6189);
				jinguanzhFaceText.setTextColor(0xffffffff);
				break;
			case 4:
				aliFaceText.setBackgroundColor(0xfffe6189);
				aliFaceText.setTextColor(0xffffffff);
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
	 * 0 shows the text input, 1 the emotion page and 2 the gift panel opened on tab 0; other
	 * values do nothing.
	 */
	void switchPanel(int switchTo) {
		if (switchTo == 0) {
			showInputBar(true);
			bottomBar3.setVisibility(View.GONE);
			// The chat target panel reappears only while currentRoomName is "0".
			if ("0".equals(currentRoomName)) {
				chatPanel.setVisibility(View.VISIBLE);
			}
		} else if (switchTo == 1) {
			showInputBar(true);
			bottomBar3.setVisibility(View.VISIBLE);
			emotionPanel.setVisibility(View.VISIBLE);
			giftLayout.setVisibility(View.GONE);
		} else if (switchTo == 2) {
			setEmotionVisible(false);
			showInputBar(false);
			bottomBar3.setVisibility(View.VISIBLE);
			emotionPanel.setVisibility(View.GONE);
			giftLayout.setVisibility(View.VISIBLE);
			// 默认选中分页
			selectTab(0);
		}
	}

	/**
	 * Shows or hides the emotion page of the bottom panel; the gift page is handled by the callers.
	 */
	private void setEmotionVisible(boolean show) {
		emotionPanel.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Posts the typed message to the room with the current chat type and target; an empty message
	 * only shows a toast.
	 */
	final void sendChatMessage() {
		String text = chatInput.getText().toString();
		// Needs a logged-in register; its uid is checked against the audience list.
		int uid = BelneLioApplication.getInstance().getRegister().getUid();
		if ("".equals(text)) {
			CommonUtils.showToast(getApplicationContext(), getString(R.string.null_message_tips));
		} else {
			// The send button is disabled until the response; an invisible user may not chat
			// publicly, which re-enables it at once and shows a toast.
			actionButton.setEnabled(false);
			final String roomId = this.roomId;
			final String toUserId = currentRoomName;
			final String chatTypeValue = chatType;
			if (findUserById((long) uid) != null && findUserById((long) uid).getIs_invisible() > 0
					&& chatTypeValue.equals("0")) {
				actionButton.setEnabled(true);
				CommonUtils.showToast(this, getString(R.string.secret_cannot_open_chat));
			} else {
				HashMap<String, String> params = buildBaseParams();
				params.put("issecret", chatTypeValue);
				params.put("roomid", roomId);
				params.put("msg", text);
				params.put("to", toUserId);
				HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, AppUrls.sendMsgPath),
						new RequestParams(params), new SendChatCallback(this, ChatResponse.class, chatTypeValue));
			}
		}
	}

	/**
	 * 用户分享后请求领取钻石
	 *
	 * @param share_type 分享类型
	 */
	void shareDiamondReward(String share_type) {
		// The reward is posted with no callback, and the bag is reloaded straight away, without
		// waiting for that response.
		final HashMap<String, String> params = buildBaseParams();
		if (BelneLioApplication.getInstance().getRegister() != null) {
			params.put("uid", String.valueOf(BelneLioApplication.getInstance().getRegister().getUid()));
			params.put("share_type", share_type);
			params.put("room_id", poster.getRoomid());
			HttpRequests.postWithCommonParams(
					CommonUtils.buildServerUrl(getApplicationContext(), "/wap/belnelio_share/get_diamond"),
					new RequestParams(params), null);
			loadUserBag();
		}
	}

	/**
	 * BelneLioService picks the command from the "value_extra" string. Each helper here sends one
	 * such command.
	 */
	void requestPlay() {
		// Asks the service to play.
		final Intent playIntent = new Intent(this, BelneLioService.class);
		playIntent.putExtra("value_extra", "play_extra");
		startService(playIntent);
	}

	final void notifyOffline() {
		final Intent stopIntent = new Intent(this, BelneLioService.class);
		stopIntent.putExtra("value_extra", "offline_extra");
		startService(stopIntent);
	}

	/**
	 * Asks the service to switch to the user with this uid.
	 */
	void changeUser(String uid) {
		final Intent changeIntent = new Intent(this, BelneLioService.class);
		changeIntent.putExtra("value_extra", "change_extra");
		changeIntent.putExtra("uid_extra", uid);
		startService(changeIntent);
	}

	/**
	 * Shows the loading icon and restarts its frame animation only when it is not already running.
	 */
	final void startLoadingAnim() {
		loadingIcon.setVisibility(View.VISIBLE);

		if (!frameAnimation.isRunning()) {
			// 重新启动动画
			frameAnimation.stop();
			frameAnimation.start();
		}
	}

	/** 开始播放 */
	private void startPlayService(boolean forceRestartAudio, boolean stopAudio) {
		// Needs poster set. It copies the stream fields into a PosterPlayInfo, adds the play type,
		// VIDEO when animPaused and VOICE otherwise, and sends the start command with both flags.
		final Intent startIntent = new Intent(this, BelneLioService.class);
		startIntent.putExtra("value_extra", "start_extra");
		startIntent.putExtra("state_extra", forceRestartAudio);
		final Bundle b = new Bundle();
		final Poster poster = this.poster;
		PosterPlayInfo ps = new PosterPlayInfo();
		ps.faceUrl = poster.getFace_url();
		ps.micNow = poster.getMic_now();
		ps.nickname = CommonUtils.removeWhitespace(poster.getM_nickname());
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
		// Sends only the mode flag; the stream is kept.
		final Intent modeIntent = new Intent(this, BelneLioService.class);
		modeIntent.putExtra("value_extra", "mode_extra");
		modeIntent.putExtra("mode_value_extra", mode);
		startService(modeIntent);
	}

	/** 删除输入框中 end 之前的表情名称，不是表情时只删一个字符 */
	void deleteInputEmotion(String emotion, int end) {
		// Searches all five emotion name sets. Example: "[smile]" ending at 10 removes characters
		// 3 to 10; text that matches no name loses one character before end.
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
	 * Splits the names for a set into pages of 20 emotions plus a delete key, for example 45 names
	 * give pages of 21, 21 and 6 entries. The face set stores drawable ids; other sets store
	 * entries of ss by the same index, so ss needs at least as many entries as there are names.
	 */
	ArrayList<ArrayList<HashMap<String, Object>>> buildEmotionPages(String prefix, String[] ss) {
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
		// Returns the name array for a set and, for the downloadable sets, also stores it in
		// currentEmotionNames; any other prefix returns null.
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
		// Replaces each bracketed name from the built-in face set with its image. Example:
		// "hi[a]x" finds "[" at 2 and "]" at 4, so characters 2 to 5 become the image when "[a]"
		// is a face name.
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
				// Each image is drawn 5 px smaller than its size in both directions.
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
	 * Builds an adapter over the face names on every call and returns face(i + 1) for the match at
	 * i, or null.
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
		// Covers the first character of str with the icon at 80% of its size, so str must not be
		// empty; index i uses the drawable headIcon + (i + 1).
		if (headIcon.equals("emcee_grade_")) {
			index = CommonUtils.clampGradeLevel(index);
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
		// Builds a centred icon for a chat name, or returns null when no drawable applies.
		CenteredImageSpan imageSpan = null;
		Drawable emotionDrawable = null;
		if (headIcon.equals("emcee_grade_")) {
			index = CommonUtils.clampGradeLevel(index);
		}
		if (headIcon.equals("news")) {
			int news = getDrawableIdByName(headIcon);
			emotionDrawable = getDrawableRes(news);
		} else if (headIcon.equals("emcee_head")) {
			emotionDrawable = getDrawableRes(R.drawable.poster);
		} else if (headIcon.equals("wallet_")) {
			// Wallet icons exist only for 1 to 5; other values return null.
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
			// 1 and 2 use the common VIP icon, 3 and 4 the high one, and 6 to 12 map to noble_1 to
			// noble_7, for example 7 gives noble_2; other values give null.
			if (index == 1 || index == 2) {
				emotionDrawable = getDrawableRes(R.drawable.common_level_vip);
			} else if (index == 3 || index == 4) {
				emotionDrawable = getDrawableRes(R.drawable.high_level_vip);
			} else if (index > 5 && index <= 12) {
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
	 * Sizes the active media view and the anchor overlay to layoutWidth by gridHeight once per
	 * clear of layoutDone. It always returns true so drawing goes on.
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

	@Override
	public final void onAction() {
		CommonUtils.toggleSoftKeyboard(false, this, chatInput);
		setEmotionVisible(true);
		showInputBar(false);
		giftLayout.setVisibility(View.GONE);
		bottomBar3.setVisibility(View.GONE);
		expressionButton.setImageResource(R.drawable.expression_selector);
		bottomBar.setVisibility(View.VISIBLE);
		keyboardShown = false;
		emojiShown = false;
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Asks the server for the coin balance; sendGift reads the balance from coinNumText, not from
	 * this response.
	 */
	final void loadUserCoins() {
		HashMap<String, String> params = buildBaseParams();
		HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, AppUrls.userGoldPathCopy),
				new RequestParams(params), new UserCoinCallback(this,
						UserCoinResponse.class));
	}

	/**
	 * Remembers which grid item the send button acts on; passing 0, null, null, -1 clears it.
	 */
	final void rememberClickTarget(int pos, AdapterView<?> parent, View view, int id) {
		clickPosition = pos;
		clickParent = parent;
		clickView = view;
		clickId = id;
	}
	private ImageView headerImage;
	private ChangeListener sunObserver;
	private ChangeListener keepAliveObserver;

	private ChangeListener mcChangeObserver;
	private ChangeListener liveStatusObserver;
	private ChangeListener denyMultiObserver;
	private ChangeListener userOutObserver;
	private ChangeListener kickOutObserver;
	private ChangeListener closeChatObserver;
	private ChangeListener newRoomObserver;
	private ChangeListener fakeRobotObserver;
	private ChangeListener chatMsgObserver;
	private ChangeListener levelUpObserver;
	private ChangeListener winLotteryObserver;
	private ChangeListener winLottLuxObserver;
	private ChangeListener duplOutObserver;
	private ChangeListener updateUserListObserver;
	private ChangeListener fansRankObserver;
	private ChangeListener sendGiftObserver;
	int chatTargetIndex;
	ArrayList<String> publicNames;
	ArrayList<String> privateNames;

	int giftPrice;
	int coinBalance;

	CommonDialog actionDialog;

	/**
	 * Sends a gift from the gift list to currentRoomId, reducing the count to what the balance on
	 * coinNumText allows. Example: price 100, count 5 and balance 320 give count 3 and total 300.
	 */
	final void sendGift(GiftInfoResponse.Gift gift, int fromX, int fromY, int toX, int toY, int count) {
		contentPager.setCurrentItem(0);
		HashMap<String, String> params = buildBaseParams();
		String targetId = currentRoomId;
		loadUserCoins();
		int giftId = gift.getGiftid();
		if (poster != null) {
			String roomId = poster.getRoomid();
			giftPrice = gift.getCoin();
			totalCoin = giftPrice * count;
			if (coinNumText.getText() != null && !coinNumText.getText().toString().equals("")) {
				coinBalance = Integer.parseInt(coinNumText.getText().toString());
				// not enough coins: reduce the count to what the balance allows
				if (totalCoin > coinBalance) {
					// When the balance covers no gift the count becomes 0 and the number label
					// shows 1.
					count = coinBalance / giftPrice;
					totalCoin = giftPrice * count;
					if (count == 0) {
						giftNumText.setText("1");
					} else {
						giftNumText.setText(String.valueOf(count));
					}
				}
				// The animation needs the balance to cover at least one gift's price.
				// The request below is posted either way.
				if (coinBalance >= giftPrice) {
					// The animation uses the gift picture and the count that will be sent.
					String imagePath = CommonUtils.getGiftImageUrl(gift.getGiftid(), this);
					GiftAnimationView animationView = new GiftAnimationView(this, imagePath, count, fromX, fromY, toX, toY);
					animationView.setOnAnimationEndListener(new ViewRemoverListener(this, animationView));
					giftContainer.addView(animationView);
					animationView.loadGiftImage();
				}
				params.put("to", targetId);
				params.put("num", String.valueOf(count));
				params.put("giftid", String.valueOf(giftId));
				params.put("roomid", roomId);
				params.put("total_coin", String.valueOf(totalCoin));
				HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, AppUrls.sendGiftPath), new RequestParams(params),
						new SendGiftCallback(this, SendGiftResponse.class));
			} else {
				// An empty balance label sends nothing and shows the failure toast.
				CommonUtils.showToast(getApplicationContext(), getString(R.string.failed_send_gifts));
			}
		}
	}

	/**
	 * Registers the network receiver, the screen receiver for both off and on, and each push
	 * observer under its EventBus key; onDestroy unregisters the receivers and releases the bus.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		registerReceiver(networkReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));

		registerReceiver(screenReceiver, new IntentFilter(
				Intent.ACTION_SCREEN_OFF));
		registerReceiver(screenReceiver, new IntentFilter(
				Intent.ACTION_SCREEN_ON));

		// Each observer built in the constructor is tied to one notification key here.
		EventBus.getInstance().addObserver(loginObserver, new CacheKey("QQ_LoginNotification"));
		EventBus.getInstance().addObserver(chatManager, new CacheKey("QQ_UserInNotification"));
		EventBus.getInstance().addObserver(chatMsgObserver, new CacheKey("QQ_chatMsgNotification"));
		EventBus.getInstance().addObserver(updateUserListObserver,
				new CacheKey("com.belnelio.bean.tcp.receive.UpdateUserListResponse"));
		EventBus.getInstance().addObserver(fansRankObserver,
				new CacheKey("com.belnelio.bean.tcp.receive.FansRankResponse"));
		EventBus.getInstance().addObserver(mcChangeObserver,
				new CacheKey("QQ_MC_ChangeNotification"));
		EventBus.getInstance().addObserver(liveStatusObserver,
				new CacheKey("QQ_ModifyLiveStatusNotification"));
		EventBus.getInstance().addObserver(keepAliveObserver,
				new CacheKey("QQ_S_KA_Notification"));
		EventBus.getInstance().addObserver(sunObserver,
				new CacheKey("QQ_sunChangeNotification"));
		EventBus.getInstance().addObserver(coinObserver,
				new CacheKey("QQ_coinNumNotification"));
		EventBus.getInstance().addObserver(userOutObserver,
				new CacheKey("QQ_UserOutNotification"));
		EventBus.getInstance().addObserver(kickOutObserver,
				new CacheKey("QQ_KickuserOutNotification"));
		EventBus.getInstance().addObserver(closeChatObserver,
				new CacheKey("CLOSE_USER_CHAT"));

		EventBus.getInstance().addObserver(newRoomObserver, new CacheKey("QQ_NewRoomNotification"));
		EventBus.getInstance().addObserver(duplOutObserver,
				new CacheKey("QQ_UserDuplOutNotification"));

		EventBus.getInstance().addObserver(denyMultiObserver,
				new CacheKey("QQ_UserDenyMultiNotification"));
		EventBus.getInstance().addObserver(sendGiftObserver,
				new CacheKey("QQ_sendGiftNotification"));
		EventBus.getInstance().addObserver(levelUpObserver,
				new CacheKey("QQ_UserLevelUpNotification"));
		EventBus.getInstance().addObserver(winLotteryObserver,
				new CacheKey("QQ_WinLotteryNotification"));
		EventBus.getInstance().addObserver(winLottLuxObserver,
				new CacheKey("QQ_WinLottLuxNotification"));
		EventBus.getInstance().addObserver(fakeRobotObserver,
				new CacheKey("com.belnelio.bean.tcp.receive.FakerobotResponse"));
		EventBus.getInstance().addObserver(applyAlertObserver,
				new CacheKey("Apply_AlertNotification"));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		logger.info("Living onStop");
	}

	/**
	 * Only ONLINE_PLAYING and INIT change anything. ONLINE_PLAYING hides the loading icon and
	 * stops the moving image when animPaused is false; INIT starts the moving image in that mode.
	 */
	private void updatePlayerState(PlayState state) {
		if (state == PlayState.ONLINE_PLAYING) {
			loadingIcon.setVisibility(View.GONE);
			if (!animPaused) {
				moveImageView.stopMove();
			}
		} else if (state == PlayState.INIT) {
			if (!animPaused) {
				moveImageView.startMove();
			} else {
				// While the animation is paused, this posts message 3 to mainHandler after 100 ms
				// instead of starting the moving image.
				mainHandler.sendEmptyMessageDelayed(3, 100L);
			}
		}
	}


	@Override
	public final void onPlayStateChanged(PlayState state) {
		if (state == PlayState.EXIT) {
			logger.info("state: EXIT");
			exitLiving();
		} else if (state == PlayState.ONLINE_PLAYING) {
			logger.info("state: PLAYING");
			showOfflineCover(View.GONE, R.string.poster_offline_msg);
			loadingIcon.setVisibility(View.GONE);

			mainHandler.removeMessages(101);
			controlLayout.setVisibility(View.GONE);
		}
 else if (state == PlayState.FIRST_PLAYING) {
			logger.info("state: START PLAYING");
			if (!hideTimerStarted) {
				hideHandler.removeMessages(0);
				hideHandler.sendEmptyMessageDelayed(0, 3000L);
				hideTimerStarted = true;
			}
			updatePlayerState(state);
			if (!animPaused) {
				moveImageView.stopMove();
			}
		}
	}

	/**
	 * Builds the dialog only while tipDialog is null and sets its text then, so while one exists
	 * later calls show it with its earlier text; dismissWarmTips clears it for the next message.
	 */
	public final void showWarmTips(String message) {
		if (tipDialog == null) {
			tipDialog = new CommonDialog(this);
			tipDialog.setTitleRes(R.string.warmtips);
			tipDialog.setMessage(message);
			tipDialog.setPositiveClickListener(new LivingRefreshClickListener(this));
			tipDialog.setCancelable(false);
		}
		if (!tipDialog.isShowing()) {
			tipDialog.show();
		}
	}

	/**
	 * Always drops the dialog, so the next showWarmTips builds a new one.
	 */
	public final void dismissWarmTips() {
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
		tipDialog = null;
	}

	/**
	 * Runs the four hide tasks at once on their views' queues.
	 */
	static void postHideTasks(Living living) {
		living.favoriteImage.postDelayed(living.hideRightPanelTask, 0L);
		living.bottomBar2.postDelayed(living.hideBottomBarTask, 0L);
		living.leftPanel.postDelayed(living.hideLeftPanelTask, 0L);
		living.chatLabel.postDelayed(living.hideChatLabelTask, 0L);
	}

	/**
	 * Slides in the top bar and both side buttons, shows the chat label only when chatTargetIndex
	 * is not -1, and restarts the 3-second auto-hide.
	 */
	private void showBottomPanels() {
		bottomBar2.removeCallbacks(hideBottomBarTask);
		Animation animForBottomBar = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animForBottomBar.setAnimationListener(new ViewEnableAnimationListener(this));
		bottomBar2.startAnimation(animForBottomBar);
		bottomBar2.setVisibility(View.VISIBLE);

		Animation rightAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		favoriteImage.startAnimation(rightAnim);
		favoriteImage.setVisibility(View.VISIBLE);

		Animation leftAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		leftPanel.startAnimation(leftAnim);
		leftPanel.setVisibility(View.VISIBLE);

		if (chatTargetIndex != -1) {
			Animation chatAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
			chatLabel.startAnimation(chatAnim);
			chatLabel.setVisibility(View.VISIBLE);
		} else {
			chatLabel.setVisibility(View.GONE);
		}
		hideHandler.removeMessages(0);
		hideHandler.sendEmptyMessageDelayed(0, 3000L);
	}

	/**
	 * Offers the gift counts from the gift_number array; the item listener gets the dialog and the
	 * array.
	 */
	static void showGiftNumberDialog(Living living) {
		CommonDialog dialog = new CommonDialog(living);
		dialog.setTitleRes(R.string.gift_num);
		String[] numbers = living.getStringArrayRes(R.array.gift_number);
		dialog.setGiftNumberList(new GiftNumberItemListener(living, dialog, numbers));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelCallback(new LivingCancelListener(living));
		dialog.show();
	}

	/**
	 * Type 1 lists chat targets for the current chat type, type 0 lists all gift targets and any
	 * other type lists the picked users. Nothing is shown before a poster is known.
	 */
	static void showChatTargetDialog(Living living, int type, boolean flag) {
		if (living.poster != null) {
			CommonDialog dialog = new CommonDialog(living);
			String[] names = null;
			if (type == 1) {
				if (living.chatType.equals("1")) {
					names = new String[living.privateNames.size()];
					living.privateNames.toArray(names);
				} else if (living.chatType.equals("0")) {
					names = new String[living.publicNames.size()];
					living.publicNames.toArray(names);
				}
				dialog.setTitleRes(R.string.choose_chat_to_whom);
			} else if (type == 0) {
				names = new String[living.allNames.size()];
				living.allNames.toArray(names);
				dialog.setTitleRes(R.string.choose_to_whom);
			} else {
				if (living.anchorNames.size() > 0) {
					names = new String[living.anchorNames.size()];
					living.anchorNames.toArray(names);
				} else {
					// no target yet: offer the anchor of this room
					living.anchorNames.add(living.getString(R.string.anchor));
					// Adds the anchor to both lists together so they stay index-aligned.
					living.anchorRoomIds.add(living.poster.getRoomid());
					names = new String[living.anchorNames.size()];
					living.anchorNames.toArray(names);
				}
				dialog.setTitleRes(R.string.choose_chat_to_whom);
			}
			dialog.setCanceledOnTouchOutside(true);
			dialog.setList(names, new ChatTargetItemListener(living, type, flag, dialog));
			dialog.setCancelCallback(new ChatTargetCancelListener(living));
			dialog.show();
		}
	}

	/**
	 * Turns the poster's recent messages into chat entries, walking from the last to the first, so
	 * the output is in reverse order.
	 */
	private ArrayList<ClientState> buildLatestMessages(Poster initPoster) {
		ArrayList<LatestMsgBean> latestMessages = initPoster.getLatest_10();
		ArrayList<ClientState> arrivalMessages = new ArrayList<ClientState>();
		if (latestMessages == null || latestMessages.size() <= 0) {
			return arrivalMessages;
		}
		for (int i = latestMessages.size() - 1; i >= 0; i--) {
			String senderName = CommonUtils.removeWhitespace(latestMessages.get(i).getFrom());
			final String fromUsrId = buildLinkHtml(latestMessages.get(i).getFuid(), senderName, senderName);
			String targetName = CommonUtils.removeWhitespace(latestMessages.get(i).getTo());
			final String toUsrId = buildLinkHtml(latestMessages.get(i).getTuid(), targetName, targetName);

			// Empty coin strings give level 0; others are parsed and clamped by deviceType.
			int fromCoin = !latestMessages.get(i).getFrom_c().equals("") ? CommonUtils
					.clampValueByType(deviceType,
							Integer.parseInt(latestMessages.get(i).getFrom_c())) : 0;
			int toCoin = !latestMessages.get(i).getTo_c().equals("") ? CommonUtils
					.clampValueByType(deviceType,
							Integer.parseInt(latestMessages.get(i).getTo_c())) : 0;

			ClientState messageObject = new ClientState();
			UserBadge fromIcons = new UserBadge();
			UserBadge toIcons = new UserBadge();
			messageObject.setCoins(1);
			messageObject.setCount(0);
			messageObject.setTitle(fromUsrId);
			messageObject.setNotice(latestMessages.get(i).getMsg());
			messageObject.setSubtitle(toUsrId);

			// A message from the room id marks the sender as owner; a message with no target name
			// has no receiver badge.
			if (latestMessages.get(i).getFuid().equals(initPoster.getRoomid())) {
				fromIcons.setVip(0);
				fromIcons.setLevel(fromCoin);
				fromIcons.setRank(0);
				fromIcons.setRoomOwner(true);

				if (targetName == null || targetName.equals("")) {
					messageObject.setBackupChannel((UserBadge) null);
				} else {
					toIcons.setVip(0);
					toIcons.setLevel(toCoin);
					toIcons.setRank(0);
					toIcons.setRoomOwner(false);
					messageObject.setBackupChannel(toIcons);
				}
			} else {
				fromIcons.setVip(0);
				fromIcons.setLevel(fromCoin);
				fromIcons.setRank(0);
				fromIcons.setRoomOwner(false);

				if (targetName == null || targetName.equals("")) {
					messageObject.setBackupChannel((UserBadge) null);
				} else {
					messageObject.setChannel(fromIcons);
					if (latestMessages.get(i).getTuid().equals(initPoster.getRoomid())) {
						toIcons.setVip(0);
						toIcons.setLevel(toCoin);
						toIcons.setRank(0);
						toIcons.setRoomOwner(true);
						messageObject.setBackupChannel(toIcons);
					} else {
						toIcons.setVip(0);
						toIcons.setLevel(toCoin);
						toIcons.setRank(0);
						toIcons.setRoomOwner(false);
						messageObject.setBackupChannel(toIcons);
					}
				}
			}
			messageObject.setChannel(fromIcons);
			arrivalMessages.add(messageObject);

		}
		return arrivalMessages;
	}

	/**
	 * Shows or hides the offline cover and sets its text with a shadow.
	 */
	void showOfflineCover(int visibility, int res) {
		this.findViewById(R.id.cover_layout).setVisibility(visibility);

		TextView offlineTextView = (TextView) this.findViewById(R.id.offline_textview);
		offlineTextView.setText(res);
		applyShadow(offlineTextView);
	}

	@Override
	public void onEnd(SpeechError error) {
		logger.info("onEnd");
		if (error != null) {
			logger.error(error.getErrorDesc());
		}
		if(!(audioManager.isWiredHeadsetOn()||audioManager.isBluetoothA2dpOn())) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}

	@Override
	public void onResults(ArrayList<RecognizerResult> resultList, boolean isLast) {
		StringBuilder stringBuilder = new StringBuilder();
		for (RecognizerResult result: resultList) {
			stringBuilder.append(result.text);
		}
		chatInput.append(stringBuilder);
		chatInput.setSelection(chatInput.length());
	}

	/**
	 * Builds the user menu: send gift, say to and say privately, then mute and kick for VIPs
	 * acting on someone other than the anchor, the anchor, or a room master. hideKick removes only
	 * the kick entry.
	 */
	void showActionMenu(String title, String uid, boolean hideKick) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("icon", R.drawable.dialog_send_gift_bg);
		map1.put("title", getString(R.string.dialog_send_gift));
		list.add(map1);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("icon", R.drawable.dialog_say_to_bg);
		map2.put("title", getString(R.string.dialog_say_to));
		list.add(map2);
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("icon", R.drawable.dialog_say_to_pri_bg);
		map3.put("title", getString(R.string.dialog_say_to_pri));
		list.add(map3);
		Register register = BelneLioApplication.getInstance().getRegister();
		// mute and kick entries only for VIPs (not against the anchor), the anchor and room masters
		if ((!uid.equals(poster.getRoomid()) && (isVip || CommonUtils.firstNonZero(register.getVip1(), register.getVip2(), register.getVip3()) > 0))
				|| poster.getRoomid().equals(String.valueOf(register.getUid()))
				|| CommonUtils.containsString(String.valueOf(register.getUid()), poster.getMore_master_list())
				) {
			Map<String, Object> map5 = new HashMap<String, Object>();
			map5.put("icon", R.drawable.shutup);
			map5.put("title", getString(R.string.dialog_say_unable));
			list.add(map5);
			if (!hideKick) {
				Map<String, Object> map6 = new HashMap<String, Object>();
				map6.put("icon", R.drawable.tickout);
				map6.put("title", getString(R.string.dialog_out_to));
				list.add(map6);
			}
		}

		actionDialog = new CommonDialog(this);
		actionDialog.setTitle(title);
		final String[] from = new String[]{"icon", "title"};
		final int[] to = new int[]{R.id.icon_imageView, R.id.title_textView};
		actionDialog.setSimpleList(this, list, from, to,
				new ChatMenuItemClickListener(this, title, uid));
		actionDialog.setCanceledOnTouchOutside(true);
		actionDialog.show();
	}
	private ImageView frameIcon;
	private ImageView cardFrameImage;
	AnimationSet tipAnimation;
	int teamSize;
	
	/**
	 * Posts the favorite switch for a room; flag "1" or "2" comes from the favorite branch of
	 * onClick.
	 */
	private void switchFavorite(String roomId, String flag) {
		HashMap<String, String> paras = buildBaseParams();
		paras.put("roomid", roomId);
		paras.put("flag", flag);
		String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_favorite/switch_fav");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new FavoriteResponseCallback(this, HttpBaseResponse.class));
	}

	/**
	 * The open and close buttons each get this dialog so they can act on it.
	 */
	static void showPushTipsDialog(Living living) {
		CommonDialog dialog = new CommonDialog(living);
		dialog.setTitle(R.string.warmtips);
		dialog.setMessage(living.getString(R.string.pushtips));
		dialog.setPositiveButton(living.getString(R.string.open), new ConfirmClickListener(living, dialog));
		dialog.setNegativeButton(living.getString(R.string.close), new CancelClickListener(living, dialog));
		dialog.show();
	}
	
	/**
	 * 显示一段富文本
	 */
	public final void showStyledText(String before, String bonus)
	{
		// Shows before in white at 18 dp and bonus in yellow at 20 dp. The 2-second animation
		// keeps full opacity and is only built here, and its listener acts when it ends.
		SpannableString spannableString = new SpannableString(new StringBuilder(String.valueOf(before)).append(bonus).toString());
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
		spannableString.setSpan(foregroundColorSpan, 0, before.length(), Spannable.SPAN_POINT_MARK);
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
		spannableString.setSpan(absoluteSizeSpan, 0, before.length(), Spannable.SPAN_POINT_MARK);
		ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.rgb(254, 232, 0)); 
		spannableString.setSpan(foregroundColorSpan2, before.length(), new StringBuilder(String.valueOf(before)).append(bonus).toString().length(), Spannable.SPAN_POINT_MARK);
		AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(20, true);
		spannableString.setSpan(absoluteSizeSpan2, before.length(), new StringBuilder(String.valueOf(before)).append(bonus).toString().length(), Spannable.SPAN_POINT_MARK);
		lotteryText.setText(spannableString);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
		tipAnimation = new AnimationSet(true);
		tipAnimation.addAnimation(alphaAnimation);
		tipAnimation.setDuration(2000L);
		tipAnimation.setAnimationListener(new LotteryTipAnimationListener(this));
	}
	
	/**
	 * Resets all five card tabs, then highlights 1 user info, 2 card info, 3 store, 4 fight or 5
	 * introduction.
	 */
	void selectTab2(int index) {
		this.userInfoTab.setImageResource(R.drawable.card_userinfo_selector);
		this.cardInfoTab.setImageResource(R.drawable.card_cardinfo_selector);
		this.storeTab2.setImageResource(R.drawable.card_store_selector);
		this.fightTab.setImageResource(R.drawable.card_fight_selector);
		this.introduceTab.setImageResource(R.drawable.card_introduce_selector);

		switch (index) {
		case 1:
			this.userInfoTab.setImageResource(R.drawable.card_userinfo_select);
			break;
		case 2:

			this.cardInfoTab.setImageResource(R.drawable.card_cardinfo_select);
			break;
		case 4:
			this.fightTab.setImageResource(R.drawable.card_fight_select);
			break;
		case 3:
			this.storeTab2.setImageResource(R.drawable.card_store_select);
			break;
		case 5:
			this.introduceTab.setImageResource(R.drawable.card_introduce_select);
			break;
		default:

			break;
		}
	}

	@Override
	public final void onRefreshData() {
		this.loadTeamBox();
	}
	
	@Override
	public final void onActivityCanceled() {
		shareDiamondReward(String.valueOf(5));
	}

	/**
	 * Fills the card user page from the response: head, sun count, experience and power bars, rank
	 * with its change, stats and the five team slots.
	 */
	static void showCardUserInfo(Living living, CardUserInfoResponse response) {
		ImageLoader.getInstance().displayImage(response.getData().getUser_head(), living.cardHeadImage, headOptions);
		living.cardSunNumText.setText(response.getData().getSun());
		BelneLioApplication.getInstance().setSunNum(Integer.valueOf(response.getData().getSun()).intValue());
		living.expBar.setMax(response.getData().getLevel_exp());
		living.expBar.setProgress(response.getData().getLess_exp());
		String expText = response.getData().getLess_exp() + "/" + response.getData().getLevel_exp();
		living.cardGongliNumText.setText(expText);
		living.cardGradeText.setText(String.valueOf(response.getData().getHero_level())
				+ living.getString(R.string.cardgrade));
		String rankText = living.getString(R.string.all_area) + response.getData().getRanking()
				+ living.getString(R.string.ming);
		living.cardUpDownText.setText(rankText);
		int rankChange;
		// A positive change shows the up image; zero or negative shows the down image with the
		// size, so -4 reads "4".
		if (response.getData().getRank_change() > 0) {
			living.cardLevelUpDownImage.setImageResource(R.drawable.card_level_up);
			rankChange = response.getData().getRank_change();
		} else {
			living.cardLevelUpDownImage.setImageResource(R.drawable.card_level_down);
			rankChange = 0 - response.getData().getRank_change();
		}
		String rankChangeText = rankChange + living.getString(R.string.ming);
		living.cardUpDownNumText.setText(rankChangeText);
		living.powerBar.setMax(response.getData().getMax_power());
		living.powerBar.setProgress(response.getData().getCurrent_power());
		String powerText = response.getData().getCurrent_power() + "/" + response.getData().getMax_power();
		living.cardPowerNumText.setText(powerText);
		String fightText = living.getString(R.string.attack) + response.getData().getDamage() + "  "
				+ living.getString(R.string.defense) + response.getData().getDefense()
				+ "  " + living.getString(R.string.life) + response.getData().getHealth()
				+ "  " + living.getString(R.string.speed) + response.getData().getSpeed()
				+ "  " + living.getString(R.string.leader) + response.getData().getLeadership();
		living.fightSumText.setText(fightText);
		// In video rooms the team row is hidden on 320x480, 480x800 and 640x960 screens; in other
		// rooms it is always shown.
		if (living.animPaused) {
			DisplayMetrics metrics = new DisplayMetrics();
			living.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int widthPixels = metrics.widthPixels;
			int heightPixels = metrics.heightPixels;
			// small screens have no room for the team row
			if (widthPixels == 320 && heightPixels == 480 || widthPixels == 480 && heightPixels == 800
					|| widthPixels == 640 && heightPixels == 960) {
				living.fightTeamText.setVisibility(View.GONE);
				living.cardLineImage.setVisibility(View.GONE);
			}
		} else {
			living.fightTeamText.setVisibility(View.VISIBLE);
			living.cardLineImage.setVisibility(View.VISIBLE);
		}
		// Slots with no card id become "unAdd" and the rest "has"; then "unOpen" slots pad the
		// team to five, for example three cards give two padding slots. A team of five or more is
		// not padded.
		living.teamCards = response.getData().getTeam_ret();
		if (living.teamCards != null) {
			living.teamSize = living.teamCards.size();
			for (int i = 0; i < living.teamSize; i++) {
				if (living.teamCards.get(i).getId() == null) {
					CardUserInfoResponse.FightCardInfo.SingleCardInfo info = new CardUserInfoResponse.FightCardInfo.SingleCardInfo();
					info.setFight_flag("unAdd");
					living.teamCards.set(i, info);
				} else {
					living.teamCards.get(i).setFight_flag("has");
				}
			}
			// fill the remaining slots up to five with locked ones
			for (int i = living.teamSize; i < 5; i++) {
				CardUserInfoResponse.FightCardInfo.SingleCardInfo info = new CardUserInfoResponse.FightCardInfo.SingleCardInfo();
				info.setFight_flag("unOpen");
				living.teamCards.add(info);
			}
			living.teamAdapter = new FightCardAdapter(living, living.teamCards, living.teamCards.size());
			living.fightCardGrid.setAdapter(living.teamAdapter);
		}
	}

	/**
	 * Opens a card page with the sun count and room id; request code 0 starts it without waiting
	 * for a result. Nothing happens before a poster is known.
	 */
	static void openCardPage(Living living, Class<?> activityClass, int requestCode) {
		if (living.poster != null) {
			Intent intent = new Intent();
			intent.putExtra("sunNum", living.sunNum);
			intent.putExtra("roomid", living.poster.getRoomid());
			intent.setClass(living, activityClass);
			if (requestCode != 0) {
				living.startActivityForResult(intent, requestCode);
			} else {
				living.startActivity(intent);
			}
		}
	}

	/**
	 * Shows the high VIP badge when vip2 is set, the common one when only vip1 is, and the plain
	 * text otherwise.
	 */
	static void showVipBadges(Living living, VipUserInfoResponse.VipUserInfo info) {
		int vip1 = info.getVip1();
		int vip2 = info.getVip2();
		if (vip1 <= 0 && vip2 <= 0) {
			living.vipBadge.setVisibility(View.GONE);
			living.viewerText.setVisibility(View.VISIBLE);
		} else {
			Drawable drawable;
			if (vip2 > 0) {
				drawable = living.getResources().getDrawable(R.drawable.high_level_vip);
			} else {
				drawable = living.getResources().getDrawable(R.drawable.common_level_vip);
			}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			living.vipBadge.setBackgroundDrawable(drawable);
			living.vipBadge.setVisibility(View.VISIBLE);
			living.viewerText.setVisibility(View.GONE);
		}
		// vip3 values 6 to 13 map to noble_1 to noble_8, for example 8 gives noble_3; others show
		// the no-noble text.
		int nobleIndex = info.getVip3() - 6;
		if (nobleIndex >= 0 && nobleIndex <= 7) {
			Drawable drawable = null;
			try {
				Resources resources = living.getResources();
				drawable = resources.getDrawable(living.getResources().getIdentifier("noble_" + (nobleIndex + 1), "drawable",
						living.getPackageName()));
			} catch (Exception e) {}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			living.bannerImage.setBackgroundDrawable(drawable);
			living.bannerImage.setVisibility(View.VISIBLE);
			living.nobleNoneText.setVisibility(View.GONE);
		} else {
			living.bannerImage.setVisibility(View.GONE);
			living.nobleNoneText.setVisibility(View.VISIBLE);
		}
	}

	static void loadVipUserInfo(Living living) {
		HashMap<String, String> paras = buildBaseParams();
		String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_userinfo/userinfo");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new VipUserInfoCallback(living, VipUserInfoResponse.class));
	}
	
	/**
	 * Requests the team box; the callback fills the card user page.
	 */
	final void loadTeamBox() {
		HashMap<String, String> paras = buildBaseParams();
		String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_war/team_box");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new CardUserInfoCallback(this, CardUserInfoResponse.class));
	}
	
	/**
	 * Requests the sun and card counts shown on the card-info page.
	 */
	final void loadFarmInfo() {
		HashMap<String, String> paras = buildBaseParams();
		String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_farm/farm_info");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new SunCardNumCallback(this, SunAndCardNumResponse.class));
	}

	/**
	 * Stores both counts, then builds "now have N suns M cards" with each number in the highlight
	 * colour; the span offsets add up the label lengths, for example a 4-character label and sun
	 * 120 colour characters 4 to 7.
	 */
	static SpannableString buildSunCardText(Living living, int sunNum, int cardNum) {
		living.sunNum = sunNum;
		living.cardNum = cardNum;
		String text = "" + living.getString(R.string.now_have);
		int haveLength = living.getString(R.string.now_have).length();
		text = text + String.valueOf(sunNum);
		int sunLength = String.valueOf(sunNum).length();
		text = text + living.getString(R.string.sun_num);
		int sunLabelLength = living.getString(R.string.sun_num).length();
		text = text + String.valueOf(cardNum);
		int cardLength = String.valueOf(cardNum).length();
		text = text + living.getString(R.string.num_card);
		SpannableString string = new SpannableString(text);
		string.setSpan(new ForegroundColorSpan(-1817532), haveLength, haveLength + sunLength, Spannable.SPAN_POINT_MARK);
		string.setSpan(new ForegroundColorSpan(-1817532), haveLength + sunLength + sunLabelLength,
				haveLength + sunLength + sunLabelLength + cardLength, Spannable.SPAN_POINT_MARK);
		return string;
	}

	/**
	 * Starts the farm for the room entered through showRoomInfo.
	 */
	static void initFarm(Living living) {
		HashMap<String, String> paras = buildBaseParams();
		paras.put("roomid", living.roomId2);
		String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_farm/initialization");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new CardInitCallback(living, CardInitResponse.class));
	}

	static void setPlantReady(Living living) {
		living.plantReady = true;
	}

	static void setPickReady(Living living) {
		living.pickReady = true;
	}

	/**
	 * Sends a pick for this slot only while neither request lock is held; the callback gets the
	 * slot, view and image.
	 */
	static void pickCard(Living living, int location, View view, ImageView imageView) {
		if (living.plantReady && living.pickReady) {
			living.plantReady = false;
			HashMap<String, String> paras = buildBaseParams();
			paras.put("roomid", living.roomId2);
			paras.put("location", String.valueOf(location));
			String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_farm/pick_flash");
			RequestParams params = new RequestParams(paras);
			HttpRequests.postWithCommonParams(url, params,
					new PickCardCallback(living, PickCardResponse.class, imageView, view, location));
		}
	}

	/**
	 * Sends a plant for this slot under the same two locks as pickCard.
	 */
	static void plantCard(Living living, int location, ImageView imageView) {
		if (living.plantReady && living.pickReady) {
			living.pickReady = false;
			HashMap<String, String> paras = buildBaseParams();
			paras.put("roomid", living.roomId2);
			paras.put("location", String.valueOf(location));
			String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_farm/plant_flash");
			RequestParams params = new RequestParams(paras);
			HttpRequests.postWithCommonParams(url, params,
					new GrowCardCallback(living, GrowCardResponse.class, imageView, location));
		}
	}
	
	/**
	 * Requests the bag; shareDiamondReward also calls this after a share.
	 */
	final void loadUserBag() {
		HashMap<String, String> paras = buildBaseParams();
		String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_farm/get_userbag");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new CardBagCallback(this, CardBagResponse.class));
	}
	
	/**
	 * Runs the farm tick at once and then every second until onDestroy cancels it; the timer and
	 * task are reused if already built.
	 */
	public final void startCardTimer() {
		if (this.cardTimer == null) {
			this.cardTimer = new Timer("Card_Timer");
		}
		if (this.cardTimerTask == null) {
			this.cardTimerTask = new FarmTickTask(this);
		}
		if ((this.cardTimer != null) && (this.cardTimerTask != null)) {
			this.cardTimer.schedule(this.cardTimerTask, 0L, 1000L);
		}
	}

	/**
	 * Asks the server for suns in the current room.
	 */
	static void fetchSun(Living living) {
		HashMap<String, String> paras = buildBaseParams();
		paras.put("roomid", living.roomId2);
		String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_farm/fetch_sun");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new SunFetchCallback(living, CardFetchSunResponse.class));
	}

	/**
	 * 10 and 25 have their own images; every other value shows the 50 image.
	 */
	static int getSunValueDrawable(int value) {
		return value == 10 ? R.drawable.sun_value_10
				: value == 25 ? R.drawable.sun_value_25 : R.drawable.sun_value_50;
	}

	/**
	 * Sends the picked sun's power and hash; the callback also gets the power.
	 */
	static void pickSun(Living living, int powerNum, String hash) {
		HashMap<String, String> paras = buildBaseParams();
		paras.put("roomid", living.roomId2);
		paras.put("power_num", String.valueOf(powerNum));
		paras.put("hash", hash);
		String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_farm/pick_sun");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new PickSunCallback(living, PickSunResponse.class, powerNum));
	}
	
	/**
	 * Sends a bag item to receiveUid in roomId2 and plays its animation at once. onClick passes
	 * the item type as giftName, sent as "type", its image address as chatName, which the
	 * animation loads, and "1" as the count.
	 */
	final void sendGift(String giftId, String giftName, String count, String receiveUid, String chatName, int imageLeft, int imageTop,
			int imageWidth, int imageHeight) {
				
		GiftAnimationView animView = new GiftAnimationView(this, chatName, Integer.valueOf(count), imageLeft, imageTop, imageWidth, imageHeight);
		animView.setOnAnimationEndListener(new ViewRemoverListener(this, animView));
		giftContainer.addView(animView);
		animView.loadGiftImage();
		
		HashMap<String, String> paras = buildBaseParams();
		paras.put("roomid", roomId2);
		paras.put("giftid", giftId);
		paras.put("type", giftName);
		paras.put("num", count);
		paras.put("receive_uid", receiveUid);

		String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_hero/send");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new SendCardCallback(this, SendCardResponse.class));
	}
    private HashMap<Integer, Integer> soundIds;
    EditText searchInput;

    private ArrayList<LabelInfo> roomList=new ArrayList<LabelInfo>();

    ChangeListener changeListener;

    Runnable updateTask;
    Runnable tickTask;
    Runnable fansRunnable;
    ExpressionDownloadListener requestHelper;

    // 播放礼物动画并上报消费
    static void showGiftAnimation(Living living, String giftId, String amount, String content,
                                  int fromX, int fromY, int toX, int toY) {
        // Plays the gift animation and then reports the item as consumed; amount must be a number.
        GiftAnimationView view = new GiftAnimationView(living, content, Integer.valueOf(amount), fromX, fromY, toX, toY);
        view.setOnAnimationEndListener(new ViewRemoverListener(living, view));
        living.giftContainer.addView(view);
        view.loadGiftImage();
        HashMap<String, String> params = buildBaseParams();
        params.put("giftid", giftId);
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(living, "/wap/belnelio_shop/comsume"),
                new RequestParams(params), new UseMaterialCallback(living, UseMeterialResponse.class));
    }

    /**
     * Shows the new hero with its star count, element and image; an even star level is halved to a
     * whole number, so 4 shows "2", and an odd one keeps a half, so 5 shows "2.5".
     */
    protected final void showEnlistHeroDialog(UseMeterialResponse.CardInfoDetail cardInfo) {
        CommonDialog customDialog = new CommonDialog(this);
        customDialog.setTitleText(getString(R.string.enlist_hero_title));
        View bodyView = LayoutInflater.from(this).inflate(R.layout.enlisthero_succeed_dialog, null);
        if (bodyView != null) {
            customDialog.setContent(bodyView);
            int star = Integer.parseInt(cardInfo.getStar_level());
            String starCount = star % 2 == 0 ? String.valueOf(star / 2) :
                    String.valueOf(star / 2.0);
            String heroInfo = new StringBuilder(getString(R.string.enlist_what1)).append(starCount)
                    .append(getString(R.string.enlist_what2)).append(cardInfo.getName()).toString();
            TextView textView = (TextView) bodyView.findViewById(R.id.textGetWhatHero);
            textView.setText(heroInfo);
            DisplayImageOptions options = CommonUtils.buildDisplayOptions(R.drawable.card_default_head);
            ImageLoader loader = ImageLoader.getInstance();
            ImageView heroImage = (ImageView) bodyView.findViewById(R.id.heroImage);
            CardStar starView = (CardStar) customDialog.findViewById(R.id.starBar);
            ImageView starBarBg = (ImageView) customDialog.findViewById(R.id.starBarBg);
            elementImage = (ImageView) customDialog.findViewById(R.id.heroElement);
            starView.showStars(Integer.parseInt(cardInfo.getStar_level()));
            int elementColor = CommonUtils.getElementBgResId(this, cardInfo.getElements());
            starBarBg.setImageResource(elementColor);
            if (cardInfo != null) {
                int elementIcon = CommonUtils.getElementIconResId(this, cardInfo.getElements());
                elementImage.setImageResource(elementIcon);
            }
            View infoSection = bodyView.findViewById(R.id.heroInfo);
            infoSection.setVisibility(View.VISIBLE);
            loader.displayImage(cardInfo.getHero_img(), heroImage, options, new ImageLoadCallback(
                    this, starBarBg, starView));
            String buttonText = this.getString(R.string.exit_app_confirm);
            customDialog.setPositiveButton(buttonText, new DialogDismissListener(this, customDialog));
            customDialog.showWithAnimation();
        }
    }

    /**
     * Requests the purchase of farm fields.
     */
    static void requestBuyFields(Living living) {
        HashMap<String, String> params = buildBaseParams();
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(living, "/wap/belnelio_pay/buy_fields"),
                new RequestParams(params), new BuyFieldCallback(living, BuyFieldResponse.class));
    }

    //	以下是小太阳相关的处理
    // -------------------------------------------------------------------------------------------------------
    public final void scheduleSunRefresh() {
        // Posts the sun refresh, message 0, after sunRefreshDelay.
        sunHandler.sendEmptyMessageDelayed(0, sunRefreshDelay);
    }

    // 更新太阳时间里面的主要方法
    public final void updateSunTimers() {
        // Counts every sun down by nextSunDelay, removes the expired ones and schedules the next
        // pass at the smallest remaining time. Example: times 150 s and 100 s with a 120 s step
        // remove the second sun and leave 30 s, so the next pass runs in 30 s.
        int nextDelay;


        resetMinLeftTime = true;
        if (skipSunUpdate) {
            // 跳过一次更新，不更新时间
            skipSunUpdate = false;
        } else {
            // 开始更新时间
            if (sunContainer.getChildCount() >= 0) {
                // Walks from the last child down so expired indexes are stored highest first.
                for (int i = sunContainer.getChildCount() - 1; i >= 0; i--) {
                    int leftTime = ((SunImageWithTime)sunContainer.getChildAt(i)).getLeftTime();
                    if (leftTime <= nextSunDelay) {// 时间到了
                        expiredIndexes.add(i);
                    } else {
                        nextDelay = leftTime - nextSunDelay;
                        if (resetMinLeftTime) {
                            minLeftTime = nextDelay;
                            resetMinLeftTime = false;
                        }
                        if (nextDelay < minLeftTime) {
                            minLeftTime = nextDelay;
                        }
                        ((SunImageWithTime)sunContainer.getChildAt(i)).setLeftTime(nextDelay);
                    }
                }
            }
        }

        // Removing in stored order, highest first, keeps the lower indexes pointing at the right
        // views.
        if (expiredIndexes.size() > 0) {
            for(int n = 0; n < expiredIndexes.size(); n++) {
                sunContainer.removeViewAt(expiredIndexes.get(n));
            }
            expiredIndexes.clear();
        }

        // When every sun expired, minLeftTime keeps its previous value; either way the delay never
        // drops below 30 s.
        if (minLeftTime < 30*1000)
            minLeftTime = 30 * 1000;

        nextSunDelay = minLeftTime;

        sunHandler.sendEmptyMessageDelayed(1, nextSunDelay);
    }


    //  切换主播
    public final void requestSwitchAnchor() {
        // Asks the server for anchors to switch to.
        HashMap<String, String> params = buildBaseParams();
        final String url =
                CommonUtils.buildServerUrl(this, "/wap/belnelio_room/switching_zhubo");
        RequestParams httpParams = new RequestParams(params);
        final SwitchAnchorCallback callback =
                new SwitchAnchorCallback(this, SwitchAnchorResponse.class);
        HttpRequests.postWithCommonParams(url, httpParams, callback);
    }

    /**
     * Offers recharge or cancel; both buttons get this dialog.
     */
    static void showPayVipNobleDialog(Living living, String message) {
        CommonDialog dialog = new CommonDialog(living);
        dialog.setTitleRes(R.string.living_tips_title);
        dialog.setMessage(message);
        dialog.setPositiveButton(living.getString(R.string.living_pay_vip_noble_tips), new ChargeDialogClickListener(living, dialog));
        dialog.setNegativeButton(living.getString(R.string.living_pay_vip_noble_tips_cancel), new DialogDismissClickListener(living, dialog));
        dialog.show();
    }

    // 切换聊天时更新输入框的提示文字
    public final void updateInputHint(int chatType, String anchorName) {
        // Type 2 shows the default hint, types 1 and 3 show "to <name> talk" with the name
        // shortened, and any other type clears the hint.
        String hint = "";
        if (!"".equals(anchorName))
            anchorName = CommonUtils.truncateName(anchorName);

        if (chatType == 2) {
            hint = this.getString(R.string.msg_body);
        } else if (chatType == 3 || chatType == 1) {
            hint = this.getString(R.string.to) + anchorName + this.getString(R.string.talk);
        }
        chatInput.setHint(hint);
    }

    /**
     * Public chat: checkbox cleared and the type 1 hint for the current target.
     */
    public final void showPublicChatPanel() {
        chatPanel.setVisibility(View.VISIBLE);
        chatCheckBox.setChecked(false);
        updateInputHint(1, nameText2.getText().toString());
    }

    /**
     * Private chat: checkbox set; the hint names the target only when canShow is true.
     */
    public final void showPrivateChatPanel(boolean canShow) {
        chatPanel.setVisibility(View.VISIBLE);
        chatCheckBox.setChecked(true);
        if (canShow) {
            updateInputHint(3, nameText2.getText().toString());
        } else {
            updateInputHint(1, nameText2.getText().toString());
        }
    }

    // 加载音效
    private void initSounds() {
        // A pool of at most two streams on the music stream; key 1 is the achievement sound and
        // key 2 the sun drop.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap<Integer, Integer>();
        soundIds.put(1, soundPool.load(this, R.raw.sound_achievement, 0));
        soundIds.put(2, soundPool.load(this, R.raw.sun_drop_sound, 0));
    }

    // 播放音效
    public final void playAchievementSound() {
        // Rebuilds the pool when it has been released, then plays at the music volume share, for
        // example 6 of 15 plays at 0.4.
        if(soundIds == null || soundPool == null) {
            initSounds();
        }
        AudioManager am = (AudioManager)getSystemService(AUDIO_SERVICE);
        float volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float soundVolume = volume / maxVolume;
        soundPool.play(soundIds.get(1), soundVolume, soundVolume, 1, 0, 1);
    }

    //豪华礼物
    protected final void queueGift(int gid, int number) {
        // Adds the gift once per unit, for example number 3 adds three entries, and starts the
        // display when none is running; gifts not in giftIds are ignored.
        if (containsGiftId(gid)) {
            ArrayList<Integer> tempList = this.pendingGifts;
            for (int i = 0; i < number; i++) {
                tempList.add(gid);
            }
            if (!isLuxuryShowing) {
                showLuxuryGift(pendingGifts.get(0));
            }
        }
    }

    /**
     * Shows the large picture for this id, loaded from the server's big-gift folder as <id>.png,
     * and hands the view to the fade callback.
     */
    protected final void showLuxuryGift(int giftId) {
        isLuxuryShowing = true;
        final ImageView giftView = (ImageView) findViewById(R.id.luxuryGift);
        giftView.setVisibility(View.VISIBLE);
        final String url= new StringBuilder(CommonUtils.buildServerUrl(this, "/images/android/big_gift/")).append(giftId).append(".png").toString();
        ImageLoader loader = ImageLoader.getInstance();
        DisplayImageOptions options = CommonUtils.buildDisplayOptions(R.drawable.gift_default);
        loader.displayImage(url, giftView, options, new BitmapFadeCallback(Living.this, giftView));


    }


    // 判断是否为豪华礼物
    protected final boolean containsGiftId(int giftId) {
        // An empty or null list means no gift counts as luxury.
        if (giftIds == null || giftIds.isEmpty()) {
            return false;
        }
        for (Integer val : giftIds) {
            if (giftId == val) {
                return true;
            }
        }
        return false;
    }


    final int getDimensionPx(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    static String[] getGiftNumbers(Living living) {
        return living.getStringArrayRes(R.array.gift_number);
    }

    final String[] getStringArrayRes(int resId) {
        return getResources().getStringArray(resId);
    }

    final Drawable getDrawableRes(int resId) {
        return getResources().getDrawable(resId);
    }

    static int getDrawableId(Living living, String name) {
        return living.getDrawableIdByName(name);
    }

    /**
     * Returns 0 when no drawable has this name.
     */
    private int getDrawableIdByName(String name) {
        return getResources().getIdentifier(name, "drawable", packageName);
    }

    final int getColorRes(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * Builds a link whose target is "<type>@<id>" and whose text is name; callers pass a room or
     * user id as type and the name for both other arguments, giving for example "88@Amy".
     */
    static String buildLinkHtml(String type, String id, String name) {
        StringBuilder builder = new StringBuilder();
        builder.append("<a style=\"text-decoration:none;\" href='")
                .append(type)
                .append("@")
                .append(id)
                .append("'> ")
                .append(name)
                .append("</a>");
        String link = builder.toString();
        return link;
    }

    // 音频切换
    @Override
    protected final void onEffectToggled(boolean enabled) {
        // Turning sound on unmutes music and, if the volume is 0, sets it to half the maximum, for
        // example 15 gives 7.
        if (!enabled) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            streamMaxVolume /= 2;
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (streamVolume == 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
            }
        }
    }

    // 礼物特效开关
    @Override
    protected final void onSunshineToggled(boolean enabled) {
        // Turning effects off empties the queue, hides the effect view and removes message 1;
        // turning them on posts message 1 after 500 ms.
        if (!enabled) {
            effectQueue.clear();
            giftEffect.setVisibility(View.GONE);
            effectHandler.removeMessages(1);
        } else {
            effectHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }

    // 小太阳开关切换
    @Override
    protected final void onPageSelected(int position) {
        // Page 1 sends lock 1 and any other page sends lock 0.
        if (position == 1) {
            requestSunSwitch(1);
        } else {
            requestSunSwitch(0);
        }
    }

    // 请求设置小太阳开关
    private void requestSunSwitch(int isOpen) {
        // Posts the sun switch; the response goes to SettingCallback.
        HashMap<String, String> params = buildBaseParams();
        params.put("lock", String.valueOf(isOpen));
        final String url =
                CommonUtils.buildServerUrl(this, "/wap/belnelio_farm/set_sun_switch");
        RequestParams httpParams = new RequestParams(params);
        final SettingCallback callback =
                new SettingCallback(this, HttpBaseResponse.class);
        HttpRequests.postWithCommonParams(url, httpParams, callback);
    }

    /**
     * Publishes the picked users as room entries, marking the one in the current room, or the
     * anchor alone when none are picked.
     */
    protected final void refreshRoomList() {
        if (roomList != null) {
            roomList.clear();
            collectSelectedUsers();
            for (int i = 0; i < anchorRoomIds.size(); ++i) {
                LabelInfo info = new LabelInfo();
                info.setSummary(anchorRoomIds.get(i));
                info.setTitle(anchorNames.get(i));
                if (poster != null && poster.getRoomid().equals(anchorRoomIds.get(i))) { //如果是当前主播
                    info.setLabel(poster.getRoomid());
                    info.setChecked(true);
                } else {
                    info.setChecked(false);
                }
                roomList.add(info);
            }
            if (roomList.size()==0) {
                LabelInfo info = new LabelInfo();
                info.setChecked(true);
                info.setTitle(CommonUtils.removeWhitespace(poster.getM_nickname()));
                info.setLabel(poster.getRoomid());
                info.setSummary(String.valueOf(poster.getUid()));
                roomList.add(info);
            }
            BelneLioApplication.getInstance().setAdList(roomList);
        }
    }

    // 添加系统通知 （用来推送消息）
    static void showMessageNotification(Living living, Object message) {
        // Posts a private-message notification that opens this room again; between 23:00 and 07:00
        // it is silent. Only a UserInfo message leads to a notification.
        Notification notification = new Notification();
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE) + hour * 60;
        // 23:00 之后或 7:00 之前不响铃
        if (minutes >= 1380 || (minutes >= 0 && minutes <= 420)) {
            // Minutes since midnight are checked: 7:00 is 420 and still silent, 7:01 rings, 23:00
            // is 1380 and silent.
            notification.sound = null;
        } else {
            notification.defaults = Notification.DEFAULT_SOUND;
        }
        if (message instanceof UserInfo) {
            notification.icon = R.drawable.kxicon06;
            UserInfo info = (UserInfo) message;
            Intent intent = new Intent(living, Living.class);
            intent.putExtra("userinfo_extra", info);
            intent.putExtra("blivingback", true);
            // NOTIFICATION_ID is both the request code and the notification id. Each new
            // message therefore replaces the previous one, and FLAG_UPDATE_CURRENT swaps in the
            // latest extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(living, NOTIFICATION_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setLatestEventInfo(living, living.getString(R.string.app_name),
                    living.getString(R.string.receive_pri_msg), pendingIntent);
            living.notificationManager.notify(NOTIFICATION_ID, notification);
            // Switches the bottom pager to the private chat page.
            living.contentPager.setCurrentItem(1);
        }
    }

    /**
     * Changes the mode without restarting the stream.
     */
    static void switchMode(Living living, MediaMode mode) {
        living.applyMode(false, mode);
    }

    // 切换音视频模式
    private void applyMode(boolean resetMode, MediaMode mode) {
        // resetMode true starts the stream through startPlayService; false only sends mode
        // commands to the running service. appSession is overwritten last, so the checks inside
        // read the previous mode.
        if (resetMode) {
            //设置视频音频的状态
            if (mode == MediaMode.VIDEO_AUDIO) {
                // VIDEO_AUDIO and VIDEO start with the first flag set; AUDIO also sets stopAudio;
                // any other mode starts with both false and hides the loading icon.
                startPlayService(true, false);
                onEffectToggled(true);
                setNoVideoPlaceholder(false, 0);
            } else if (mode == MediaMode.AUDIO) {
                //关闭视频
                startPlayService(true, true);
                onEffectToggled(true);
                EventTracker.reportCloseVideo(this);
                setNoVideoPlaceholder(true, 1);
            } else if (mode == MediaMode.VIDEO) {
                //关闭音频
                startPlayService(true, false);
                EventTracker.reportCloseVoice(this);
                onEffectToggled(false);
                setNoVideoPlaceholder(false, 0);
            } else {
                EventTracker.reportCloseAll(this);
                startPlayService(false, false);
                onEffectToggled(false);
                loadingIcon.setVisibility(View.GONE);
                setNoVideoPlaceholder(true, 2);
            }

        } else {
            if (mode == MediaMode.VIDEO_AUDIO) {
                // Coming from VIDEO, the stream is kept and only the sound turned on.
                if (appSession != MediaMode.VIDEO) {
                    // Any other previous mode turns video back on through sendPlayMode(false).
                    sendPlayMode(false);
                }
                startLoadingAnim();
                onEffectToggled(true);
                setNoVideoPlaceholder(false, 0);
            } else if (mode == MediaMode.AUDIO) {
                EventTracker.reportCloseVideo(this);
                sendPlayMode(true);
                onEffectToggled(true);
                setNoVideoPlaceholder(true, 1);
            } else if (mode == MediaMode.VIDEO) {
                EventTracker.reportCloseVoice(this);
                // From VIDEO_AUDIO the stream is kept and only the sound is turned off.
                if (appSession != MediaMode.VIDEO_AUDIO) {
                    sendPlayMode(false);
                }
                startLoadingAnim();
                onEffectToggled(false);
                setNoVideoPlaceholder(false, 0);
            } else {
                EventTracker.reportCloseAll(this);
                notifyOffline();
                loadingIcon.setVisibility(View.GONE);
                setNoVideoPlaceholder(true, 2);
            }

        }
        appSession = mode;
    }

    /**
     * set placeholder if audio and video are closed
     */
    private void setNoVideoPlaceholder(boolean show, int type) {
        // Type 1 shows the no-video pictures and type 2 the no-video-no-audio ones; any other type
        // keeps the current pictures.
        if (show == true) {
            //show placeholder
            noVideoAudioLayout.setVisibility(View.VISIBLE);
            // 1:关闭视频 2:音视频都关闭
            if (type == 1) {
                noVideoAudioPicImage.setImageResource(R.drawable.no_vedio_pic);
                noVideoAudioTextImage.setImageResource(R.drawable.no_vedio_text);
            }
            if (type == 2) {
                noVideoAudioPicImage.setImageResource(R.drawable.no_vedio_audio_pic);
                noVideoAudioTextImage.setImageResource(R.drawable.no_vedio_audio_text);
            }
        } else {
            //hide
            noVideoAudioLayout.setVisibility(View.GONE);
        }
    }

    // 更新用户列表中对应用户的状态
    protected final void updateUserState(UserInfoBean bean, int state) {
        // Sets the state on the first user with this uid in userList and refreshes the adapter; a
        // negative state or null bean is ignored.
        if (bean != null && state >= 0 && userList != null) {
            for (UserInfoBean item : userList) {
                if (item.getUid() == bean.getUid()) {
                    item.setUser_c(state);
                    if (userAdapter != null) {
                        userAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    // 两次返回退出房间
    private void handleBackPress()
    {
        // The first press shows the exit toast and records the time; a second press within 2 s,
        // for example at 1.5 s, cancels the toast and leaves the room.
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            if(exitToast == null){
                exitToast=Toast.makeText(this, getString(R.string.exit_room_toast), Toast.LENGTH_SHORT);
            }
            exitToast.show();
        } else {
            exitToast.cancel();
            exitLiving();
        }
    }

    /**
     * Built on the first back press and reused, so cancel() in handleBackPress acts on the toast
     * shown.
     */
    private Toast exitToast;
}
