/*
 * Declares the state of a live-room activity built on BaseActivity that acts as its own click,
 * pre-draw, layout-callback, play-state, speech-dialog and TCP-connect listener. The fields fall
 * into constants, view references, adapters and data lists, Handlers and Timers, Observers,
 * download Runnables and listener objects. Together they hold connection state, gift and message
 * queues, card and sun counters, emotion pages and share targets. Most references stay null until
 * assigned after construction. Several lists, counters and flags start from fixed values, and a
 * group of blank final fields must each get a value during construction.
 */
package com.belnelio.ui.live;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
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
import com.iflytek.speech.SpeechListener;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.R;
import com.belnelio.adapter.CardFightAdapter;
import com.belnelio.adapter.CardItemPageAdapter;
import com.belnelio.adapter.CardPagerAdapter;
import com.belnelio.adapter.FansRankAdapter;
import com.belnelio.adapter.MyCardAdapter;
import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.adapter.PlayerMsgListAdapter;
import com.belnelio.adapter.RecommendAdapter;
import com.belnelio.adapter.RoomFansAdapter;
import com.belnelio.adapter.UserListAdapter;
import com.belnelio.bean.common.EmeccSelectInfo;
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
import com.belnelio.download.Downloader;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.observer.Observer;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.Util;
import com.belnelio.view.CustomProgressDialog;
import com.belnelio.view.KXDialog;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.MoveImageView;
import com.belnelio.view.SharePopupWindow;
import com.belnelio.view.TextViewURLSpan;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.controller.UMSocialService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements six listener interfaces directly, so this activity instance is the object passed
 * wherever one of those callbacks is expected, and every callback of each interface has to exist
 * as a method of this class.
 */
