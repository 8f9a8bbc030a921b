/*
 * Sets up the screen for a live room: it binds the views, prepares sharing, chat, emoticon, gift
 * and card pagers, starts voice input, and then reads the launching intent. All setup happens in
 * onCreate, and the order of its calls matters. initContentPager must inflate the two chat
 * ListViews before they get their adapters. Every view must be bound before parserIntent runs. The
 * activity is itself the click listener for most controls, the callback for the KXRelativeLayout
 * containers, the recognizer dialog listener and the play-state listener of BelneLioService.
 * Shared fields such as indexPage and mCardBagPage record which pager page is current, for code
 * that runs later.
 */
package com.belnelio.ui.live;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechListener;
import com.iflytek.speech.SpeechUser;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.ContentPagerAdapter;
import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.adapter.PlayerMsgListAdapter;
import com.belnelio.bean.tcp.receive.LoginObserver;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.Tools;
import com.belnelio.util.UmengCapture;
import com.belnelio.util.Util;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.MoveImageView;
import com.belnelio.view.TextViewURLSpan;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Silences deprecation warnings for the older APIs used here, such as
 * ViewPager.setOnPageChangeListener and Display.getMetrics.
 */
@SuppressWarnings( "deprecation")
public class LivingOld extends BaseActivity implements View.OnClickListener,ViewTreeObserver.OnPreDrawListener,KXRelativeLayout.Callback,BelneLioService.NotifyPlayStateListener,RecognizerDialogListener,TcpClient.ConnectListener{
	/**
	 * Static, so it is shared by every instance of the activity. It stays null until onCreate runs
	 * for the first time.
	 */
	public static String PACKAGENAME = null;
	private KXRelativeLayout mHeadContent = null;
	private TextView diamondNumberTextView;
	/**
	 * Current emoticon page, 0 to 3, written only by the emoticon pager's page listener.
	 */
	private int indexPage = 0;
	private String hint_msg = "";
	private RecognizerDialog iatDialog;
	private DisplayMetrics displayMetrics;
	/**
	 * Pixel density factor taken from the display metrics in onCreate. It stays 0 until then.
	 */
	private float density = 0;
	private Button mBtn_go_to_pay,mBtn_SendMsg;
	private EditText mEtMsg ;
	private View mFaceLayout;
	private View mGiftLayout;
    private LoginObserver mLoginObserver = null;
    /**
     * Server area number, read once through Util.getDominNum when the activity is created.
     */
    private int serverArea;
	private RelativeLayout msg_parent;

	private RelativeLayout layout;
	private RelativeLayout mFireWorkLayout;
	private RelativeLayout mSunLayout;
	
	private RelativeLayout titleTopLayout;
	private ViewPager mViewPager;

	private View mView_Face_Gift;
	private View mContentGiftView;
	private View mContentChatView;
	private TextView mTotalCoin;
	private ImageView mImg_face;
	private ImageView mImg_sendGift;
	private ImageView mTop_close;
	private ViewPager mGiftViewPager = null;
	private ViewPager mCardViewPager = null;

	
	private ImageView mTop_back;
	private LivingPoint mFacePoint,mGiftPoint,mCardPoint;
	
	private TextView mEmcee_name_tv; // 用户名
	private ImageView mEmcee_icon_img; // 头像

	// viewpager
	private ListView mCommentChatList; 
	private ListView mPrivateChatList;
	private View mAudience;
	private View mMoreParentView;
	private TextView mTV_gift_num;
	private CheckBox mCheckBoxNum;
	
	private PlayerMsgListAdapter mCommenChatListAdapter;
	private PlayerMsgListAdapter mPrivateChatListAdapter;
	
	private TextView roomIdText;
	private String[] posterImageUrlArray;
	private int[] posterImageArray;
	private String[] lotteryModifierArray;
	private Random random;
	/**
	 * Random index into the poster image array, chosen once in onCreate and used for the share
	 * image.
	 */
	private int posterImageIndex;
	private NotificationManager mNotifMan;
	private LinearLayout lotterylayout;
	private TextView lotterytext;
	private ImageView mPatternChangeImg;

