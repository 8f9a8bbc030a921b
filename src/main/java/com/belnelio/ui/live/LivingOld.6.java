/*
 * Runs the screen for one live room. It reads a UserInfo from the launching Intent and resets the
 * view for a video or voice room. It then posts the room id to the room endpoint and fills in the
 * anchor, fans ranking and chat-target state from the RoomResponse. After a successful load,
 * doPlay drops any previous chat connection, opens a new TcpClient on a background thread using
 * the poster's chat address and token, and starts playback. Gift, private-chat and card targets
 * are kept as parallel uid/name ArrayLists whose indices must stay aligned through every add and
 * remove.
 */
package com.belnelio.ui.live;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belrato.ffmpeg.Player;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.FansRankAdapter;
import com.belnelio.adapter.PlayerMsgListAdapter;
import com.belnelio.adapter.RoomFansAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.RoomResponse;
import com.belnelio.bean.http.TodayFans;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.Consts;
import com.belnelio.util.GuideHelper;
import com.belnelio.util.ImageCache;
import com.belnelio.util.Tools;
import com.belnelio.util.UmengCapture;
import com.belnelio.util.Util;
import com.belnelio.view.KXDialog;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.MoveImageView;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

public class LivingOld extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener,
		KXRelativeLayout.Callback, BelneLioService.NotifyPlayStateListener, RecognizerDialogListener,
		TcpClient.ConnectListener {
	/**
	 * UserInfo
	 */
	private UserInfo mNotifyUserInfo;
	/**
	 * 返回对话框
	 */
	private KXDialog exitDialog = null;
	/**
	 * 用户在线人数
	 */
	private TextView userListTextView;
	/**
	 * Online count reported by the room response; setOnlineText shows a count plus mFakerobotNum
	 * rather than this value alone.
	 */
	private int user_online;
	private TextView diamondNumberTextView;

	/**
	 * Diamond count from the room data; -1 means the badge is hidden instead of shown.
	 */
	private int diamond_number;
	/** 用户当前选中的Tab */
	private int mCurTab = 2;

	/** 在线主播头像 */
	private ImageView mEmcee_icon_img;
	/** 在线主播名称 */
	private TextView mEmcee_name_tv;
	/** 封面控件 */
	private ImageView mLoadImageView;
	/** 动画控件 */
	private MoveImageView mDynamicImageView = null;
	/** 视频解码控件 */
	private com.belrato.ffmpeg.View videoView = null;
	/** 是否已经设置过高的标志位 */
	private boolean hasMeasure = false;
	/** 图片资源 */
	private ArrayList<String> photos = null;
	/** 是否为视频直播 */
	private boolean isVideo = false;
	/**
	 * Favorite flag from the room data; "0" selects the not-collected icon, and any other value
	 * selects the pressed icon.
	 */
	private String favflag = "0";
	/**
	 * Room data set by a successful loadRoom; doPlay and addPosterTips read it, so they depend on
	 * that load having finished first.
	 */
	Poster poster;

	/**
	 * Used for the voice-room canvas height, which is a third of the screen's pixel height.
	 */
	private DisplayMetrics displayMetrics;

	public enum ConnectState {
		UNCONNECTED, CONNECTED, CONNECTING
	};

	/** 是否有主播数据 */
	private boolean bPosterHasData = false;

	/** 进入房间的开始时间 */
	private long systemTime_begin = 0;
	/** 房间号显示控件 */
	private TextView roomIdText;

	/** 房间号 */
	private String roomid;
	/** 名片所在房间号 */
	private String card_roomid;
	
	/** 当前索引 */
	private int currIndex = 0;
	/**
	 * Anchor ids in the room, taken from the room data; findPosterNameByUids and removeAllPoster
	 * match against it.
	 */
	private ArrayList<String> allPosterList;

	/** 观众面板 */
	private View mAudience;
	/** 手机屏幕宽度 */
	private int mScreenWidth;
	/** 手机屏幕高度 */
	private int mScreenHeight;
	/** 视频画布的高度 */
	private int mViewHeight;
	/** 用户在线列表 */
	private ArrayList<UserInfoBean> mUserOnlineList = new ArrayList<UserInfoBean>();
	/** 存放送花对象uid */
	private ArrayList<String> toWho_uid_arr;
	/** 存放送花对象姓名 */
	private ArrayList<String> toWho_name_arr;
	/** 私聊发送的对象uid */
	private ArrayList<String> toWhoUIDChat;
	/** 私聊发送的对象nickname */
	private ArrayList<String> toWhoNameChat;
	/** 发名片对象uid */
	private ArrayList<String> toWhoUIDSendCard;
	/** 发名片对象nickname */
	private ArrayList<String> toWhoNameSendCard;
	/** 送花的对象uid */
	private String send_to_who_uid;
	/** 私聊的对象uid */
	private String say_to_who_uid;
	/** 发名片的对象roomid */
	private String send_card_to_who_uid;
	/** 送花排行/今日排名 */
	private TextView mFansLeftTv, mFansMiddleTv, mFansRightTv;
	/** 送花排行列表 */
	private ListView mFansListView;
	/** 送花排行 */
	private FansRankAdapter mFansRankAdapter = null;
	/** 送花适配器 */
	private RoomFansAdapter mRoomFansAdapter = null;
	/** 今日送花排行列表 */
	private ArrayList<TodayFans> mTodayFansList = new ArrayList<TodayFans>();
	/** 用户上次土豪用户列表大小 */
	private int currRoomFansListSize = 0;
	/** 当前排行索引 */
	private int currFansRandIndex;
	/** 名片详情奢华礼物 */
	private ArrayList<Integer> mLuxuryGiftIds = new ArrayList<Integer>();
	/** 当前连接状态 */
	private ConnectState mConnectState = ConnectState.CONNECTING;
	/** 房间机器人数量 */
	private int mFakerobotNum = 0;
	/**
	 * When true, the welcome tip from the anchor is not added and the private chat list is not
	 * cleared on a notification re-entry.
	 */
	private boolean bLivingBack = false;
	/** 名片引导 */
	private boolean bGuide_6 = false;
	/** 当前房间名片文本 */
	private TextView mCardEmceeBottomTv;
	/** 当前房间名片信息 */
	private GridView mCardInfoGrid;
	/**
	 * Favorite button, hidden for rooms of type "stage_2".
	 */
	private ImageView layoutFavroite;
	/** 公聊列表适配器 */
	private PlayerMsgListAdapter mCommenChatListAdapter;
	/** 私聊列表适配器 */
	private PlayerMsgListAdapter mPrivateChatListAdapter;
	/** 最近的聊天消息 */
	private ArrayList<ChatUserInfo> chatUserInfos;
	/** 播放模式 */
	private Living.PlayMode mPlayMode;
	/**
	 * Receives message 101 thirty seconds after the room reports the anchor offline.
	 */
	Handler recommendHandler;
	/** 跑马灯文本 */
	private ArrayList<SpannableString> showGiftMsgArray;
	/** 跑马灯 */
	private ArrayList<GiftInfo> showGiftArray;

	/** 礼物跑马灯定时器 */
	private Timer mTimer_gift = null;
	/**
	 * One-shot task for the gift marquee; it is nulled on stop so that a fresh task is built on
	 * the next start.
	 */
	private TimerTask mTimerTask_gift = null;
	/**
	 * Receives message 1 from the marquee task, 500 ms after the task fires.
	 */
	Handler mGiftHandler;
	/**
	 * 房间信息，主播信息
	 * 
	 * @param info
	 */
	private void loadRoom(final UserInfo info) {
		BelneLioApplication.getInstance().getRegister();
		// Shared request parameters are extended with the room id, app version code and room
		// number before the POST.
		HashMap<String, String> params = getPublicParams();

		params.put("roomid", info.getRoomid());
		params.put("versioncode", String.valueOf(Tools.getVersionCode(LivingOld.this)));
		params.put("rnumid", info.getRnumid());
		String url = Util.getDominUrl(this, Consts.GAIN_ROOM_URL);
		BelneLioRestClient.post(url, new RequestParams(params), new JSONHttpResponseHandler(RoomResponse.class) {

			@Override
			public void onSuccess(HttpBaseResponse response) {
				logger.d("onSuccess");

				RoomResponse room = (RoomResponse) response;

				// Result -2 opens dialog type 1, whose confirm button falls into the default
				// branch: it enters the hall if none exists and finishes. Result 2 only sets the
				// loading background, and other results are ignored.
				if (room.getResult() == -2) {
					showDialog(1, room.getMsg());
				} else if (room.getResult() == 1) {// 获得房间服务器成功
					// On success, the anchor becomes the default target for gifts, private chat
					// and cards.
					poster = room.getData();
					mCardEmceeBottomTv.setText(getString(R.string.anchor));
					send_card_to_who_uid = poster.getRoomid();
					showGiftMsgArray.clear();
					loadCardInitInfo();
					// The anchor's welcome tip is added only on a fresh entry, not when coming
					// back to the room.
					if (!bLivingBack) {
						addPosterTips();
					}

					send_to_who_uid = poster.getRoomid();
					say_to_who_uid = poster.getRoomid();
					bPosterHasData = true;

					// Each name is added together with its uid, so the two gift-target lists keep
					// matching indices; the contains check stops the anchor from being added twice
					// on reload.
					if (!toWho_uid_arr.contains(send_to_who_uid)) {
						toWho_name_arr.add(getString(R.string.anchor));
						toWho_uid_arr.add(send_to_who_uid);
					}

					if (!toWhoUIDChat.contains(send_to_who_uid)) {
						toWhoNameChat.add(getString(R.string.anchor));
						toWhoUIDChat.add(send_to_who_uid);
					}

					// The entries "0" (everyone) and "more" are added once, after the anchor, so a
					// first load gives the chat targets [anchor, 0, more].
					if (!toWhoUIDChat.contains(String.valueOf(0))) {
						toWhoNameChat.add(getString(R.string.all_people));
						toWhoUIDChat.add(String.valueOf(0));
						toWhoNameChat.add(getString(R.string.more_people));
						toWhoUIDChat.add("more");
					}

					poster.setFace_url(info.getFace_url());

					favflag = poster.getIs_fav();
					if (favflag.equals("0")) {
						layoutFavroite.setImageResource(R.drawable.living_collect);
					} else {
						layoutFavroite.setImageResource(R.drawable.living_collect_press);
					}

					diamond_number = poster.getDiamond_num();

					// For example, diamond_number 35 shows the badge with "35", while -1 hides it.
					if (diamond_number == -1) {
						diamondNumberTextView.setVisibility(View.GONE);
					} else {
						diamondNumberTextView.setVisibility(View.VISIBLE);
						diamondNumberTextView.setBackgroundResource(R.drawable.diamond_number);

						diamondNumberTextView.setText(String.valueOf(diamond_number));
					}

					mFakerobotNum = poster.getRobot_num();
					user_online = poster.getOnline();

					poster.setRnumId(info.getRnumid());

					// A master_online value of -1 shows the offline cover, schedules message 101
					// for 30 s later, and passes false to doPlay. A value of 0 only shows the rest
					// marker, and playback stays true.
					boolean isPlay = true;
					// 主播处于离线状态

					if (poster.getMaster_online() == -1) {
						setCoverImage(View.VISIBLE, R.string.start_poster_offline_msg);
						mLoadImageView.setVisibility(View.GONE);

						recommendHandler.sendEmptyMessageDelayed(101, 30 * 1000);
						isPlay = false;
					} else if (poster.getMaster_online() == 0) {// 主播处于休息状态
						findViewById(R.id.emcee_rest).setVisibility(View.VISIBLE);
					}

					allPosterList = poster.getMore_master_list();

					// 今日排行
					if (mTodayFansList != null) {
						// Keeps at most 10 entries and skips any whose uid equals the room id. For
						// example, [room, a, b] becomes [a, b].
						mTodayFansList.clear();

						ArrayList<TodayFans> tempFansList = poster.getToday_fans();
						String roomId = poster.getRoomid();
						int fansCount = 0;
						for (int i = 0; i < tempFansList.size() && fansCount < 10; ++i) {
							String todayId = String.valueOf(tempFansList.get(i).getUid());

							if (!roomId.equals(todayId)) {
								mTodayFansList.add(tempFansList.get(i));
								fansCount++;
							}
						}

						// The list size is recorded before setFansRank rebinds the list view to
						// the new list.
						currRoomFansListSize = mTodayFansList.size();
						setFansRank();
					}
					mLuxuryGiftIds = poster.getLuxury_gift();
					// doPlay runs in both the online and the offline case, so the chat connection
					// is opened either way.
					doPlay(isPlay);
				} else if (response.getResult() == 2) {
					Player.getInstance().setBackgroundBitmap(ImageCache.getBitmapByResId(R.drawable.loadingbg2));
				}
			}

			@Override
			public void onFailure(Throwable error) {
				error.printStackTrace();
				Util.ShowTips(getApplicationContext(), getString(R.string.load_anchor_failed));
			}

			@Override
			public void onFailure(Throwable e, String response) {
				super.onFailure(e, response);
				logger.e(e);
				logger.e(response);
				Util.ShowTips(getApplicationContext(), getString(R.string.load_anchor_failed));
			}

			@Override
			public void onFailure(Throwable e, JSONObject object) {
				super.onFailure(e, object);
				logger.e(e);
				Util.ShowTips(getApplicationContext(), getString(R.string.load_anchor_failed));
			}
		});
	}

	/**
	 * 送花排行 今日排名
	 */

	protected void setFansRank() {
		// Resets the ranking to its first page, showing the today title and a disabled left arrow.
		currFansRandIndex = 0;
		mFansMiddleTv.setText(R.string.todayRank);
		mFansLeftTv.setBackgroundResource(R.drawable.fans_left_disabled);
		mFansRightTv.setBackgroundResource(R.drawable.fans_right);
		mFansRankAdapter = null;
		mRoomFansAdapter = null;

		// The empty panel appears only when the list is empty and tab 1 is selected; under the
		// default tab 2 an empty list stays visible.
		if (mTodayFansList.size() <= 0 && mCurTab == 1) {
			// 无数据
			mFansListView.setVisibility(View.GONE);
			mAudience.findViewById(R.id.noFansBk).setVisibility(View.VISIBLE);
		} else {
			mFansListView.setVisibility(View.VISIBLE);
			mAudience.findViewById(R.id.noFansBk).setVisibility(View.GONE);
		}

		// Both adapters are nulled just above, so each call takes the else branch and binds a new
		// FansRankAdapter over mTodayFansList.
		if (mFansRankAdapter != null) {
			mFansRankAdapter.notifyDataSetChanged();
		} else {
			mFansRankAdapter = new FansRankAdapter(mTodayFansList, LivingOld.this);
			mFansListView.setAdapter(mFansRankAdapter);
		}
	}

	/**
	 * 获取房间在线所有主播昵称
	 */
	private void findPosterNameByUids() {
		// The card-target lists are rebuilt from scratch, and nothing changes while allPosterList
		// is null.
		if (allPosterList != null) {
			toWhoNameSendCard.clear();
			toWhoUIDSendCard.clear();

			// For each anchor id in list order, the first online user with an equal uid supplies
			// the name. Anchors not found in mUserOnlineList are left out, so the two result lists
			// stay parallel.
			for (String string : allPosterList) {
				for (UserInfoBean userInfoBean : mUserOnlineList) {
					final String posterId = string;
					final String userInfoId = String.valueOf(userInfoBean.getUid());
					if (posterId.equals(userInfoId)) {
						toWhoNameSendCard.add(userInfoBean.getNickname());
						toWhoUIDSendCard.add(String.valueOf(userInfoBean.getUid()));
						break;
					}
				}
			}
		}
	}

	/**
	 * 移除在线所有主播
	 */
	private void removeAllPoster() {
		// Collect the removed uid/name pairs in the same order that they are removed.
		ArrayList<String> uidRemove = new ArrayList<String>();
		ArrayList<String> nameRemove = new ArrayList<String>();
		// allPosterList must be non-null here. Walking from the end means removing index i never
		// shifts an entry that is still to be checked.
		for (int i = toWho_uid_arr.size() - 1; i >= 0; --i) {
			final String toId = toWho_uid_arr.get(i);
			for (String string : allPosterList) {
				if (toId.equals(string)) {
					uidRemove.add(toId);
					nameRemove.add(toWho_name_arr.get(i));
					toWho_uid_arr.remove(i);
					toWho_name_arr.remove(i);
					break;
				}
			}
		}
		// Entries are removed by index, walking backwards, so only the matched uid and the name at
		// the same index are removed. Two targets sharing a nickname keep their other entry.
	}

	/**
	 * 添加所有在线主播
	 */
	private void addAllOnlinePoster() {
		// Inserting at index 0 while walking backwards keeps the source order at the front. For
		// example, [A, B] is added as B then A, giving [A, B, ...]. Entries already present are
		// not checked for duplicates.
		for (int i = toWhoNameSendCard.size() - 1; i >= 0; --i) {
			toWho_name_arr.add(0, toWhoNameSendCard.get(i));
		}

		for (int i = toWhoUIDSendCard.size() - 1; i >= 0; --i) {
			toWho_uid_arr.add(0, toWhoUIDSendCard.get(i));
		}
	}

	/**
	 * 添加主播引导信息
	 */
	private void addPosterTips() {
		String posterName;
		String userFacename;
		ChatUserInfo chatUserInfo;
		ChatUserInfoDetail userinfofrom, userinfoto;

		// The tip is skipped when either the room data or the registered user is missing.
		Register register = BelneLioApplication.getInstance().getRegister();

		if (poster != null && register != null) {
			posterName = poster.getM_nickname();
			posterName = Util.replaceBlank(posterName);
			// 主播名字
			String from_name = setNameLink(poster.getRoomid(), posterName, posterName);

			// The receiver is shown with the localized "myself" label, linked to the registered
			// user's uid.
			userFacename = getString(R.string.myself);
			// 用户名字
			String to_name = setNameLink(String.valueOf(register.getUid()), userFacename, userFacename);

			if ("".equals(poster.getMsgin()))
				poster.setMsgin(getString(R.string.emcee_msg));

			// Builds one private-chat entry from the anchor, flagged as anchor, to the user, with
			// zero vip, level and money, carrying the anchor's entry message.
			chatUserInfo = new ChatUserInfo();
			userinfofrom = new ChatUserInfoDetail();
			userinfoto = new ChatUserInfoDetail();

			chatUserInfo.setMsgFlag(1);
			chatUserInfo.setChatKind(0);
			chatUserInfo.setNameFrom(from_name);
			chatUserInfo.setMsg(poster.getMsgin());
			chatUserInfo.setNameTo(to_name);

			userinfofrom.setVip(0);
			userinfofrom.setLevel(0);
			userinfofrom.setHasMoney(0);
			userinfofrom.setbEmcee(true);

			userinfoto.setVip(0);
			userinfoto.setLevel(0);
			userinfoto.setHasMoney(0);
			userinfoto.setbEmcee(false);

			chatUserInfo.setUserinfofrom(userinfofrom);
			chatUserInfo.setUserinfoto(userinfoto);

			// The tip is appended to the private chat adapter, not the public one.
			mPrivateChatListAdapter.addObject(chatUserInfo);
			mPrivateChatListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 解析Intent数据
	 * 
	 * @param intent
	 */
	private void parserIntent(Intent intent, boolean isFromNotify) {
		bGuide_6 = GuideHelper.getInstance(this).getGuideSix();

		logger.d("parserIntent");
		UserInfo userInfo = (UserInfo) intent.getSerializableExtra("userinfo_extra");
		// The same extra is read twice, once as the local value that drives loading and once kept
		// in the field.
		mNotifyUserInfo = (UserInfo) intent.getSerializableExtra("userinfo_extra");
		boolean isFromNotification = intent.getBooleanExtra("from_extra", false);
		if (isFromNotification) {
			UmengCapture.captureNotificationEnter(this);
		}
		// Without a UserInfo extra, nothing is loaded and only an error is logged.
		if (userInfo != null) {
			logger.d("userInfo numid: " + userInfo.getRnumid());
			loadUserInfo(userInfo, isFromNotify);
		} else {
			logger.e("get userInfo is null");
		}

	}

	private void loadUserInfo(UserInfo userInfo, boolean isFromNotify) {
		String roomTypeString = null;
		// Resets the per-room state and the view from the Intent data, then calls loadRoom, which
		// fills in the server-side details.
		card_roomid = userInfo.getRoomid();

		setPrivateChatTipVisibility(false);
		systemTime_begin = System.currentTimeMillis();
		photos = userInfo.getPhotos();
		roomTypeString = userInfo.getRoom_type();
		if (roomTypeString == null)
			roomTypeString = "";

		// Any room type other than "voice", including a missing one, is treated as video.
		isVideo = !"voice".equals(roomTypeString);

		if (isVideo) {
			playAndStopAnim(BelneLioService.State.INIT);
			Player.getInstance().setBackgroundBitmap(ImageCache.getBitmapByResId(R.drawable.loadingbg2));
		}

		roomIdText.setText(new StringBuilder(getString(R.string.roomid)).append(userInfo.getRnumid()).toString());

		// A failure while setting the anchor name is swallowed, so the rest of the setup still
		// runs.
		try {

			mEmcee_name_tv.setText(Util.replaceBlank(userInfo.getNick_name()));

		} catch (Exception e) {
		}

		setTabTextViewColor(currIndex, true);

		// 主播等级图标
		int emcee_grade = Util.getEmceeMaxLevel(userInfo.getMclass());
		// The level index is shifted by one when building the drawable name. For example, level 0
		// loads "emcee_grade_1".
		Drawable d_emcee = getDrawable_2(getIdentifier("emcee_grade_" + (emcee_grade + 1)));
		mEmcee_icon_img.setBackgroundDrawable(d_emcee);

		// The visible canvas registers this activity as its pre-draw listener, and mViewHeight is
		// set here for later layout.
		if (!isVideo) {
			mDynamicImageView.setVisibility(View.VISIBLE);
			videoView.setVisibility(View.GONE);
			ViewTreeObserver mViewTreeObserver = mDynamicImageView.getViewTreeObserver();
			mViewTreeObserver.addOnPreDrawListener(this);
			// For example, a 1280-pixel-tall screen gives a height of 426.
			mViewHeight = displayMetrics.heightPixels / 3;
			mCardInfoGrid.setVerticalSpacing(getDimensionPixelSize(R.dimen.gridview_item_space_no_video));
		} else {
			ViewTreeObserver mViewTreeObserver = videoView.getViewTreeObserver();
			mViewTreeObserver.addOnPreDrawListener(this);
			mDynamicImageView.setVisibility(View.GONE);
			videoView.setVisibility(View.VISIBLE);

			// Screens whose width-to-height ratio is at least 2:3 lose the spacing dimension from
			// the height. For example, 720x1080 (0.667) gives 540 minus the spacing, while
			// 720x1280 (0.5625) gives 540.
			if ((float) mScreenWidth / (float) mScreenHeight >= 0.6666667F) {
				mViewHeight = mScreenWidth * 3 / 4 - getDimensionPixelSize(R.dimen.video_space_height);
			} else {
				mViewHeight = mScreenWidth * 3 / 4;
			}

			mCardInfoGrid.setVerticalSpacing(getDimensionPixelSize(R.dimen.card_vertical_gap));
		}

		// On re-entry from a notification, the online list is cleared, the cover is reset and the
		// current connection is stopped before the new room loads.
		if (isFromNotify) {
			mUserOnlineList.clear();
			if (!bLivingBack) {
				mPrivateChatListAdapter.clear();
			}
			setCoverImage(View.GONE, R.string.poster_offline_msg);
			mLoadImageView.setVisibility(View.VISIBLE);
			hasMeasure = hasMeasure ? false : true;
			stopConnecttion();
		}

		// Public chat and the gift marquee queue are cleared for every load, not only on a
		// notification re-entry.
		if (mCommenChatListAdapter != null) {
			mCommenChatListAdapter.clear();
			mCommenChatListAdapter.notifyDataSetChanged();
		}

		if (showGiftArray != null) {
			showGiftArray.clear();
		}

		loadRoom(userInfo);

		if (roomTypeString.equals("stage_2")) {
			layoutFavroite.setVisibility(View.GONE);
		} else {
			layoutFavroite.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 弹出对话框
	 */
	public void showDialog(final int type, String message) {
		// A new dialog replaces exitDialog on each call. Type 0 exits the room, type 2 returns
		// RESULT_OK and finishes, type 3 only closes the dialog, and any other type enters the
		// hall if needed and finishes.
		exitDialog = new KXDialog(LivingOld.this);
		exitDialog.setTitles(R.string.warmtips);
		exitDialog.setMessage(message);
		exitDialog.setPositiveButton(R.string.exit_app_confirm, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == 0) {
					exitRoom();
				} else if (type == 2) {
					if (!BelneLioApplication.getInstance().isExistHall) {
						enterHall();
					}
					setResult(RESULT_OK);
					finish();
				} else if (type == 3) {

				} else {
					if (!BelneLioApplication.getInstance().isExistHall) {
						enterHall();
					}
					finish();
				}
				// The dialog is dismissed after whichever action its type selected.
				exitDialog.dismiss();
			}
		});
		exitDialog.show();
	}

	/**
	 * 连接聊天服务器并开始播放
	 */
	private void doPlay(boolean isPlaying) {
		// Requires poster to be set by loadRoom, since the room id, photos and chat address all
		// come from it.
		roomid = poster.getRoomid();
		photos = poster.getPhotos();

		// Voice rooms animate the anchor photos in place of video.
		if (!isVideo) {
			mDynamicImageView.setUrls(photos);
		}

		// The old connection is marked down and disconnected before a new client is created, so
		// only one chat client is registered at a time.
		BelneLioApplication.getInstance().bConnected = false;
		mConnectState = ConnectState.UNCONNECTED;
		BelneLioApplication.getInstance().disconnect();

		// The TCP client is created and connected off the UI thread, with this activity as its
		// connect listener.
		new Thread(new Runnable() {
			public void run() {
				TcpClient client = new TcpClient(poster.getChat_url(), poster.getChat_port(), poster.getChat_token());
				client.setListener(LivingOld.this);
				BelneLioApplication.getInstance().setClient(client);
				mConnectState = ConnectState.CONNECTING;
				BelneLioApplication.getInstance().connect();
			}
		}).start();

		patternChangePlay(true, mPlayMode);

		loadAllGiftList();

		if (chatUserInfos != null) {
			chatUserInfos.clear();
		}

		// Up to the server's latest messages are converted and inserted at the top of public chat,
		// but only when the list is non-empty.
		if (poster.getLatest_10() != null && poster.getLatest_10().size() > 0) {
			chatUserInfos = gainNewMsg(poster);
			mCommenChatListAdapter.addAllObject(0, chatUserInfos);
			mCommenChatListAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Each start schedules one run: 2500 ms if more than one gift is queued, otherwise 4000 ms.
	 * With the 500 ms handler delay, a message arrives after 3000 or 4500 ms. A TimerTask can be
	 * scheduled only once, so stopTimer_gift must run between starts.
	 */
	public void startTimer_gift() {
		if (mTimer_gift == null) {
			mTimer_gift = new Timer("Gift_Timer");
		}

		if (mTimerTask_gift == null) {
			mTimerTask_gift = new TimerTask() {
				public void run() {
					mGiftHandler.sendEmptyMessageDelayed(1, 500);
				}
			};
		}

		if (mTimer_gift != null && mTimerTask_gift != null) {
			if (showGiftArray.size() > 1) {
				mTimer_gift.schedule(mTimerTask_gift, 2500);
			} else {
				mTimer_gift.schedule(mTimerTask_gift, 4000);
			}
		}
	}

	/**
	 * Cancels the task and the timer and nulls both, so the next startTimer_gift builds fresh
	 * ones.
	 */
	public void stopTimer_gift() {
		if (mTimerTask_gift != null) {
			mTimerTask_gift.cancel();
			mTimerTask_gift = null;
		}

		if (mTimer_gift != null) {
			mTimer_gift.cancel();
			mTimer_gift.purge();
			mTimer_gift = null;
		}
	}

	/**
	 * 显示在线人数（含机器人）
	 */
	private void setOnlineText(int onlines) {
		// Robots are added to the real count. For example, 20 online plus 5 robots shows "25"
		// followed by the person label.
		userListTextView.setText(new StringBuilder(String.valueOf(mFakerobotNum + onlines))
				.append(getString(R.string.person)).toString());
	}

}