public class LivingOld extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener, KXRelativeLayout.Callback, BelneLioService.NotifyPlayStateListener,
		RecognizerDialogListener, TcpClient.ConnectListener {
	/**
	 * TIME_GIFT_EXCEED (2500) is 1500 below TIME_GIFT (4000). Being public static final ints,
	 * these are compile-time constants that other classes inline when they compile, so a changed
	 * value reaches them only after they are recompiled.
	 */
	public static final int TIME_GIFT_EXCEED = 2500;
	public static final String USERINFO_EXTRA = "userinfo_extra";
	public static final int TIME_GIFT = 4000;
	/**
	 * CHANGE has the value 0, the same as SELECT_WHO_SEND_GIFT and FETCH_SUN_WHAT, so a receiver
	 * that mixes these groups cannot tell them apart by value.
	 */
	public static final int CHANGE = 0;
	public static final String NOTIFY_ACTION = "com.belnelio.notify.action";
	/**
	 * Three selector values 0, 1 and 2, distinct within this group only.
	 */
	public static final int SELECT_WHO_SEND_GIFT = 0;
	public static final int SELECT_WHO_SEND_MSG = 1;
	public static final int SELECT_WHO_SEND_CARD = 2;
	/**
	 * Codes 0 through 4 are distinct from one another, while RECOMMEND_TAG is 101, outside that
	 * range, so it never matches any of them.
	 */
	public static final int FETCH_SUN_WHAT = 0;
	public static final int DELETE_SUN_WHAT = 1;
	public static final int LISTVIEW_TOUCH_WHAT = 2;
	public static final int ANIMATION_TAG = 3;
	public static final int ADDSUN_TAG = 4;
	public static final int RECOMMEND_TAG = 101;
	public static final int MAX_PAGE_EVERY = 30;
	public static final int TIME = 5000;
	public static final int TIME_card = 1000; 
	public static final int DELAY_ANIMATION_TIME = 100;
	public static final int EMOTION_PAGE_COUNT = 14;
	public static final int DISAPPEAR_TIME = 5000;
	public static final int RECOMMEND_DELAY_TIME= 30000;
	/**
	 * A nested enum is implicitly static, so LivingOld.ConnectState can be used without an
	 * instance of the activity.
	 */
	public enum ConnectState {
		UNCONNECTED, CONNECTED, CONNECTING
	}
	/**
	 * Starts as CONNECTING rather than UNCONNECTED, so before any connect callback changes it the
	 * screen reads as mid-connection.
	 */
	private ConnectState mConnectState = ConnectState.CONNECTING;

	/**
	 * Static and non-final, so one value is shared by all instances and the last assignment wins;
	 * it reads null until something sets it.
	 */
	public static String PACKAGENAME = null;
	/**
	 * Four string keys declared with four float ratios of matching names: 0.8, 1.0, 0.6 and 0.8,
	 * so the first and last ratios are equal.
	 */
	private static final String ALI = "ali";
	private static final String TUSIJI = "tusiji";
	private static final String XIAOYAOJI = "xiaoyaoji";
	private static final String JINGUANZH = "jinguanzh";
	private static final float ALI_RATIO = 0.8f;
	private static final float TUSIJI_RATIO = 1.0f;
	private static final float XIAOYAOJI_RATIO = 0.6f;
	private static final float JINGUANZH_RATIO = 0.8f;

	/**
	 * Both background flags start false on every new instance.
	 */
	private boolean bRunningBackground = false;
	private boolean bLivingBack = false;
	/**
	 * A blank final: Java requires exactly one assignment on each construction path, after which
	 * the value cannot change.
	 */
	final private String B_BACKGROUND_STR;

	/**
	 * Static, so these display options are built once, when the class is initialized, from the
	 * card_userinfo_head drawable and are then shared by all instances.
	 */
	private static DisplayImageOptions userHeadOptions = Util
			.getDisplayImageOptions(R.drawable.card_userinfo_head);
	private int posterImageIndex;
	private String[] posterImageUrlArray;
	private int[] posterImageArray;

	// Gift Msg property
	private final int showGiftCase;
	/**
	 * Also a blank final int, fixed once construction ends.
	 */
	private final int showGiftMsgCase;
	/**
	 * A non-static inner class, so each GiftInfo carries an implicit reference to the enclosing
	 * activity. Its private fields are still directly readable and writable from LivingOld,
	 * because nested-class access rules allow it.
	 */
	class GiftInfo{
		private String name;
		private Bitmap bitmap;
		private String gift_num;
		private int gift_id;
	}
	/**
	 * No initializer, so both queues are null until assigned. One holds styled SpannableString
	 * text and the other GiftInfo records.
	 */
	private ArrayList<SpannableString> showGiftMsgArray;
	private ArrayList<GiftInfo> showGiftArray;
	/**
	 * Package-private, unlike most fields, so other classes in this package can reach these
	 * Handlers.
	 */
	Handler mGiftMsgHandler;
	Handler mGiftHandler;
	/**
	 * A TimerTask can be scheduled only once, and a cancelled Timer accepts no more tasks, so each
	 * new schedule needs a fresh pair. Tasks run on the Timer's own background thread, so any view
	 * changes they cause must be posted back to the UI thread.
	 */
	private Timer mTimer_gift;
	private TimerTask mTimerTask_gift;
	
	
	/**
	 * Held as fields so one listener instance can be attached to several views instead of being
	 * created per view.
	 */
	private View.OnClickListener enterChargeLister;
	private View.OnClickListener enterNobleLister;
	private View.OnClickListener buyVIPListener;
	private View.OnClickListener giftTabOnListener;
	private View.OnClickListener onAudienceClickListener;
	private View.OnClickListener onFansLeftAndRightClickListener;
	private AdapterView.OnItemClickListener onItemClickListener;
	private TextViewURLSpan.OnClick textViewURLSpanListener;
	

	private LinearLayout mBuyVIPLayout;

	/**
	 * NotificationManager identifies a notification by its integer id. NOTIFY_PRI (10) and
	 * NOTIF_SHARE (11) differ, so posting one does not replace the other. NOTIFY_PRI is public and
	 * non-final, so outside code can change it.
	 */
	private NotificationManager mNotifMan;
	public static int NOTIFY_PRI = 10;
	private static int NOTIF_SHARE = 11;
	private int timeFlag;

	private RelativeLayout mCardEmceeBottomRl;
	private CheckBox mCardEmceeBottomCheck; 
	private TextView mCardEmceeBottomTv;
	
	private ImageView mPatternChangeImg;
	
	
	private LinearLayout lotterylayout;
	private TextView lotterytext;
	private String[] lotteryModifierArray; 
	private int lotteryModifierIndex; 
	
	private TextView mCardUserInfoAttAndBloNumTv;
	private 	ImageView mCardUserInfoImg;
	private ImageView mCardUserInfoHeadImg,mCardUserInfoCardPosImg,
			mCardUserInfoLineImg;
	private ProgressBar mCardUserInfoPowerPro,mCardUserInfoGongliPro;
	public RelativeLayout card_parent_1;
	private TextView mCardUserInfoFightTeamTv,mCardUserInfoCardPosTv,
			mCardUserInfoCardUpDownPosTv,mCardUserInfoGongliNumTv,mCardUserInfoPowerNumTv,
			mCardUserInfoSunNumTv,mCardUserInfoGongliGradeTx;
	private int sun_open;	
	private int sun_drop_num;
	private View mView_Face_Gift;
	private CheckBox mCheckBoxNum, mCheckBoxGift;
	private View mSendTo_who_view;

	/**
	 * Null until assigned, like the other card lists below.
	 */
	private ArrayList<CardBagResponse.BagInfo.UserBagInfo> mGiftCardList;

	private TextView mSendGiftToWhom_tv;

	private KXDialog dialog_gift_or_msg;
	private int mViewHeight;
	private EditText mEtMsg;
	private Button mBtn_SendMsg, mBtn_go_to_pay;

	private ImageView mImg_face, mImg_sendGift;

	private TextView mTV_gift_num;
	private CustomProgressDialog loadingDialog;
	private TextView mSunAndCardNumTv;

	private RelativeLayout mContentGiftLayout;

	private KXRelativeLayout mHeadContent = null;



	/**
	 * Starts at 0 and holds a float screen density once one is stored.
	 */
	private float density = 0;
	private SharePopupWindow sharePopupWindow;

	/**
	 * Living.PlayMode needs no import because Living is in this same package.
	 */
	private Living.PlayMode mPlayMode;

	/**
	 * Both start false on each new instance.
	 */
	private boolean bNewRoom = false;
	private boolean hasMeasure = false;

	private int currIndex = 0;


	private boolean isVideo = false;

	

	private EditText input_num_et;

	private KXDialog dialog_giftNum_self;

	private AnimationSet set;
	private ImageView operateclose;
	private CheckBox operatecheck;


	private LinearLayout operateLayout;
	private boolean mEffectflag = false;


	
	private int mScreenWidth;
	private int mScreenHeight;
	private DisplayMetrics displayMetrics;

	private ImageView mEnlistHero;

	private ImageView mStrongHero;
	private ImageView mHeroElement;
	
	private LinearLayout mFansLeftLinearLayout, mFansRightLinearLayout;
	private TextView mFansLeftTv, mFansMiddleTv, mFansRightTv;

	private LinearLayout recommentLayout;
	private GridView recommentList;
	private ImageView recommendclose;

	private TextView publicSay, quiteSay, sayTo;

	private TextView mCardTextView;

	private RelativeLayout layout;

	private MoveImageView mDynamicImageView = null;

	/**
	 * Fully qualified because the simple name View already refers to the imported
	 * android.view.View.
	 */
	private com.belrato.ffmpeg.View videoView = null;

	private RelativeLayout downloadParentView;
	private ImageView downloadImg;
	private TextView downloadTextView;
	private RelativeLayout downloadClickPartRl;
	private TextView downloadProgressTv;
	private TextView downloadSize;
	private AnimationDrawable progressAnim;
	
	private CardPagerAdapter cardPagerAdapter;
	private UserInfo mNotifyUserInfo;
	private ImageView mMoreCardIv;



	private String downloadPath;
	
	private TextView diamondNumberTextView;

	private RelativeLayout msg_parent;
	/**
	 * SoundPool and the Integer-to-Integer map hm both start null. Map keys and values are boxed
	 * Integers, so a lookup of an absent key returns null, and unboxing that null into int throws.
	 */
	private SoundPool sp;
	private int bmpW;


	private HashMap<Integer, Integer> hm;

	private String[] emotions;

	/**
	 * A two-level list of maps whose values are typed Object, so anything read from it must be
	 * cast to its real type.
	 */
	private ArrayList<ArrayList<HashMap<String, Object>>> emotionLists;
	private int mSunValue, mSunNum;
	private int[] mYDistance;
	
	private String downloadFlagStr;
	/**
	 * Package-private, a list of lists of bag entries.
	 */
	ArrayList<ArrayList<CardBagResponse.BagInfo.UserBagInfo>> bagParentList;
	private ArrayList<CardBagResponse.BagInfo.UserBagInfo> mCardStoreInfoList;
	private boolean bGiftSendCard;
	
	private ArrayList<CardUserInfoResponse.FightCardInfo.SingleCardInfo> fightCardList;
	private KXDialog openFieldDialog;
	
	
	private String card_sun_power_num;
	private String card_roomid;
	public ArrayList<CardFarmStatusBean> farmStatusInfo;
	private int cost_total;
	private int factNum;
	private int fruit_price;
	private String send_card_to_who_uid;
	private int buy_field_use_coin;

	private MyPagerEmotionAdapter adapterAli;
	private MyPagerEmotionAdapter adapterCommonFace;
	private MyPagerEmotionAdapter adapterJinguanzh;
	private MyPagerEmotionAdapter adapterTusiji;
	private MyPagerEmotionAdapter adapterXiaoyaoji;
	private ArrayList<String> allPosterList;
	private RecommendAdapter anchorAdapter;
	private AudioManager audioManager;
	private boolean bGuide_6;
	/**
	 * ChatUserInfo, GiftEffect and LivingPoint are not imported, so they resolve from this same
	 * package.
	 */
	private ArrayList<ChatUserInfo> chatUserInfos;
	private String dialog_name;
	private int diamond_number;
	private LinearLayout downloadLayout;
	private Downloader downloadTask;
	private TextView gift_msg_tv;
	private GiftEffect gift_view;
	private RecognizerDialog iatDialog;
	private ImageView imageView;
	private ImageView layoutFavroite;
	private int left_coin;
	private View mAudience;
	private TextView mBecomeNobleTextView;
	private TextView mBuyVIPTextView;
	private ImageView mCardCardInfoImg;
	private View mCardCardInfoView;
	private CardFightAdapter mCardFightAdapter;
	private ImageView mCardFightImg;
	private ImageView mCardFightLevelup;
	private View mCardFightView;
	private GridView mCardInfoGrid;
	private ImageView mCardIntroduceImg;
	private TextView mCardIntroduceTv;
	private View mCardIntroduceView;
	private RelativeLayout mCardLayout;
	private LinearLayout mCardParentContent;
	private View mCardParentView;
	private LivingPoint mCardPoint;
	private CardItemPageAdapter mCardStoreAdapter;
	private TextView mCardStoreCapacity;
	private GridView mCardStoreGrid;
	private ImageView mCardStoreImg;
	private View mCardStoreView;
	private GridView mCardUserInfoFightCardGrid;
	private View mCardUserInfoView;
	private MyCardAdapter mCard_adapter;
	private PlayerMsgListAdapter mCommenChatListAdapter;
	private ListView mCommentChatList;
	private View mContentChatView;
	private View mContentGiftView;
	private ImageView mEmcee_icon_img;
	private TextView mEmcee_name_tv;
	private ImageView mFaceAliBtn;
	private ImageView mFaceCommenBtn;
	private ImageView mFaceJinguanzhBtn;
	private View mFaceLayout;
	private LivingPoint mFacePoint;
	private ImageView mFaceTusijiBtn;
	private ImageView mFaceXiaoyaojiBtn;
	private LinearLayout mFansLinearLayout;
	private ListView mFansListView;
	private RelativeLayout mFireWorkLayout;
	private View mGiftLayout;
	private LivingPoint mGiftPoint;
	private TextView mHotGiftTextView;
	private String mInitParams;
	private ImageView mLoadImageView;
	private View mMoreCardView;
	private LinearLayout mMoreParentContent;
	private ScrollView mMoreParentScrollView;
	private View mMoreParentView;
	private ImageView mMoreShareIv;
	private ImageView mMoreShareQQImg;
	private ImageView mMoreShareQQZoneImg;
	private ImageView mMoreShareSinaImg;
	private ImageView mMoreShareTencentImg;
	private View mMoreShareView;
	private ImageView mMoreShareWeixinFriendImg;
	private ImageView mMoreShareWeixinImg;
	private ListView mPrivateChatList;
	private PlayerMsgListAdapter mPrivateChatListAdapter;
	private RelativeLayout mSunLayout;
	private TextView mTabAudience;
	private TextView mTabFansRank;
	private Tencent mTencent;
	private ImageView mTop_back;
	private ImageView mTop_close;
	private TextView mTotalCoin;
	private ListView mUserListView;
	private ViewPager mViewPager;
	private TextView mVipDetailTxView;
	private TextView mVipTipsTextView;
	private TextView moreTabTextView;
	/**
	 * Package-private and null until assigned.
	 */
	Poster poster;
	private TextView privateChatTextView;
	private TextView publicChatTextView;
	private Random random;
	private TextView roomIdText;
	private String roomid;
	private String say_to_who_uid;
	private String send_to_who_uid;
	private int serverArea;
	private String ss_uid;
	private DisplayImageOptions storeOptions;
	private int sun_total_num;
	private RelativeLayout titleTopLayout;
	private TextView userListTextView;
	private int user_online;
	private ViewPager viewpagerEmotion;
	/**
	 * Both vip and mCurTab start at 2 rather than the int default of 0.
	 */
	private int vip = 2;
	private KXDialog exitDialog = null;
	private int mCurTab = 2;
	/**
	 * indexPage starts at 0, while userOnlinePageIndex further down starts at 1, so the two
	 * counters use different starting indices.
	 */
	private int indexPage = 0;
	private boolean bIsPopFace = false;
	private boolean bIsPopGift = false;
	private ArrayList<String> photos = null;
	/**
	 * favflag and issecret are the string "0", not an int. A comparison against them must
	 * therefore use equals with a string, not ==.
	 */
	private String favflag = "0";
	private String hint_msg = "";
	private boolean bPosterHasData = false;
	private long systemTime_begin = 0L;
	private long systemTime_end = 0L;
	private int offset = 0;
	private UserListAdapter mUserListAdapter = null;
	/**
	 * These lists are created at construction, so they are never null on a new instance and start
	 * empty.
	 */
	private ArrayList<UserInfoBean> mUserOnlineList = new ArrayList<UserInfoBean>();
	private ArrayList<UserInfoBean> mUserListNoInvisibleMan = new ArrayList<UserInfoBean>();
	private FansRankAdapter mFansRankAdapter = null;
	private RoomFansAdapter mRoomFansAdapter = null;
	private ArrayList<TodayFans> mTodayFansList = new ArrayList<TodayFans>();
	private ArrayList<RoomFansResponse.RoomFans> roomFansList = new ArrayList<RoomFansResponse.RoomFans>();
	private int currRoomFansListSize = 0;
	/**
	 * Two Integer lists start empty and the playing flag starts false. remove(int) on an
	 * ArrayList<Integer> removes by position, while remove(Integer) removes by value.
	 */
	private ArrayList<Integer> mLuxuryGiftIds = new ArrayList<Integer>();
	private ArrayList<Integer> mLuxuryGiftPlayList = new ArrayList<Integer>();
	private boolean mLuxuryPlaying = false;
	private LoginObserver mLoginObserver = null;
	private int userOnlinePageIndex = 1;
	private ViewPager mGiftViewPager = null;
	private ViewPager mCardViewPager = null;
	private String issecret = "0";
	/**
	 * retry starts at 0 on each new instance.
	 */
	private int retry = 0;
	private ArrayList<SwitchAnchorResponse.SwitchAnchor> anchorlist = new ArrayList<SwitchAnchorResponse.SwitchAnchor>();
	private Handler downloadHandler = null;
	private int downloadProgress = 0;
	private boolean bDownloadIng = false;
	private String downloadFaceTitleStr = "";
	private RelativeLayout mNoVedioAudioRl = null;
	private ImageView mNoVedioAudioPicImg = null;
	private ImageView mNoVedioAudioTvImg = null;
	private boolean isAdmin = false;
	/**
	 * Of the four position flags, only bAtCommenPart starts true.
	 */
	private boolean bAtCommenPart = true;
	private boolean bAtCardPart = false;
	private boolean bAtAudienceListPart = false;
	private boolean bAtMoreSecondDirectoryPart = false;
	/**
	 * The counter starts at 0, and the selection list starts empty rather than null.
	 */
	private int mFakerobotNum = 0;
	private ArrayList<EmeccSelectInfo> mEmeccSelectInfoList = new ArrayList<EmeccSelectInfo>();
	private UMSocialService mController;
	private String APP_SECRET;
	public String recommend_icon;
	public String recommend_desc;
	private long lastTime;
	Handler recommendHandler;
	/**
	 * Each Observer has its own field, so a specific instance can later be referenced again, for
	 * example to remove it.
	 */
	private Observer SunChangeObserver;
	private Observer S_KAObserver;
	private Observer CoinNumObserver;
	private Observer MC_ChangeObserver;
	private Observer applyAlertObserver;
	private Observer modifyLiveStatusObserver;
	private Observer userDenyMultiObserver;
	Observer userInObserver;
	private Observer userOutObserver;
	private Observer kickUseroutObserver;
	private Observer CLoseUserChatObserver;
	private Observer newRoomObserver;
	private Observer fakerobotObserver;
	private Observer chatMsgObserver;
	private Observer userLevelUpObserver;
	private Observer winLotteryObserver;
	private Observer winLottLuxObserver;
	private Observer userDuplOutObserver;
	private Observer updateUserListOnlineObserver;
	/**
	 * Package-private Handlers, like mGiftMsgHandler above.
	 */
	Handler updateUserListHandler;
	private Observer fansRankObserver;
	Handler fansRankHandler;
	/**
	 * An Html.ImageGetter supplies the Drawable for each img tag when Html.fromHtml parses markup
	 * that contains one. A null Drawable from it leads Html to substitute a default placeholder
	 * image.
	 */
	Html.ImageGetter imgGetter;
	private Observer sendGiftObserver;
	DisplayImageOptions options;
	private Handler mToolHandler;
	private Handler mFireWorkHandler;
	private int currFansRandIndex;
	/**
	 * A blank final listener, assigned once during construction and fixed afterwards.
	 */
	final Downloader.DownloadListener downloadListener;
	/**
	 * Six package-private Runnables, null until assigned.
	 */
	Runnable runnableStart;
	Runnable runnableProgress;
	Runnable runnableUnZip;
	Runnable runnableComplete;
	Runnable runnableFail;
	Runnable runnableCancel;
	private Handler delayHandler;
	private String mFaceFlagStr;
	AdapterView.OnItemClickListener emotionListener;
	private AdapterView.OnItemClickListener giftOnItemListener;
	private AdapterView.OnItemLongClickListener giftOnItemLongClickListener;
	private KXDialog sendCardDialog;
	private KXDialog useMeterialDialog;
	private AdapterView.OnItemClickListener cardOnItemListener;
	private Runnable r;
	private Runnable favoriteRunnable;
	private Runnable patternRunnable;
	private Runnable diamondNumberRunnable;
	/**
	 * Three pairs of parallel lists, names and uids. A shared index links the entries of a pair
	 * only if both lists are kept the same length and order.
	 */
	private ArrayList<String> toWho_name_arr;
	private ArrayList<String> toWho_uid_arr;
	private ArrayList<String> toWhoNameChat;
	private ArrayList<String> toWhoUIDChat;
	private ArrayList<String> toWhoNameSendCard;
	private ArrayList<String> toWhoUIDSendCard;
	private SpeechListener listener;
	/**
	 * Android needs a dynamically registered receiver to be unregistered with the same instance,
	 * so these references must be kept for that call.
	 */
	private BroadcastReceiver mConnectivityChanged;
	private BroadcastReceiver mScreenOnOffReceiver;
	/**
	 * EACH_PAGE_CARD_NUM, the int constants THREE through THIRTY and the strings HAS, UNADD and
	 * UNOPEN are all blank finals. Each must be assigned exactly once during construction.
	 */
	private final int EACH_PAGE_CARD_NUM;
	private int mCardBagPage;
	private final int THREE;
	private final int NINE;
	private final int SIXTEEN;
	private final int THIRTY;
	private final String HAS;
	private final String UNADD;
	private final String UNOPEN;
	private int mCardInfoSunNum;
	private int mCardInfoCardNum;
	private String fieldPrice;
	/**
	 * Two result flags that start false.
	 */
	private boolean bPickResultReturn;
	private boolean bGrowResultReturn;
	/**
	 * Same single-use rule as the gift timer: each schedule needs a fresh TimerTask, and a
	 * cancelled Timer cannot be reused.
	 */
	private TimerTask mTimerTask_card;
	private Timer mTimer_card;
	private int mLastYDis;
	private int delTime;
	private int initTime;
	private String mPhoneSystemVersion;
	private int fetchSunDelayTime;
	private int deleteSunDelayTime;
	private boolean bFirstDeleteSun;
	private int mMinGapTime;
	private boolean bFirstElse;
	/**
	 * Null until assigned; as an ArrayList<Integer>, remove(int) removes by position rather than
	 * by value.
	 */
	private ArrayList<Integer> mDeleteSunIndexList;
	/**
	 * Package-private, while the alpha animation beside it is private.
	 */
	ScaleAnimation animation;
	private AlphaAnimation mAlphaAnimation;
	/**
	 * Three more blank final ints, each fixed once construction ends.
	 */
	private final int NO_STATUS;
	private final int NO_VEDIO_STATUS;
	private final int NO_VEDIO_AUDIO_STATUS;
	/**
	 * Null until assigned, like exitDialog, which is initialized to null explicitly.
	 */
	private Toast exitToast;
}