	private MyPagerEmotionAdapter adapterCommonFace;
	private AudioManager audioManager;
	private RelativeLayout downloadClickPartRl;
	private ImageView downloadImg;
	private LinearLayout downloadLayout;
	private RelativeLayout downloadParentView;
	private TextView downloadProgressTv;
	private TextView downloadSize;
	private TextView downloadTextView;
	/**
	 * Emoticon data split into pages, where each inner list holds one page of item maps.
	 * MyPagerEmotionAdapter renders one pager page per inner list.
	 */
	private ArrayList<ArrayList<HashMap<String, Object>>> emotionLists;
	private GiftEffect gift_view;
	private ImageView layoutFavroite;
	private CheckBox mCheckBoxGift;
	private ImageView mFaceAliBtn;
	private ImageView mFaceCommenBtn;
	private ImageView mFaceJinguanzhBtn;
	private ImageView mFaceTusijiBtn;
	private ImageView mFaceXiaoyaojiBtn;
	private String mInitParams;
	private ImageView mLoadImageView;
	private int mScreenHeight;
	private int mScreenWidth;
	private TextView mSendGiftToWhom_tv;
	private AnimationDrawable progressAnim;
	private ViewPager viewpagerEmotion;
	private MoveImageView mDynamicImageView = null;
	private com.belrato.ffmpeg.View videoView = null;
	private Handler downloadHandler = null;
	private RelativeLayout mNoVedioAudioRl = null;
	private ImageView mNoVedioAudioPicImg = null;
	private ImageView mNoVedioAudioTvImg = null;
	private Living.PlayMode mPlayMode;
	private UMSocialService mController;
	/**
	 * Each touch on the public chat list removes any pending message with what 2 and posts it
	 * again with a 5000 ms delay.
	 */
	private Handler mToolHandler;
	private TextViewURLSpan.OnClick textViewURLSpanListener;
	Handler mGiftMsgHandler;
	Handler mGiftHandler;
	AdapterView.OnItemClickListener emotionListener;
	/**
	 * Parallel lists of possible gift recipients, names and uids by matching index. Both start
	 * empty in onCreate.
	 */
	private ArrayList<String> toWho_name_arr;
	private ArrayList<String> toWho_uid_arr;
	private SpeechListener listener;
	/**
	 * Index of the card page last selected, updated by the card pager's page listener.
	 */
	private int mCardBagPage;
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       logger.d("enter live room");
       // Turns on Umeng error reporting for this activity.
       MobclickAgent.onError(this);
	   UmengCapture.captureEnterLive(this);
	   //初始化参数
	   PACKAGENAME = getPackageName();
	   audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	   tempVolice =true;
       // Keeps the screen on while the room is in front.
       this.getWindow().setFlags(
               WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
               WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       
       setContentView(R.layout.living);
       posterImageUrlArray = getResources().getStringArray(R.array.poster_photo_url);
       lotteryModifierArray = getResources().getStringArray(R.array.lottery_modifier);
       random = new Random();
       // nextInt needs a positive bound, so the array must have at least one entry. Indices run
       // 0 to length-1, so every image can be chosen.
       posterImageIndex = random.nextInt(posterImageArray.length);
     //初始化sdk
		mController = UMServiceFactory.getUMSocialService(("com.umeng.share"));
		mController.setShareContent(getString(R.string.share_content));
		mController
				.setShareMedia(new UMImage(this, posterImageArray[posterImageIndex]));
       mNotifMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	// 获取屏幕分辨率
		displayMetrics = new DisplayMetrics();
		// Fills the metrics for the default display, giving the density and the screen size in
		// pixels stored below.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		density = displayMetrics.density;
		mScreenWidth = displayMetrics.widthPixels;
		mScreenHeight = displayMetrics.heightPixels;
		mLoginObserver = new LoginObserver();
		// The intent is held here and not parsed until parserIntent near the end, after every view
		// it may fill has been bound.
		Intent i = getIntent();
		hint_msg = this.getString(R.string.msg_body);
		serverArea = Util.getDominNum(this);
		// 初始化top
		mTop_back = (ImageView) findViewById(R.id.top_back);
		mTop_back.setOnClickListener(this);
		mBtn_go_to_pay = (Button) findViewById(R.id.go_to_pay_btn);
		mBtn_go_to_pay.setOnClickListener(this);
		roomIdText = (TextView)findViewById(R.id.posterid_textview);
		titleTopLayout = (RelativeLayout)findViewById(R.id.title_top_layout);
		mLoadImageView = (ImageView)findViewById(R.id.play_stop);
		progressAnim = (AnimationDrawable)mLoadImageView.getBackground();
		mEmcee_name_tv = (TextView) findViewById(R.id.emcee_name);
		// Shadow radius 1 with no offset, in dark grey rgb(51, 51, 51). It outlines the name so it
		// stays readable over any background.
		mEmcee_name_tv.getPaint().setShadowLayer(1, 0, 0, Color.rgb(51, 51, 51));
		mEmcee_name_tv.setOnClickListener(this);
		mEmcee_icon_img = (ImageView) findViewById(R.id.emcee_icon_img);
		mHeadContent = (KXRelativeLayout) findViewById(R.id.emcee_content);

		// Both this header layout and layoutContent below report to the activity through the
		// KXRelativeLayout.Callback interface.
		mHeadContent.setCallBack(this);
		msg_parent = (RelativeLayout) findViewById(R.id.gift_content_rl);
		// Posts message 300 to the gift message handler, due 500 ms from now.
		mGiftMsgHandler.sendEmptyMessageDelayed(300, 500);
		layout = (RelativeLayout) findViewById(R.id.event_out_layout);
		mFireWorkLayout = (RelativeLayout) findViewById(R.id.firework_layout);
		mSunLayout = (RelativeLayout)findViewById(R.id.sun_layout);
		KXRelativeLayout layoutContent = (KXRelativeLayout) findViewById(R.id.layout_content);
		layoutContent.setCallBack(this);
		mDynamicImageView = (MoveImageView)findViewById(R.id.dynamic_imageview);
		mDynamicImageView.setOnClickListener(this);
		videoView = (com.belrato.ffmpeg.View)findViewById(R.id.video_view);
		videoView.setOnClickListener(this);
		mBtn_SendMsg = (Button) findViewById(R.id.btn_send_msg);
		mBtn_SendMsg.setOnClickListener(this);
		
		mView_Face_Gift = findViewById(R.id.face_gift);
		// Returns false, so touches on this panel are not consumed and normal handling goes on.
		mView_Face_Gift.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;
			}
		});
		
		mContentGiftView = findViewById(R.id.content_parent_gift);
		mContentChatView = findViewById(R.id.content_parent_chat);
		mTotalCoin = (TextView) findViewById(R.id.coin_num);
		mImg_face = (ImageView) findViewById(R.id.img_face);
		mImg_face.setOnClickListener(this);
		mImg_sendGift = (ImageView) findViewById(R.id.send_gift);
		mImg_sendGift.setOnClickListener(this);
		findViewById(R.id.voice_imageview).setOnClickListener(this);
		mEtMsg = (EditText) findViewById(R.id.msg_body);
		mEtMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int arg1, KeyEvent event) {
				// When the soft keyboard's action button fires, the event is null. Returning false
				// then leaves that action to default handling, so only key events can send.
				if(event == null)   
	                return false;   
	            // A key press gives a down event and an up event. Acting only on ACTION_UP sends
	            // once per press, while the true below consumes both events.
	            if(event.getAction() == KeyEvent.ACTION_UP) {
					switch (arg1) {
					// An enter key reports action id 0, which is IME_ACTION_UNSPECIFIED and the
					// same value as IME_NULL, so it sends just like the send action.
					case EditorInfo.IME_ACTION_UNSPECIFIED:
		            case EditorInfo.IME_ACTION_SEND:
		            	sendMsg();
		                break;
		            default:
						break;
					}
	            }
	            return true;
			}

		});
		
		mEtMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean isFocused) {
				logger.d("hasFocus: " + isFocused);
			}
		});
		
		mEtMsg.setOnClickListener(this);
		
		mViewPager = (ViewPager) findViewById(R.id.content_viewpager);
		// initContentPager assigns mCommentChatList and mPrivateChatList, so it must come before
		// their adapters are set further down.
		initTabTitles();
		initContentPager();


		//Gift viewpager
		mGiftViewPager = (ViewPager) findViewById(R.id.gift_viewpager);
		mGiftViewPager.setCurrentItem(0);
		// Keeps the gift page indicator in step with the pager. mGiftPoint is bound later in
		// onCreate, but this listener runs only when a page is later selected.
		mGiftViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				mGiftPoint.setPointSelected(index);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		
		//Card viewpager
		mCardPoint = (LivingPoint)findViewById(R.id.card_point);
		mCardViewPager = (ViewPager) findViewById(R.id.card_viewpager);
		mCardViewPager.setCurrentItem(0);
		mCardViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				mCardPoint.setPointSelected(index);
				// Remembers the selected card page, so later code knows which page of the card bag
				// is showing.
				mCardBagPage = index;
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});


		// Both chat adapters share the same URL-span click listener, so a link in public or
		// private chat is handled the same way.
		mCommenChatListAdapter = new PlayerMsgListAdapter(this,textViewURLSpanListener);
		mCommentChatList.setAdapter(mCommenChatListAdapter);
		// With stack-from-bottom and always-scroll transcript mode, the newest message sits at the
		// bottom and the list scrolls to each new one.
		mCommentChatList.setStackFromBottom(true);
		mCommentChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		mCommentChatList.setDivider(null);
		mCommenChatListAdapter.notifyDataSetChanged();
		mCommentChatList.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// stop auto-scrolling while touched, resume after a delay
				mToolHandler.removeMessages(2);
		    	// Disabling transcript mode keeps the list where it is while the user reads.
		    	// Returning false still lets the list scroll with the finger.
		    	mCommentChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		    	mToolHandler.sendEmptyMessageDelayed(2, 5000);
				return false;
			}
		});	

		mPrivateChatListAdapter = new PlayerMsgListAdapter(this,textViewURLSpanListener);
		mPrivateChatList.setAdapter(mPrivateChatListAdapter);
		// The private list also auto-scrolls, but it does not stack from the bottom, so a short
		// list starts at the top.
		mPrivateChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		mPrivateChatList.setDivider(null);
		mPrivateChatListAdapter.notifyDataSetChanged();
		

		
		mFacePoint = (LivingPoint) findViewById(R.id.face_point);
		// The emoticon indicator is initialised with a count of 3.
		mFacePoint.init(3);
		mGiftPoint = (LivingPoint) findViewById(R.id.gift_point);

		mFaceLayout = findViewById(R.id.face_layout);
		mGiftLayout = findViewById(R.id.gift_layout);
		
		viewpagerEmotion  = (ViewPager) findViewById(R.id.viewpager_emotion);
		viewpagerEmotion.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;
			}
		});
		viewpagerEmotion.setCurrentItem(0);
		
		viewpagerEmotion.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				
				// Copies the selected index into indexPage and the indicator. An index above 3
				// matches no branch and leaves both unchanged.
				if (index == 0) {
					indexPage = 0;
					mFacePoint.setPointSelected(0);
				} else if (index == 1) {
					indexPage = 1;
					mFacePoint.setPointSelected(1);
				} else if (index == 2) {
					indexPage = 2;
					mFacePoint.setPointSelected(2);
				} else if (index == 3) {
					indexPage = 3;
					mFacePoint.setPointSelected(3);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Registers through a static method on BelneLioService, so play-state changes reach this
		// activity.
		BelneLioService.setListener(this);
		mTop_close = (ImageView) findViewById(R.id.top_close);
		layoutFavroite = (ImageView)findViewById(R.id.favoritelayout);
		diamondNumberTextView = (TextView)findViewById(R.id.diamond_number_textView);
		mPatternChangeImg = (ImageView)findViewById(R.id.pattern_change_img);
		mTop_close.setOnClickListener(this);
		layoutFavroite.setOnClickListener(this);
		diamondNumberTextView.setOnClickListener(this);
		mPatternChangeImg.setOnClickListener(this);
		
		//check mode
		mPlayMode = BelneLioApplication.getInstance().getPlayMode();
		mNoVedioAudioRl = (RelativeLayout)findViewById(R.id.no_vedio_audio_rl);
		mNoVedioAudioPicImg = (ImageView)findViewById(R.id.no_vedio_audio_pic_img);
		mNoVedioAudioTvImg = (ImageView)findViewById(R.id.no_vedio_audio_tv_img);

		mCheckBoxNum = (CheckBox)findViewById(R.id.select_count_checkbox);
		// Tapping the count checkbox or the count text below opens the same gift-count popup, and
		// the checkbox is kept checked in both cases.
		mCheckBoxNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCheckBoxNum.setChecked(true);
				initPopGiftNumWindow();
			}
		});

		mTV_gift_num = (TextView)findViewById(R.id.et_gift_num);
		mTV_gift_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCheckBoxNum.setChecked(true);
				initPopGiftNumWindow();
			}
		});
		
		toWho_name_arr = new ArrayList<String>();
		toWho_uid_arr = new ArrayList<String>();
		mCheckBoxGift = (CheckBox)findViewById(R.id.select_name_checkbox);
		mCheckBoxGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view's tag must hold a Boolean, because a null tag would throw when unboxed.
				// True opens recipient dialog type 0. False first collects poster names by uid,
				// then opens type 2.
				if ((Boolean) v.getTag()) {
					showSelectSendToWhoDialog(0,false);
				} else {
					findPosterNameByUids();
					showSelectSendToWhoDialog(2,false);	
				}
				mCheckBoxGift.setChecked(true);
			}
		});
		
		mSendGiftToWhom_tv = (TextView)findViewById(R.id.send_to_whom_sp);
		// The default gift recipient label is the anchor string.
		mSendGiftToWhom_tv.setText(this.getString(R.string.anchor));
		mSendGiftToWhom_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((Boolean) v.getTag()) {
					showSelectSendToWhoDialog(0,false);
				} else {
					findPosterNameByUids();
					showSelectSendToWhoDialog(2,false);
				}
				mCheckBoxGift.setChecked(true);
			}
		});
		
		gift_view = (GiftEffect) findViewById(R.id.gift_view);
		// Posts message 1 to the gift handler, due 500 ms from now.
		mGiftHandler.sendEmptyMessageDelayed(1, 500);
		lotterylayout = (LinearLayout)findViewById(R.id.lotterylayout);
		lotterytext = (TextView)findViewById(R.id.lottery);
		
		// A single "appid=" parameter string, built from the app_id resource. The recognizer
		// dialog and the SpeechUser login both use it.
		mInitParams = "appid=" + getString(R.string.app_id);
		
		iatDialog = new RecognizerDialog(this, mInitParams);
		iatDialog.setListener(this);
		// Records speech at a 16 kHz sample rate.
		iatDialog.setSampleRate(SpeechConfig.RATE.rate16k);
		SpeechUser.getUser().login(this, null, null, mInitParams, listener);
		
		loadRecommendLayout();
		
		parserIntent(i,false);

		// On a 2G connection, shows dialog 3 with the network tip once the room has been set up.
		if (Tools.getAccessNetworkType(this).equals("2G")) {
			showDialog(3,getString(R.string.enter_network_tip));
		}
		
		mFaceCommenBtn = (ImageView) findViewById(R.id.common_face);
		mFaceCommenBtn.setOnClickListener(this);
		// The common emoticon tab starts selected: it shows its selected image on an opaque dark
		// grey background, 0xFF323232.
		mFaceCommenBtn.setImageResource(R.drawable.face_commen_select);	
		mFaceCommenBtn.setBackgroundColor(0xFF323232);
		
		mFaceTusijiBtn = (ImageView) findViewById(R.id.tusiji_face);
		mFaceTusijiBtn.setOnClickListener(this);
		
		mFaceJinguanzhBtn = (ImageView) findViewById(R.id.jinguanzh_face);
		mFaceJinguanzhBtn.setOnClickListener(this);

		mFaceAliBtn = (ImageView) findViewById(R.id.ali_face);
		mFaceAliBtn.setOnClickListener(this);
		
		mFaceXiaoyaojiBtn = (ImageView) findViewById(R.id.xiaoyaoji_face);
		mFaceXiaoyaojiBtn.setOnClickListener(this);
		
        //初始化下载用到的Views
        initDownloadParams();
        
        //初始化表情
        emotionLists = splitEmotionData("face", null);
        // The adapter gets the page data, the emoticon click listener, false and a scale of 1.0F.
        // The pager gets this adapter only after its listeners are in place.
        MyPagerEmotionAdapter myPagerEmotionAdapter =  new MyPagerEmotionAdapter(emotionLists, this, emotionListener, false, 1.0F);
        adapterCommonFace = myPagerEmotionAdapter;
		viewpagerEmotion.setAdapter(adapterCommonFace);
		//初始化礼物布局
		initGiftLayout();
		
		//初始化可选话语布局
		initSayTypeLayout();
		
		initSoundPool();

   }
   
	//初始化下载需要的Views
	private void initDownloadParams() {
		downloadHandler = new Handler();
		downloadParentView = (RelativeLayout)findViewById(R.id.download_parent);
		downloadClickPartRl = (RelativeLayout)findViewById(R.id.download_click_part);
		downloadImg = (ImageView)findViewById(R.id.download_img);
		downloadTextView = (TextView)findViewById(R.id.download_tv);
		downloadLayout = (LinearLayout)findViewById(R.id.download_line);
		downloadSize = (TextView)findViewById(R.id.download_size);
		downloadProgressTv = (TextView)findViewById(R.id.download_progress_tv);
	}
	
	
	

	/**
	 * Inflates the four content pages with no parent and hands them to ContentPagerAdapter. The
	 * order they are added sets the page indexes: 0 is public chat, 1 is private chat, 2 is the
	 * audience list and 3 is the more page.
	 */
	private void initContentPager() {
		LayoutInflater li = LayoutInflater.from(this);
		mCommentChatList = (ListView) li.inflate(R.layout.public_chat_listview, null);
		mPrivateChatList = (ListView) li.inflate(R.layout.private_chat_listview, null);
		mAudience = li.inflate(R.layout.userlist_my_audience, null);
		// Called right after its page is inflated, because it looks up views inside that page.
		// initMoreParentView follows the same order for the more page.
		initAudienceParentView();
		mMoreParentView = li.inflate(R.layout.more_parent, null);
		initMoreParentView();
		ArrayList<View> array = new ArrayList<View>();
		array.add(mCommentChatList);
		array.add(mPrivateChatList);
		array.add(mAudience);
		array.add(mMoreParentView);
		mViewPager.setAdapter(new ContentPagerAdapter(array));
		mViewPager.setOnPageChangeListener(new ViewOnPageChangeListener());

	}

}
