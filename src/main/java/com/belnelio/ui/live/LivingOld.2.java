/*
 * Drives a live-room screen: incoming room events arrive as response objects at Observer fields,
 * which update the online count, the public and private chat lists, gift and lottery notices, and
 * the player state as the host goes away, returns, goes offline or switches room. Observers that
 * rebuild lists pass their data to Handlers created with the activity, and those Handlers update
 * the views. Gift captions and gift effects are queued in lists that two Handlers poll every 500
 * ms while empty and drain one entry per message. The constructor wires the emotion-download
 * listener and its UI runnables, the emotion, gift and card click listeners, the slide-out
 * runnables, and the connectivity and screen receivers. It also seeds the card, sun and field
 * state. Several observers parse the current room id as an int, so the room info must be set
 * before any event arrives.
 */
package com.belnelio.ui.live;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.adapter.PlayerMsgListAdapter;
import com.belnelio.bean.http.CardBagResponse;
import com.belnelio.bean.http.GiftListResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.TodayFans;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.ApplyAlertResponse;
import com.belnelio.bean.tcp.receive.ChatMsgResponse;
import com.belnelio.bean.tcp.receive.CloseUserChat;
import com.belnelio.bean.tcp.receive.CoinNumResponse;
import com.belnelio.bean.tcp.receive.FakerobotResponse;
import com.belnelio.bean.tcp.receive.FansRankResponse;
import com.belnelio.bean.tcp.receive.GiftResponse;
import com.belnelio.bean.tcp.receive.KickUserResponse;
import com.belnelio.bean.tcp.receive.MC_ChangeResponse;
import com.belnelio.bean.tcp.receive.ModifyLiveStatusResponse;
import com.belnelio.bean.tcp.receive.NewRoomResponse;
import com.belnelio.bean.tcp.receive.S_KA_Response;
import com.belnelio.bean.tcp.receive.SunChangeResponse;
import com.belnelio.bean.tcp.receive.UpdateUserListResponse;
import com.belnelio.bean.tcp.receive.UserInResponse;
import com.belnelio.bean.tcp.receive.UserLevelUpResponse;
import com.belnelio.bean.tcp.receive.UserOutResponse;
import com.belnelio.bean.tcp.receive.WinLottLuxResponse;
import com.belnelio.bean.tcp.receive.WinLotteryResponse;
import com.belnelio.download.Downloader;
import com.belnelio.download.UtilPreferences;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.observer.Observer;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.ad.ChargeDetailActivity;
import com.belnelio.ui.ad.NobleDetailActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.util.ImageCache;
import com.belnelio.util.Tools;
import com.belnelio.util.Util;
import com.belnelio.view.KXDialog;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.TextViewURLSpan;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TimerTask;

/**
 * Activity for the room screen; every event callback written out below is an Observer, Handler,
 * listener or receiver held in a field rather than an interface method.
 */
public class LivingOld extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener, KXRelativeLayout.Callback,
		BelneLioService.NotifyPlayStateListener, RecognizerDialogListener, TcpClient.ConnectListener {
	private TextView mTabFansRank, mTabAudience;
	/**
	 * Selected side tab: 1 shows the fans ranking and 2 shows the audience list, as set in
	 * onAudienceClickListener. The screen starts on the audience list.
	 */
	private int mCurTab = 2;
	private View mAudience;
	private LinearLayout mFansLinearLayout;// 魅力排行最外层
	private ListView mFansListView;
	private TextView mFansLeftTv;
	private TextView mFansRightTv;
	private ListView mUserListView;
	// 聊天记录
	private PlayerMsgListAdapter mCommenChatListAdapter;
	private PlayerMsgListAdapter mPrivateChatListAdapter;
	private ListView mCommentChatList;
	private ListView mPrivateChatList;
	private EditText mEtMsg;
	/**
	 * Current emotion page; emotionListener turns a grid position into an emotion number as
	 * position + 1 + indexPage * 14.
	 */
	private int indexPage = 0;

	/**
	 * Screen density factor; the floating gift caption starts at 100 * density pixels, so a
	 * density of 2.0 starts it at y = 200.
	 */
	private float density = 0;
	/**
	 * Set to true only when a "clear" new-room event arrives.
	 */
	private boolean bNewRoom = false;// 新房间
	/**
	 * Fans count for the room; zero or less makes the fans tab show the empty background in place
	 * of the list.
	 */
	private int currRoomFansListSize = 0;// 当前房间总共的粉丝总数
	// 房间人数
	private int user_online;

	/**
	 * Updated only when a user-in event concerns the registered user.
	 */
	private boolean isAdmin = false;// 自己是否管理员

	// tcp连接状态
	private ConnectState mConnectState = ConnectState.CONNECTING;
	/**
	 * Target of every download-listener post; it is null here, so it must be assigned before a
	 * download starts or the first callback throws.
	 */
	private Handler downloadHandler = null;

	/**
	 * Written by the progress callback before runnableProgress is posted, and read by that
	 * runnable to show the percentage.
	 */
	private int downloadProgress = 0;
	/**
	 * True from the start callback through unzip; runnableComplete and runnableCancel set it back
	 * to false.
	 */
	private boolean bDownloadIng = false;
	private String downloadFaceTitleStr = "";

	// 焦点是否在公屏
	private boolean bAtCommenPart = true;

	/**
	 * Holds the last count sent in a fakerobot event.
	 */
	private int mFakerobotNum = 0;
	// 是否 运行在后台
	private boolean bRunningBackground = false;
	private final String B_BACKGROUND_STR = "blivingback";

	private UserInfo mNotifyUserInfo;

	// 播放模式
	private Living.PlayMode mPlayMode = Living.PlayMode.VIDEO_AUDIO;

	// 表情
	private MyPagerEmotionAdapter adapterJinguanzh;
	private MyPagerEmotionAdapter adapterAli;
	private MyPagerEmotionAdapter adapterXiaoyaoji;
	private MyPagerEmotionAdapter adapterTusiji;
	/**
	 * Emotion code strings; the selected code is emotions[expressionSize - 1] and is inserted into
	 * the message box.
	 */
	private String[] emotions;
	private ArrayList<ArrayList<HashMap<String, Object>>> emotionLists;
	private ViewPager viewpagerEmotion;

	// 表情下载
	private RelativeLayout downloadParentView;
	private RelativeLayout downloadClickPartRl;
	private ImageView downloadImg;
	private LinearLayout downloadLayout;
	private TextView downloadTextView;
	private TextView downloadProgressTv;

	/**
	 * heightPixels turns a grid cell's position into a screen Y for the gift and card click
	 * handlers.
	 */
	private DisplayMetrics displayMetrics;
	/**
	 * Nickname taken from a clicked name link, the part after '@'.
	 */
	private String dialog_name;
	/**
	 * Uid taken from a clicked name link, the part before '@'.
	 */
	private String ss_uid;
	/**
	 * Card recipient; on the first card click it defaults to the room id when null, and it then
	 * keeps that value.
	 */
	private String send_card_to_who_uid;
	/**
	 * Current room info; its room id is compared with event uids and parsed as an int by several
	 * observers, so it must be numeric.
	 */
	Poster poster;

	// 阳光和卡片
	private TextView mCardUserInfoSunNumTv;
	private TextView mSunAndCardNumTv;
	private TextView mTotalCoin;

	/**
	 * 分享
	 */
	private UMSocialService mController = null;
	private String APP_SECRET = "YOUR_APP_SECRET";

	public String recommend_icon = "";
	public String recommend_desc = "";
	/**
	 * Ten host image resources in index order 0 to 9.
	 */
	private int[] posterImageArray = { R.drawable.zhubo0, R.drawable.zhubo1,
			R.drawable.zhubo2, R.drawable.zhubo3, R.drawable.zhubo4,
			R.drawable.zhubo5, R.drawable.zhubo6, R.drawable.zhubo7,
			R.drawable.zhubo8, R.drawable.zhubo9 };

	private long lastTime = 0;

	/**
	 * Message 3 shows the player loading state and message 101 loads the switch-anchor view; the
	 * "add" branch of MC_ChangeObserver removes pending 101 messages.
	 */
	Handler recommendHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				setPlayLoading();// 并且显示loading状态
				break;
			case 101:
				loadSwitchAnchor();
				break;
			default:
				break;
			}
		}
	};

	// 更改 阳光
	private Observer SunChangeObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			try {
				SunChangeResponse obj = (SunChangeResponse) object;
				int sunNum = obj.getSun_num();
				// 更新 阳光显示
				mCardUserInfoSunNumTv.setText(String.valueOf(sunNum));
				// This must be set before combineSumAndCardNum reads it two lines below, or the
				// combined text would show the old count.
				mCardInfoSunNum = sunNum;
				BelneLioApplication.getInstance().setSunNum(sunNum);
				// 阳光和卡片txt
				SpannableString spanStr = combineSumAndCardNum(mCardInfoSunNum, mCardInfoCardNum);
				mSunAndCardNumTv.setText(spanStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 实时更新人数
	private Observer S_KAObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			try {
				S_KA_Response obj = (S_KA_Response) object;
				// 人气
				user_online = obj.getOl();
				setOnlineText(user_online);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Mirror of the total coin count from the last coin event.
	 */
	private int buy_field_use_coin = 0;

	// 总共多少K币
	private Observer CoinNumObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			try {
				CoinNumResponse obj = (CoinNumResponse) object;
				int coin_num = obj.getCoinNum();
				buy_field_use_coin = coin_num;
				mTotalCoin.setText(String.valueOf(coin_num));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 播放换房间
	private Observer MC_ChangeObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			MC_ChangeResponse obj = (MC_ChangeResponse) object;
			if (obj != null && poster != null) {
				if (obj.getAction().equals("off")) {
					// 主播下播推荐
					ArrayList<String> uids = obj.getUids();
					// Acts only when there is no recommendation list or its first uid is the event
					// uid. A list such as ["B"] for an event uid "A" does nothing at all.
					if (uids == null || uids.size() <= 0 || uids.get(0).equals(obj.getUid())) {
						// Example: event uid "A", room "B", uids ["A"]: play stops and change("A")
						// runs one second later. If the room is "A" or the uid is null, only the
						// offline message is shown.
						if (obj.getUid() != null && !obj.getUid().equals(poster.getRoomid())) {
							stop();
							mLoadImageView.setVisibility(View.VISIBLE);
							if (uids != null && uids.size() > 0) {
								String uid = uids.get(0);
								if (uid != null && !uid.equals("")) {
									// delayHandler's case 0 passes msg.obj to change(), so the uid
									// travels as a String and the switch happens after 1000 ms.
									Message msg = delayHandler.obtainMessage(0);
									msg.obj = String.valueOf(uids.get(0));
									delayHandler.sendMessageDelayed(msg, 1000);
								}
							} else {
								setPoseroffMsg();
							}
						} else {
							setPoseroffMsg();
						}
					}
				} else if (obj.getAction().equals("add")) {
					// 开放直播
					// 去掉推荐主播页面，若视频没有播放连接上，就去播放视频
					recommendHandler.removeMessages(101);
					recommentLayout.setVisibility(View.GONE);
					// Playback restarts only from the OFFLINE state held by the service; a player
					// that is already connected is left alone.
					if (BelneLioService.mState == BelneLioService.State.OFFLINE) {
						play();
					}
					findViewById(R.id.emcee_rest).setVisibility(View.GONE);

					setCoverImage(View.GONE, R.string.poster_offline_msg);
					mLoadImageView.setVisibility(View.VISIBLE);

				} else if (obj.getAction().equals("change")) {
					// The player stops even when the uid list is empty or its first entry is
					// blank; in that case no switch is scheduled and the loading image stays
					// visible.
					stop();
					mLoadImageView.setVisibility(View.VISIBLE);
					ArrayList<String> uids = obj.getUids();
					if (uids != null && uids.size() > 0) {
						String uid = uids.get(0);
						if (uid != null && !uid.equals("")) {
							Message msg = delayHandler.obtainMessage(0);
							msg.obj = String.valueOf(uid);
							delayHandler.sendMessageDelayed(msg, 1000);
						}
					}
				}
			}
		}
	};

	// 提交申请回答
	private Observer applyAlertObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			ApplyAlertResponse obj = (ApplyAlertResponse) object;
			if (obj != null) {
				if (obj.getAlert_type().equals("pass")) {
					onNewIntent(getIntent());
				} else if (obj.getAlert_type().equals("cancel")) {
					onNewIntent(getIntent());
				}
			}
		}
	};

	// 主播设置直播状态
	private Observer modifyLiveStatusObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			ModifyLiveStatusResponse obj = (ModifyLiveStatusResponse) object;
			if (obj.getStatus().equals("AWAY")) {
				findViewById(R.id.emcee_rest).setVisibility(View.VISIBLE);
				BelneLioService.mState = BelneLioService.State.ONLINE_REST;
			} else if (obj.getStatus().equals("STAY")) {
				setCoverImage(View.GONE, R.string.poster_offline_msg);
				findViewById(R.id.emcee_rest).setVisibility(View.GONE);
				BelneLioService.mState = BelneLioService.State.ONLINE_PLAYING;
			}
		}
	};

	// 互斥
	private Observer userDenyMultiObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			String msg = getString(R.string.swap_room_tips);
			showExitDialog(msg, false);
		}
	};

	// 观众进入房间
	Observer userInObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			if (object instanceof UserInResponse) {
				UserInResponse obj = (UserInResponse) object;
				// The count is raised before any filtering, so it still grows when the row is
				// later suppressed, including the patrol-manager early return.
				user_online++;
				setOnlineText(user_online);
				UserInfoBean mUserInfoBean = obj.getUserInfoBean();
				Register register = BelneLioApplication.getInstance()
						.getRegister();
				if (register != null && mUserInfoBean != null && mUserInfoBean.getUid() == register
						.getUid()) {
					isAdmin = Util.getAdmin(mUserInfoBean.getAdmin());
				}
				if (mUserInfoBean != null) {
					String objName = Util.replaceBlank(mUserInfoBean.getNickname());
					// A welcome row needs a non-blank name and either user_c >= 20 or at most 30
					// users online. For example, with 50 online a user with user_c 5 gets no row;
					// with 25 online the same user does.
					if (objName != null && !objName.equals("") && (mUserInfoBean.getUser_c() >= 20 || user_online <= 30)) {
						ChatUserInfo userInfoDetail = new ChatUserInfo();
						OtherUserInfoDetail msgDetail = new OtherUserInfoDetail();
						// Invisible users get only the secret-entry text in the name field, with
						// no car, welcome prefix or enter-room text.
						if (obj.getInfo().getIs_invisible() > 0) {
							String msg = getString(R.string.secret_enter_room);
							msgDetail.setCarUrl("");
							msgDetail.setMsgWelcome("");
							msgDetail.setMsgUserName(msg);
							msgDetail.setMsgDriveCarName("");
							msgDetail.setMsgEnterRoom("");
						} else {
							if (obj.getInfo().getIs_patrol_manage() == 1) {
								// 巡管隐身，不在公屏区显示进场信息
								return;
							} else if (obj.getInfo().getCar() != null) {
								// The car image path is the domain URL plus
								// /images/car/png/<carid>.png.
								String carUrl = Util.getDominUrl(LivingOld.this, "") + "/images/car/png/" + obj.getInfo().getCar().getCarid() + ".png";
								msgDetail.setCarUrl(carUrl);
								String msg = getString(R.string.welcome) + objName + getString(R.string.drive) + obj.getInfo().getCar().getCname() + getString(R.string.enter_room);
								msgDetail.setMsgWelcome(getString(R.string.welcome));
								msgDetail.setMsgUserName(objName);
								msgDetail.setMsgDriveCarName(getString(R.string.drive) + obj.getInfo().getCar().getCname());
								msgDetail.setMsgEnterRoom(getString(R.string.enter_room));
							} else {
								String msg = objName + getString(R.string.enter_room);
								msgDetail.setCarUrl("");
								msgDetail.setMsgWelcome("");
								msgDetail.setMsgUserName(objName);
								msgDetail.setMsgDriveCarName("");
								msgDetail.setMsgEnterRoom(getString(R.string.enter_room));
							}
						}
						userInfoDetail.setMsgFlag(3);
						userInfoDetail.setOtherInfo(msgDetail);
						mCommenChatListAdapter.addObject(userInfoDetail);
						mCommenChatListAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	};

	// 用户离开房间
	private Observer userOutObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			UserOutResponse obj = (UserOutResponse) object;
			if (obj != null && poster != null && obj.getUid() == Integer
					.parseInt(poster.getRoomid())) {
				setCoverImage(View.VISIBLE, R.string.poster_offline_msg);
				mLoadImageView.setVisibility(View.GONE);
				findViewById(R.id.emcee_rest).setVisibility(View.GONE);
				LivingOld.this.stop();
			}
			// Floors the count at 1: a count of 1 drops to 0 and is reset to 1.
			user_online--;
			if (user_online < 1) {
				user_online = 1;
			}
			setOnlineText(user_online);
		}
	};

	// 踢用户
	private Observer kickUseroutObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			KickUserResponse response = (KickUserResponse) object;
			String uid = String.valueOf(BelneLioApplication.getInstance()
					.getRegister().getUid());
			if (response != null) {
				if (response.getTuid().equals(uid)) {
					String message = getString(R.string.kick_out).replace("X",
							Util.replaceBlank(response.getFnickname()));
					if (BelneLioApplication.getInstance().identityCard == 0) {
						BelneLioApplication.getInstance().identityCard = 1;
					}
					BelneLioApplication.getInstance().mUserkick = true;
					BelneLioApplication.getInstance().kickusermsg = message;
					exitRoom();
				}
			}
		}
	};

	// 禁言
	private Observer CLoseUserChatObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			CloseUserChat response = (CloseUserChat) object;
			String uid = String.valueOf(BelneLioApplication.getInstance().getRegister().getUid());
			if (response != null && response.getTuid().equals(uid)) {
				String message = getString(R.string.shut_up_tips).replace("X", Util.replaceBlank(response.getFnickname()));
				Util.ShowTips(LivingOld.this, message);

			}
		}
	};

	// 新的房间
	private Observer newRoomObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {

			NewRoomResponse response = (NewRoomResponse) object;
			if (response.getType().equals("clear")) {
				bNewRoom = true;
				String msg = getString(R.string.new_room_msg);
				BelneLioApplication.getInstance().bConnected = false;
				BelneLioApplication.getInstance().disconnect();
				Intent in = new Intent(LivingOld.this, BelneLioService.class);
				in.putExtra("value_extra", "exit_extra");
				startService(in);

				BelneLioApplication.getInstance().identityCard = 1;
				showDialog(2, msg);
			}
		}
	};

	// 虚拟用户
	private Observer fakerobotObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			FakerobotResponse fakerobotResponse = (FakerobotResponse) object;
			mFakerobotNum = fakerobotResponse.getNum();
		}
	};

	// 返回聊天消息
	private Observer chatMsgObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			try {
				ChatMsgResponse obj = (ChatMsgResponse) object;
				UserInfoBean info_from = obj.getUser_info_from();
				UserInfoBean info_to = obj.getUser_info_to();

				// 解决 @昵称 问题
				String infofromName = Util.replaceBlank(info_from.getNickname());
				String from_name = setNameLink(String
						.valueOf(info_from.getUid()), infofromName,
						infofromName);

				String infotoName = Util.replaceBlank(info_to.getNickname());
				String to_name = setNameLink(String
						.valueOf(info_to.getUid()), infotoName, infotoName);
				// 用户的datagrade
				int from_user_level = Util.getUserFactLevel(serverArea, info_from.getUser_c());
				// 用户的datagrade
				int to_user_level = Util.getUserFactLevel(serverArea, info_to.getUser_c());

				// 是否 是第一次付费
				int send_fpay_level = findFirstPayLevelByUid(info_from.getUid());
				int receive_fpay_level = findFirstPayLevelByUid(info_to.getUid());

				ChatUserInfo chatUserInfo = new ChatUserInfo();
				ChatUserInfoDetail infoFrom = new ChatUserInfoDetail();
				ChatUserInfoDetail infoTo = new ChatUserInfoDetail();
				chatUserInfo.setMsgFlag(1);
				if (obj.getisPrivate() == 0) {
					chatUserInfo.setChatKind(0);
				} else {
					chatUserInfo.setChatKind(1);
				}
				chatUserInfo.setNameFrom(from_name);
				chatUserInfo.setMsg(obj.getMsg());
				chatUserInfo.setNameTo(to_name);
				if (info_from.getIs_invisible() > 0) {
					infoFrom.setSecretPerson(true);
				} else {
					infoFrom.setSecretPerson(false);
				}
				if (info_to.getIs_invisible() > 0) {
					infoTo.setSecretPerson(true);
				} else {
					infoTo.setSecretPerson(false);
				}
				// Sender is the host: level comes from master_c, the money mark is 0 and the host
				// flag is set. A blank receiver name leaves the receiver empty, as for a message
				// to nobody.
				if (info_from.getUid() == Integer.parseInt(poster.getRoomid())) {
					infoFrom.setVip(info_from.getVip());
					infoFrom.setLevel(info_from.getMaster_c());
					infoFrom.setHasMoney(0);
					infoFrom.setbEmcee(true);
					if (infotoName == null || infotoName.equals("")) {
						chatUserInfo.setUserinfoto(null);
					} else {

						infoTo.setVip(info_to.getVip());
						infoTo.setLevel(to_user_level);
						infoTo.setHasMoney(receive_fpay_level);
						infoTo.setbEmcee(false);
						chatUserInfo.setUserinfoto(infoTo);
					}
				} else {
					infoFrom.setVip(info_from.getVip());
					infoFrom.setLevel(from_user_level);
					infoFrom.setHasMoney(send_fpay_level);
					infoFrom.setbEmcee(false);
					if (infotoName == null || infotoName.equals("")) {
						chatUserInfo.setUserinfoto(null);
					} else {
						chatUserInfo.setUserinfofrom(infoFrom);
						if (info_to.getUid() == Integer
								.parseInt(poster.getRoomid())) {
							infoTo.setVip(info_to.getVip());
							infoTo.setLevel(info_to.getMaster_c());
							infoTo.setHasMoney(0);
							infoTo.setbEmcee(true);
							chatUserInfo.setUserinfoto(infoTo);
						} else {
							infoTo.setVip(info_to.getVip());
							infoTo.setLevel(to_user_level);
							infoTo.setHasMoney(receive_fpay_level);
							infoTo.setbEmcee(false);
							chatUserInfo.setUserinfoto(infoTo);
						}
					}
				}
				// The sender detail is attached in every branch, including the blank-receiver ones
				// that skip it above.
				chatUserInfo.setUserinfofrom(infoFrom);
				if ((chatUserInfo.getChatKind() == 0)) {
					mCommenChatListAdapter.addObject(chatUserInfo);
					if (bAtCommenPart) {
						mCommenChatListAdapter.notifyDataSetChanged();
					}
				}

				// 私聊 记录 + 未读记录
				ChatUserInfo privateInfo = new ChatUserInfo();
				privateInfo.setChatKind(chatUserInfo.getChatKind());
				privateInfo.setMsg(chatUserInfo.getMsg());
				privateInfo.setMsgFlag(chatUserInfo.getMsgFlag());
				privateInfo.setNameFrom(chatUserInfo.getNameFrom());
				privateInfo.setNameTo(chatUserInfo.getNameTo());
				ChatUserInfoDetail userInfoPri = new ChatUserInfoDetail();
				privateInfo.setOtherInfo(chatUserInfo.getOtherInfo());
				// 是否是自己发的私聊
				if (info_from.getUid() == BelneLioApplication.getInstance()
						.getRegister().getUid()) {
					privateInfo.setUserinfofrom(userInfoPri);
					privateInfo.setUserinfoto(chatUserInfo.getUserinfoto());
					if (info_from.getVip() > 0) {
						userInfoPri.setVip(20);
					} else {
						userInfoPri.setVip(0);
					}
					userInfoPri.setLevel(0);
					userInfoPri.setHasMoney(0);
					userInfoPri.setbEmcee(false);
					from_name = setNameLink(
							String.valueOf(info_from.getUid()),
							infofromName, getString(R.string.myself));

					privateInfo.setNameFrom(from_name);

					// 显示提示语
					setPrivateChatTipVisibility(true);
					mPrivateChatListAdapter.addObject(privateInfo);
					mPrivateChatListAdapter.notifyDataSetChanged();
					if (bRunningBackground) {
						showNotification(mNotifyUserInfo);
					}
				}
				// 是否是自己收到私聊
				else if (info_to.getUid() == BelneLioApplication
						.getApplication().getRegister().getUid()) {
					privateInfo.setUserinfofrom(chatUserInfo.getUserinfofrom());
					privateInfo.setUserinfoto(userInfoPri);
					if (info_to.getVip() > 0) {
						userInfoPri.setVip(20);
					} else {
						userInfoPri.setVip(0);
					}
					userInfoPri.setLevel(0);
					userInfoPri.setHasMoney(0);
					userInfoPri.setbEmcee(false);
					String to_name1 = setNameLink(
							String.valueOf(info_to.getUid()), infotoName,
							getString(R.string.myself));
					privateInfo.setNameTo(to_name1);
					// 显示提示语
					setPrivateChatTipVisibility(true);

					mPrivateChatListAdapter.addObject(privateInfo);
					mPrivateChatListAdapter.notifyDataSetChanged();
					if (bRunningBackground) {
						showNotification(mNotifyUserInfo);
					}
				}
			} catch (Exception e) {
				Util.ShowTips(LivingOld.this, "error");
				e.printStackTrace();
			}

		}
	};

	// 用户升级
	private Observer userLevelUpObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			UserLevelUpResponse obj = (UserLevelUpResponse) object;
			UserInfoBean obj_level_up = obj.getUserInfoBean();

			String msg = "";
			String msgCongratulations = "";
			String msgUserName = "";
			String msgLevelUpTo = "";
			int level = 0;
			String levelStr = "";
			ChatUserInfo userLevelInfo = new ChatUserInfo();
			OtherUserInfoDetail levelUpDetail = new OtherUserInfoDetail();
			userLevelInfo.setMsgFlag(2);
			// 当前主播
			if (obj.getUid() == Integer.parseInt(poster.getRoomid())) {
				String name_ss = poster.getM_nickname();
				if (obj.getUid() == obj_level_up.getUid()) {
					msg = getString(R.string.congratulations) + name_ss + getString(R.string.rich_upgrade);
					msgCongratulations = getString(R.string.congratulations);
					msgUserName = name_ss;
					msgLevelUpTo = getString(R.string.rich_upgrade);
					level = Util.getUserFactLevel(serverArea, obj.getUser_c());
					levelStr = "user_grade_";
				} else {
					msg = getString(R.string.congratulations) + name_ss + getString(R.string.big_gun);
					msgCongratulations = getString(R.string.congratulations);
					msgUserName = name_ss;
					msgLevelUpTo = getString(R.string.big_gun);
					level = obj.getMaster_c();
					levelStr = "emcee_grade_";
				}
			} else {
				// 用户升级
				if (obj.getUid() == obj_level_up.getUid()) {
					String user_name = obj_level_up.getNickname();
					if (obj_level_up.getIs_invisible() > 0) {
						user_name = getString(R.string.secret_person);
					}
					msg = getString(R.string.congratulations) + user_name + getString(R.string.rich_upgrade);
					msgCongratulations = getString(R.string.congratulations);
					msgUserName = user_name;
					msgLevelUpTo = getString(R.string.rich_upgrade);
					level = Util.getUserFactLevel(serverArea, obj.getUser_c());
					levelStr = "user_grade_";
				}
			}

			// msg stays empty when no branch matched, so no row is added but the user-list update
			// below still runs.
			if (!Util.replaceBlank(msg).equals("")) {
				levelUpDetail.setMsgCongratulations(msgCongratulations);
				levelUpDetail.setMsgUserName(msgUserName);
				levelUpDetail.setMsgLevelUpTo(msgLevelUpTo);
				levelUpDetail.setLevelUpLevel(level);
				levelUpDetail.setLevelUpGradeStr(levelStr);
				userLevelInfo.setOtherInfo(levelUpDetail);
				mCommenChatListAdapter.addObject(userLevelInfo);
				mCommenChatListAdapter.notifyDataSetChanged();
			}

			// update the user list adapter
			updateUserListOfLeveup(obj_level_up, obj.getUser_c());
		}
	};

	/****************** 彩球抽奖返回 **********************************/
	/**
	 * 普通抽奖奖
	 */
	private int lotteryModifierIndex = 0;
	private String[] lotteryModifierArray;
	/**
	 * Handles one lottery win unless gift_type is 104. A win by the registered user also plays the
	 * popup animation. Every other case adds a message-flag-4 row to the public chat with gift
	 * count, gift name, lottery value and money.
	 */
	private Observer winLotteryObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			WinLotteryResponse obj = (WinLotteryResponse) object;
			if (obj.getGift_type() != 104) {
				String user_name = obj.getNickname();
				// A user marked invisible in the user list is shown under the secret-person name;
				// users not in the list keep their event nickname.
				if (findUserInfoByUid(obj.getUid()) != null) {
					UserInfoBean infoBean = findUserInfoByUid(obj.getUid());
					if (infoBean.getIs_invisible() > 0) {
						user_name = getString(R.string.secret_person);
					}
				}
				// A count of 0 is shown as 1.
				int num = obj.getNum();
				if (num == 0)
					num = 1;
				// 窗口平台特效
				if (obj.getUid() == BelneLioApplication.getInstance().getRegister().getUid()) {
					String str_winLottry_word = getString(R.string.congra_1) + user_name +
							getString(R.string.congra_3) + obj.getGift_name() + getString(R.string.congra_2);
					// 赢得的金额
					String value = obj.getMoney() + getString(R.string.price);
					showLotteryAnim(str_winLottry_word, value);
					lotterylayout.setAnimation(set);
				}
				// 公屏 获奖信息
				String msgCongratulations = getString(R.string.congratulations);
				String msgUserName = user_name;
				String lotterModifierMsg = "";
				// Wins of 80000 or more get a random modifier phrase; nextInt throws if
				// lotteryModifierArray is empty.
				if (obj.getMoney() >= 80000) {
					// 产生随机数
					Random random1 = new Random();
					lotteryModifierIndex = random1.nextInt(lotteryModifierArray.length);
					lotterModifierMsg = lotteryModifierArray[lotteryModifierIndex];
				}
				String msgTheRest = lotterModifierMsg + getString(R.string.send_out) + String.valueOf(num)
						+ getString(R.string.count) + obj.getGift_name()
						+ getString(R.string.gain) + obj.getLottery()
						+ getString(R.string.gain_big_award) + obj.getMoney()
						+ getString(R.string.price);

				ChatUserInfo userLevelInfo = new ChatUserInfo();
				OtherUserInfoDetail winLotteryDetail = new OtherUserInfoDetail();
				userLevelInfo.setMsgFlag(4);
				winLotteryDetail.setMsgCongratulations(msgCongratulations);
				winLotteryDetail.setMsgUserName(msgUserName);
				winLotteryDetail.setMsgTheRest(msgTheRest);
				userLevelInfo.setOtherInfo(winLotteryDetail);
				mCommenChatListAdapter.addObject(userLevelInfo);
				mCommenChatListAdapter.notifyDataSetChanged();
			}
		}
	};

	// 中奖 -- 连击
	private Observer winLottLuxObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			WinLottLuxResponse obj = (WinLottLuxResponse) object;
			String user_name = obj.getNickname();
			if (findUserInfoByUid(obj.getUid()) != null) {
				UserInfoBean infoBean = findUserInfoByUid(obj.getUid());
				if (infoBean.getIs_invisible() > 0) {
					user_name = getString(R.string.secret_person);
				}
			}
			int num = obj.getNum();
			if (num == 0)
				num = 1;
			// 窗口平台特效
			if (obj.getUid() == BelneLioApplication.getInstance().getRegister().getUid()) {
				String str_winLottry_word = getString(R.string.congra_1)
						+ Util.replaceBlank(obj.getNickname())
						+ getString(R.string.congra_3) + obj.getGift_name()
						+ getString(R.string.congra_2);
				String value = obj.getTotal_win_coin() + getString(R.string.price);;
				showLotteryAnim(str_winLottry_word, value);
				lotterylayout.setAnimation(set);

			}
			Map<String, ArrayList<Integer>> allLotteryInfo = obj.getLottery();
			// 公屏 获奖信息
			String msg = getString(R.string.congratulations) + user_name
					+ getString(R.string.send_out) + num
					+ getString(R.string.count) + obj.getGift_name() + ","
					+ getString(R.string.obained);
			// Each entry appends: value [0], the sequence text, the key, the times-award text,
			// value [1] and the coin text. For example, key "3" with [2, 500] adds 2, sequence, 3,
			// times-award, 500, coin.
			Iterator iterator = allLotteryInfo.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				msg += allLotteryInfo.get(key).get(0) + getString(R.string.sequence);
				msg += key + getString(R.string.few_times_awards);
				msg += allLotteryInfo.get(key).get(1) + getString(R.string.many_coin);
			}
			msg += getString(R.string.obained) + obj.getTotal_win_coin()
					+ getString(R.string.coin_award);

			ChatUserInfo userLevelInfo = new ChatUserInfo();
			OtherUserInfoDetail winLottLuxDetail = new OtherUserInfoDetail();
			userLevelInfo.setMsgFlag(4);
			winLottLuxDetail.setMsgDetail(msg);
			userLevelInfo.setOtherInfo(winLottLuxDetail);
			mCommenChatListAdapter.addObject(userLevelInfo);
			mCommenChatListAdapter.notifyDataSetChanged();
		}
	};


	// 按照用户异地登陆
	private Observer userDuplOutObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			String msg = getString(R.string.account_exeption);
			showExitDialog(msg, false);
		}
	};

	// 用户列表更新
	private Observer updateUserListOnlineObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			UpdateUserListResponse response = (UpdateUserListResponse) object;
			ArrayList<UpdateUserListResponse.UpdateUserInfo> updateUserInfos = response.getList();
			Message msg = updateUserListHandler.obtainMessage(0); // 利用消息处理机制,UI线程更新列表
			msg.obj = updateUserInfos;
			updateUserListHandler.sendMessage(msg);
		}
	};

	// 用户栏列表更新
	Handler updateUserListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ArrayList<UpdateUserListResponse.UpdateUserInfo> updateUserInfos = (ArrayList<UpdateUserListResponse.UpdateUserInfo>) msg.obj;
			refreshUserList(updateUserInfos);
		}
	};

	// 魅力排行
	private Observer fansRankObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			FansRankResponse response = (FansRankResponse) object;
			ArrayList<TodayFans> todayFans = response.getList();
			Message msg = fansRankHandler.obtainMessage(0); // 利用消息处理机制,UI线程更新列表
			msg.obj = todayFans;
			fansRankHandler.sendMessage(msg);
		}
	};

	// 魅力排行值更新
	Handler fansRankHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ArrayList<TodayFans> todayFansInfos = (ArrayList<TodayFans>) msg.obj;
			refreshFansRank(todayFansInfos);
		}
	};

	// 图片 显示
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String gift_id) {
			int width = getDimensionPixelSize(R.dimen.poster_icon_width);
			int height = getDimensionPixelSize(R.dimen.poster_icon_height);
			Drawable drawable = null;
			String url = Util.getGiftUrl(Integer.parseInt(gift_id), LivingOld.this);
			String key = url + "_" + String.valueOf(width) + "x" + String.valueOf(height);
			Bitmap bitmap = ImageCache.getInstance().getBitmapFromMemCache(key);
			if (bitmap == null) {
				File file = ImageLoader.getInstance().getDiscCache().get(url);
				if (file != null && file.exists()) {
					try {
						logger.d("getDrawable create new bitmap");
						bitmap = Util.getBitmapFromFile(file, width, height);
						// The decoded bitmap is stored under the same size-specific key, so the
						// next lookup for this gift at this size uses the memory cache.
						ImageCache.getInstance().addBitmapToCache(key, bitmap);
					} catch (OutOfMemoryError er) {
						logger.e("OutOfMemoryError");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (bitmap == null) {
					// Passing a null listener only fills the disc cache, so a later call for the
					// same gift can decode the file.
					ImageLoader.getInstance().loadImage(url,
							new DisplayImageOptions.Builder()
									.cacheOnDisc().build(), null);
				} else {
					try {
						drawable = new BitmapDrawable(getResources(), bitmap);
					} catch (OutOfMemoryError er) {
						logger.e("OutOfMemoryError");
					}
				}
			} else {
				try {
					drawable = new BitmapDrawable(getResources(), bitmap);
				} catch (OutOfMemoryError er) {
					logger.e("OutOfMemoryError");
				}
			}
			if (drawable != null) {
				drawable.setBounds(0, 0, width, height);
			}
			return drawable;
		}
	};

	/**
	 * Diamond count; -1 makes diamondNumberRunnable hide the label without an animation.
	 */
	private int diamond_number;
	private TextView diamondNumberTextView;

	//礼物飞入
	private Observer sendGiftObserver = new Observer() {
		@Override
		public void notifyChanged(Object object) {
			try {
				GiftResponse obj = (GiftResponse) object;
				if (!obj.getGift_type().equals("qianghua")) {
					UserInfoBean user_info_from = obj.getfUserInfo();
					UserInfoBean user_info_to = obj.gettUserInfo();
					int gift_id = obj.getGiftID();
					// 献礼勇士
					String ss_from = Util.replaceBlank(obj.getfNickName());
					String from_name = ss_from;
					// 收礼 帅哥
					String ss_to = Util.replaceBlank(obj.gettNickName());
					String to_name = ss_to;
					// A gift sent by the host, when the host is not the registered user, shows the
					// anchor label as the sender.
					if (obj.getfNickName() != null && obj.getfUID() != BelneLioApplication.getInstance()
							.getRegister().getUid() && obj.getfUID() == Integer.parseInt(poster.getRoomid())) {
						String ss_a = getString(R.string.anchor);
						from_name = ss_a;
					}

					if (obj.gettNickName() != null) {
						if (obj.gettUID() == BelneLioApplication.getInstance().getRegister().getUid()) {
							String str_gift_word = getString(R.string.gift_1) + from_name + getString(R.string.gift_2)
									+ obj.getNum() + getString(R.string.gift_3) + obj.getGiftName() + getString(R.string.gift_4);
							Util.ShowTips(LivingOld.this, Html.fromHtml(str_gift_word).toString());
						} else if (obj.gettUID() == Integer.parseInt(poster.getRoomid())) {
							String ss_b = getString(R.string.anchor);
							to_name = ss_b;
							if (user_info_from.getIs_invisible() > 0) {
								from_name = getString(R.string.secret_person);
							}

							// The number effect runs only for gifts to the host with counts from
							// 10 to 999, non-luxury gifts, and only while operator effects are
							// enabled.
							if (obj.getNum() >= 10 && obj.getNum() < 1000 && !isLuxuryGift(gift_id) && BelneLioApplication.getInstance().isOperatorEffect) {
								addGiftAnim(gift_id, from_name, String.valueOf(obj.getNum()));
							}
						}
					}

					// An invisible sender's name becomes empty here, overriding the secret label
					// set above for gifts to the host.
					if (user_info_from.getIs_invisible() > 0) {
						from_name = "";
					}
					if (user_info_to.getIs_invisible() > 0) {
						to_name = getString(R.string.secret_person);
					}
					String pointStr = "";
					// Levels above 19 get a "." placeholder at index 0, which the user-grade image
					// later replaces.
					int level = Util.getUserFactLevel(serverArea, user_info_from.getUser_c());
					if (level > 19) {
						pointStr = ".";
					}

					Drawable draw = imgGetter.getDrawable(String.valueOf(gift_id));
					boolean bHasPic = false;
					String msg = "";
					// normal 普通图片
					if (draw != null && obj.getGift_type().equals("normal")) {
						bHasPic = true;
						msg = pointStr + from_name + getString(R.string.send) + to_name + obj.getNum()
								+ getString(R.string.count) + ".";

						// The diamond counter grows by the gift count only when addShareDiamond is
						// not -1.
						if (obj.getGiftID() == 4112 && obj.getAddShareDiamond() != -1) { // 钻石
							diamond_number += obj.getNum();
							diamondNumberTextView.setText(String.valueOf(diamond_number));
						}
					} else {
						bHasPic = false;
						msg = pointStr + from_name + getString(R.string.send) + to_name + obj.getNum()
								+ getString(R.string.count) + obj.getGiftName();
					}

					SpannableString spanMsg = GetSpannableString(msg);
					if (bHasPic) {
						// 显示图片
						draw.setBounds(0, 0, (int) (draw.getIntrinsicWidth() * 0.3), (int) (draw.getIntrinsicHeight() * 0.3));
						ImageSpan span = new ImageSpan(draw, ImageSpan.ALIGN_BASELINE);
						spanMsg.setSpan(span, msg.length() - 1, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					// 设置颜色
					spanMsg.setSpan(new ForegroundColorSpan(-6013440),
							pointStr.length(), pointStr.length() + from_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// The receiver span starts one character after the sender name (5 in the
					// example above), so it lines up only while the send text is one character
					// long.
					spanMsg.setSpan(new ForegroundColorSpan(-6013440),
							pointStr.length() + 1 + from_name.length(), pointStr.length() + 1 + from_name.length() + to_name.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					if (level > 19) {
						spanMsg = GetSpannableImgRatio(spanMsg, "user_grade_", level, 0, 1, 0.8);
					}

					// An invisible sender's first character is covered by the secret-person icon.
					if (user_info_from.getIs_invisible() > 0) {
						ImageSpan secretSpan = GetImageSpan("secret_person", 0);
						spanMsg.setSpan(secretSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					// Queued for mGiftMsgHandler, which shows one caption per showGiftMsgCase
					// message.
					showGiftMsgArray.add(spanMsg);
					// 礼物飞入
					if (obj.getGift_type().equals("normal")) {
						showLuxuryGift(gift_id, obj.getNum());
					}
					// 普天同庆 设定
					if (poster != null) {
						if (obj.getGift_type().equals("normal")) {
							// For each matching index i in the room's list, a tip is shown and one
							// firework message per gift unit is queued with delay i * 100 ms. A
							// match at i = 2 with 3 gifts fires three at 200 ms.
							for (int i = 0; i < poster.getPutian().size(); i++) {
								if (obj.getGiftID() == poster.getPutian().get(i)) {
									String puTianStr = getString(R.string.putian_tuhao) + from_name + getString(R.string.putian_get_some_money);
									Util.ShowTips(LivingOld.this, puTianStr);
									for (int num = 0; num < obj.getNum(); num++) {
										mFireWorkHandler.sendEmptyMessageDelayed(0, i * 100);
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	DisplayImageOptions options = Util.getDisplayImageOptions(R.drawable.gift_default);

	/**
	 * Message 0 loads the card sun fetch, 1 runs the delayed sun removal, and 2 switches both chat
	 * lists to always scroll to the newest row.
	 */
	private Handler mToolHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				loadCardToFetchSun();
				break;
			case 1:
				deleteSunDelay();
				break;
			case 2:
				mCommentChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				mPrivateChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
				break;
			}
		}

	};

	/**
	 * Each message draws one firework, whatever its code.
	 */
	private Handler mFireWorkHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			addFireWork();
		}
	};

	/**
	 * Animation attached to lotterylayout right after showLotteryAnim builds the popup.
	 */
	private AnimationSet set;

	/**
	 * Handles a click on a name link whose text is "uid@name". The text is split at the first '@',
	 * so "1024@Amy" gives uid "1024" and name "Amy". The text must contain '@' and a numeric uid.
	 * Clicking oneself shows a tip instead of the gift-or-message dialog.
	 */
	private TextViewURLSpan.OnClick textViewURLSpanListener = new TextViewURLSpan.OnClick() {
		@Override
		public void onClick(View view, String clickString) {
			int uid_length = clickString.indexOf("@");
			ss_uid = clickString.substring(0, uid_length);
			if (Integer.parseInt(ss_uid) == BelneLioApplication.getInstance().getRegister().getUid()) {
				Util.ShowTips(LivingOld.this,
						getString(R.string.dialog_cannot_oper_to_self));
			} else {
				dialog_name = clickString.substring(uid_length + 1,
						clickString.length());
				initDialog_choose_giftOrMsg(dialog_name, ss_uid, false);
			}
		}
	};

	// 充值详情
	private View.OnClickListener enterChargeLister = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			intentToatherActivity(ChargeDetailActivity.class, 0);
		}
	};

	// 贵族详情
	private View.OnClickListener enterNobleLister = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			setmEmeccSelectInfoList();
			Intent intent = new Intent(LivingOld.this, NobleDetailActivity.class);
			intent.putExtra("fromRoom", true);
			startActivityForResult(intent, 100);
		}
	};

	// 礼物 tab 切换
	private View.OnClickListener giftTabOnListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.hot_gift_textview) {
				setSelectTab(0);
			} else if (view.getId() == R.id.buy_vip_textview) {
				setSelectTab(1);
			} else if (view.getId() == R.id.card_textview) {
				setSelectTab(2);
				bGiftSendCard = true;
			}
		}
	};

	// 购买 VIP
	private View.OnClickListener buyVIPListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.buy_common_textview) {
				buyVIPDialog(0);
			} else if (view.getId() == R.id.buy_high_textview) {
				buyVIPDialog(1);
			}
		}
	};

	// 魅力排行 / 观众 tab 切换
	private View.OnClickListener onAudienceClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.fansRank) {
				mCurTab = 1;
				mTabFansRank.setBackgroundColor(getColor_2(R.color.tab_audience_select_bk));
				mTabFansRank.setTextColor(getColor_2(R.color.white));
				mTabAudience.setBackgroundColor(getColor_2(R.color.tab_audience_unselect_bk));
				mTabAudience.setTextColor(getColor_2(R.color.tab_audience_unselect_text));
				mFansLinearLayout.setVisibility(View.VISIBLE);
				mUserListView.setVisibility(View.GONE);
				if (currRoomFansListSize <= 0) {
					mFansListView.setVisibility(View.GONE);
					mAudience.findViewById(R.id.noFansBk).setVisibility(View.VISIBLE);
				} else {
					mFansListView.setVisibility(View.VISIBLE);
					mAudience.findViewById(R.id.noFansBk).setVisibility(View.GONE);
				}
			} else if (view.getId() == R.id.audience) {
				mCurTab = 2;
				mTabAudience.setBackgroundColor(getColor_2(R.color.tab_audience_select_bk));
				mTabAudience.setTextColor(getColor_2(R.color.white));
				mTabFansRank.setBackgroundColor(getColor_2(R.color.tab_audience_unselect_bk));
				mTabFansRank.setTextColor(getColor_2(R.color.tab_audience_unselect_text));
				mFansListView.setVisibility(View.GONE);
				mFansLinearLayout.setVisibility(View.GONE);
				mUserListView.setVisibility(View.VISIBLE);
				mAudience.findViewById(R.id.noFansBk).setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Ranking page index from 0 to 4; the left arrow is disabled at 0 and the right arrow at 4.
	 */
	private int currFansRandIndex = 0;

	// 魅力排行 左右翻页
	private View.OnClickListener onFansLeftAndRightClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Left is ignored at 0. Otherwise it steps back, re-enables the right arrow and
			// disables the left one on reaching 0.
			if (view.getId() == R.id.fansleftlinearlayout) {
				if (currFansRandIndex != 0) {
					currFansRandIndex--;
					if (currFansRandIndex == 0) {
						mFansLeftTv.setBackgroundResource(R.drawable.fans_left_disabled);
					} else {
						mFansLeftTv.setBackgroundResource(R.drawable.fans_left);
					}
					mFansRightTv.setBackgroundResource(R.drawable.fans_right);
					setMiddleTv();
				}
			} else if (view.getId() == R.id.fansrightlinearlayout && currFansRandIndex != 4) {
				currFansRandIndex++;
				if (currFansRandIndex == 4) {
					mFansRightTv.setBackgroundResource(R.drawable.fans_right_disabled);
				} else {
					mFansRightTv.setBackgroundResource(R.drawable.fans_right);
				}
				mFansLeftTv.setBackgroundResource(R.drawable.fans_left);
				setMiddleTv();
			}
		}
	};

	// 观众列表点击
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			boolean isSales = true;
			UserInfoBean userInfoBean = (UserInfoBean) adapterView.getAdapter().getItem(position);
			if (userInfoBean != null
					&& userInfoBean.getUid() != BelneLioApplication.getInstance().getRegister().getUid()) {
				if (userInfoBean.getIs_room_sales_person() != 1) {
					isSales = false;
				}
				if (userInfoBean.getUid() == Integer.parseInt(poster.getRoomid())) {
					initDialog_choose_giftOrMsg(Util.replaceBlank(poster.getM_nickname()),
							String.valueOf(userInfoBean.getUid()), isSales);
				} else {
					initDialog_choose_giftOrMsg(userInfoBean.getNickname(),
							String.valueOf(userInfoBean.getUid()), isSales);
				}
			}
		}
	};

	// 礼物消息 飘屏
	private final int showGiftMsgCase = 300;
	/**
	 * FIFO queue of gift captions: sendGiftObserver adds at the end and mGiftMsgHandler takes from
	 * index 0.
	 */
	private ArrayList<SpannableString> showGiftMsgArray = new ArrayList<SpannableString>();
	private RelativeLayout msg_parent;
	private TextView gift_msg_tv;

	/**
	 * Shows the head caption as a new TextView rising from 100 * density to y = -50 over 3000 ms,
	 * and gives the view to a listener. This branch does not post again, so the next caption waits
	 * for another showGiftMsgCase message. An empty queue polls again every 500 ms.
	 */
	Handler mGiftMsgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case showGiftMsgCase:
				if (showGiftMsgArray.size() > 0) {
					RelativeLayout.LayoutParams giftMsgParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					gift_msg_tv = new TextView(LivingOld.this);
					gift_msg_tv.setText(showGiftMsgArray.get(0));
					gift_msg_tv.setTextColor(getColor_2(R.color.white));
					gift_msg_tv.getPaint().setShadowLayer(1.0f, 0.0f, 0.0f, Color.rgb(51, 51, 51));
					msg_parent.addView(gift_msg_tv, giftMsgParams);
					int height_bot = (int) (100.0f * density);
					ObjectAnimator animUp = ObjectAnimator.ofFloat(gift_msg_tv, "y", height_bot, -50.0f).setDuration(3000);
					animUp.start();
					animUp.addListener(new MyGiftMsgViewListener(gift_msg_tv));
					showGiftMsgArray.remove(0);
					break;
				}
				sendEmptyMessageDelayed(showGiftMsgCase, 500);
				break;
			default:
				break;
			}
		}
	};

	// 礼物特效
	Handler mGiftHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case showGiftCase:
				if (showGiftArray.size() > 0) {
					gift_view.setVisibility(View.VISIBLE);
					gift_view.removeAllViews();
					gift_view.removeAllViewsInLayout();
					GiftInfo info = showGiftArray.get(0);
					String gift_num = info.gift_num;
					int num1 = 0;
					int num2 = 0;
					if (gift_num.length() >= 1) {
						num1 = Integer.parseInt(gift_num.substring(0, 1));
					}
					if (gift_num.length() >= 2) {
						num2 = Integer.parseInt(gift_num.substring(1, 2));
					}
					gift_view.setNum1(num1);
					gift_view.setNum2(num2);
					boolean bHasThird = false;
					if (gift_num.length() > 2) {
						int num3 = Integer.parseInt(gift_num.substring(2, 3));
						gift_view.setNum3(num3);
						bHasThird = true;
					}
					gift_view.setbThird(bHasThird);
					gift_view.setGift_id(info.gift_id);
					gift_view.setName(info.name);
					gift_view.setBitmap(info.bitmap);
					// Number resources are looked up by name as "living_first_num" plus the first
					// digit; a leading 1 picks the alternate second-digit effect.
					int resId = getIdentifier("living_first_num" + num1);
					int resId2 = getIdentifier("living_num2_effect");
					if (num1 == 1) {
						resId2 = getIdentifier("living_num2_effect_other");
					}
					gift_view.init(resId, resId2);
					showGiftArray.remove(0);
					stopTimer_gift();
					startTimer_gift();
					break;
				}
				if (gift_view.getVisibility() == View.VISIBLE) {
					gift_view.setVisibility(View.GONE);
					gift_view.removeAllViews();
					gift_view.removeAllViewsInLayout();
				}
				sendEmptyMessageDelayed(showGiftCase, 500);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Message code for mGiftHandler; being a constant-valued final field, it is valid as a switch
	 * label.
	 */
	private final int showGiftCase = 1;
	private ArrayList<GiftInfo> showGiftArray = new ArrayList<GiftInfo>();
	private TimerTask mTimerTask_gift = null;
	private TextView mTV_gift_num;
	private GiftEffect gift_view;

	private LinearLayout lotterylayout;

	private RelativeLayout titleTopLayout;
	private LinearLayout recommentLayout;

	/**
	 * Emotion set being downloaded; runnableComplete compares it with mFaceFlagStr, the set on
	 * screen.
	 */
	private String downloadFlagStr;
	private String downloadPath;

	/**
	 * Server area passed with user_c to convert raw values into displayed levels.
	 */
	private int serverArea;
	private TextView downloadSize;
	private ImageView layoutFavroite;
	private ImageView mPatternChangeImg;
	private ImageView mLoadImageView;

	/**
	 * Bag cards split into pages; card clicks index it with mCardBagPage while bGiftSendCard is
	 * true.
	 */
	ArrayList<ArrayList<CardBagResponse.BagInfo.UserBagInfo>> bagParentList;

	/**
	 * Runs before any view exists, so the listeners and runnables built here only capture fields
	 * and read views when they fire. It also seeds the card, sun and field state declared with the
	 * class.
	 */
	public LivingOld() {
		mTimer_gift = null;
		// 表情下载进度
		downloadListener = new Downloader.DownloadListener() {
			@Override
			public void start(Downloader.ExpressionType expressionType) {
				downloadHandler.post(runnableStart);
			}

			@Override
			public void progress(int progress, Downloader.ExpressionType expressionType) {
				downloadProgress = progress;
				downloadHandler.post(runnableProgress);
			}

			@Override
			public void unzip(Downloader.ExpressionType expressionType) {
				downloadHandler.post(runnableUnZip);
			}

			@Override
			public void complete(String path, Downloader.ExpressionType expressionType) {
				downloadPath = path;
				downloadHandler.post(runnableComplete);
			}

			@Override
			public void fail(int cause, Downloader.ExpressionType expressionType) {
				downloadHandler.post(runnableFail);
			}

			@Override
			public void cancel(Downloader.ExpressionType expressionType) {
				downloadHandler.post(runnableCancel);
			}
		};
		// Switches the download row to its in-progress look: icon and size hidden, cancel label
		// shown, percentage visible.
		runnableStart = new Runnable() {
			@Override
			public void run() {
				bDownloadIng = true;
				downloadImg.setVisibility(View.INVISIBLE);
				downloadTextView.setText(getString(R.string.download_cancel));
				downloadClickPartRl.setBackgroundColor(-14474461);
				downloadLayout.setVisibility(View.INVISIBLE);
				downloadSize.setVisibility(View.INVISIBLE);
				downloadProgressTv.setVisibility(View.VISIBLE);
			}
		};
		runnableProgress = new Runnable() {
			@Override
			public void run() {
				bDownloadIng = true;
				downloadProgressTv.setText(String.valueOf(downloadProgress) + "%");
			}
		};
		// Disables the click area while the package installs, so the download cannot be cancelled
		// mid-unzip.
		runnableUnZip = new Runnable() {
			@Override
			public void run() {
				bDownloadIng = true;
				downloadTextView.setText(getString(R.string.download_install));
				downloadClickPartRl.setEnabled(false);
			}
		};
		// Builds pages from the files of the completed set; a null file list does nothing. If
		// another downloadable set is on screen, only the pager is refreshed. Otherwise an adapter
		// is built for the downloaded set with ratio 0.8, 0.8, 0.6, or 1.0 for any other set,
		// which also becomes "tusiji".
		runnableComplete = new Runnable() {
			@Override
			public void run() {
				bDownloadIng = false;
				String[] gifNames = Tools.getFilePath(downloadPath);
				if (gifNames != null) {
					downloadParentView.setVisibility(View.GONE);
					// 当前显示的不是下载的表情，只刷新表情页
					if (!downloadFlagStr.equals(mFaceFlagStr)) {
						if (mFaceFlagStr.equals("tusiji")) {
							refreshEmotionpager();
							return;
						}
						if (mFaceFlagStr.equals("jinguanzh")) {
							refreshEmotionpager();
							return;
						}
						if (mFaceFlagStr.equals("ali")) {
							refreshEmotionpager();
							return;
						}
						if (mFaceFlagStr.equals("xiaoyaoji")) {
							refreshEmotionpager();
							return;
						}
					}
					ArrayList<ArrayList<HashMap<String, Object>>> emotionLists = splitEmotionData(downloadFlagStr, gifNames);
					float ratio;
					if (downloadFlagStr.equals("jinguanzh")) {
						ratio = 0.8f;
						adapterJinguanzh = new MyPagerEmotionAdapter(emotionLists, LivingOld.this, emotionListener, true, ratio);
						viewpagerEmotion.setAdapter(adapterJinguanzh);
					} else if (downloadFlagStr.equals("ali")) {
						ratio = 0.8f;
						adapterAli = new MyPagerEmotionAdapter(emotionLists, LivingOld.this, emotionListener, true, ratio);
						viewpagerEmotion.setAdapter(adapterAli);
					} else if (downloadFlagStr.equals("xiaoyaoji")) {
						ratio = 0.6f;
						adapterXiaoyaoji = new MyPagerEmotionAdapter(emotionLists, LivingOld.this, emotionListener, true, ratio);
						viewpagerEmotion.setAdapter(adapterXiaoyaoji);
					} else {
						ratio = 1.0f;
						downloadFaceTitleStr.equals(mFaceFlagStr);
						mFaceFlagStr = "tusiji";
						adapterTusiji = new MyPagerEmotionAdapter(emotionLists, LivingOld.this, emotionListener, true, ratio);
						viewpagerEmotion.setAdapter(adapterTusiji);
					}
				}
			}
		};
		// Shows the failure tip and restores the download row.
		runnableFail = new Runnable() {
			@Override
			public void run() {
				Util.ShowTips(LivingOld.this, getString(R.string.download_fail));
				viewBackToOriginal();
			}
		};
		runnableCancel = new Runnable() {
			@Override
			public void run() {
				viewBackToOriginal();
				bDownloadIng = false;
			}
		};
		// Message 0 carries a uid String for change(); MC_ChangeObserver posts it with a 1000 ms
		// delay.
		delayHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					change((String) msg.obj);
					break;
				default:
					break;
				}
			}
		};
		// "face" is the built-in set, whose images are resources named "face" plus the emotion
		// number.
		mFaceFlagStr = "face";
		// 表情点击，每页最后一项为删除
		emotionListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int nStart = mEtMsg.getSelectionStart();
				int nEnd = mEtMsg.getSelectionEnd();
				int expressionSize = position + 1 + indexPage * 14;
				SpannableStringBuilder ss = new SpannableStringBuilder("");
				if (expressionSize <= emotions.length) {
					String string = emotions[expressionSize - 1];
					ss = new SpannableStringBuilder(string);
					if (mFaceFlagStr.equals("face")) {
						// Built-in emotions are shown as images 5 px smaller than their own size,
						// replacing the code text.
						Drawable d = getDrawable_2(getIdentifier(mFaceFlagStr + (position + 1 + indexPage * 14)));
						d.setBounds(0, 0, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
						ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
						ss.setSpan(span, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						String filePath;
						if (mFaceFlagStr.equals("tusiji")) {
							filePath = UtilPreferences.getInstance().getRabbitPath();
						} else if (mFaceFlagStr.equals("jinguanzh")) {
							filePath = UtilPreferences.getInstance().getGoldcuratorPath();
						} else if (mFaceFlagStr.equals("ali")) {
							filePath = UtilPreferences.getInstance().getOraccoondogPath();
						} else {
							filePath = UtilPreferences.getInstance().getChickenPath();
						}
						// For a downloaded set, the code is inserted as plain text, and only when
						// that set's folder has files; otherwise the click is dropped.
						if (filePath == null || Tools.getFilePath(filePath) == null) {
							return;
						}
					}
				}
				// (14 + 1) % 15 == 0, so the last cell of each page falls to the delete branch.
				if ((position + 1) % 15 != 0 && expressionSize <= emotions.length) {
					mEtMsg.getText().replace(nStart, nEnd, ss);
				} else {
					int index = mEtMsg.getSelectionStart();
					if (index != 0) {
						String str = mEtMsg.getText().toString();
						String subStr = str.substring(0, index);
						// If the text before the cursor ends in "]" and contains "[", everything
						// from the last "[" to the cursor is removed as one emotion; otherwise one
						// character is removed. Nothing happens with the cursor at 0.
						if (subStr.substring(subStr.length() - 1).equals("]") && subStr.contains("[")) {
							int begin = subStr.lastIndexOf("[");
							String emoStr = subStr.substring(begin, index);
							deletFaceInArray(emoStr, index);
						} else {
							Editable editable = mEtMsg.getText();
							editable.delete(index - 1, index);
						}
					}
				}
			}
		};
		// 送礼物
		giftOnItemListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				int w = view.getWidth();
				int h = view.getHeight();
				int x = view.getLeft() + w / 2;
				int y = displayMetrics.heightPixels - adapterView.getHeight() + view.getTop() - h / 2;
				logger.d("x: " + view.getLeft());
				logger.d("y: " + view.getTop());
				logger.d("w: " + w);
				logger.d("h: " + h);
				logger.d("H: " + adapterView.getHeight());
				// The count comes from the count label's text, which must parse as an int.
				int count = Integer.parseInt(mTV_gift_num.getText().toString());
				GiftListResponse.Gift gift = (GiftListResponse.Gift) adapterView.getAdapter().getItem(position);
				if (gift.getCoin() >= 10000) {
					showSendGiftConfirmDialog(gift, count, x, y, w, h);
				} else {
					loadSendGift(gift, x, y, w, h, count);
				}
			}
		};
		// Returning true consumes the long press, so the short-click handler does not also send
		// the gift.
		giftOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
				GiftListResponse.Gift gift = (GiftListResponse.Gift) adapterView.getAdapter().getItem(position);
				Toast.makeText(getApplicationContext(), gift.getMytitle(), Toast.LENGTH_SHORT).show();
				return true;
			}
		};
		sendCardDialog = null;
		useMeterialDialog = null;
		// 卡片点击
		cardOnItemListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				final int w = view.getWidth();
				final int h = view.getHeight();
				final int x = view.getLeft() + w / 2;
				final int y = displayMetrics.heightPixels - adapterView.getHeight() + view.getTop() - h / 2;
				String imgUrl = "";
				CardBagResponse.BagInfo.UserBagInfo mBagData;
				if (bGiftSendCard) {
					if (mCardBagPage >= bagParentList.size()) {
						return;
					}
					int index = position >= bagParentList.get(mCardBagPage).size()
							? bagParentList.get(mCardBagPage).size() - 1 : position;
					mBagData = bagParentList.get(mCardBagPage).get(index);
				} else {
					int index = position >= mCardStoreInfoList.size()
							? mCardStoreInfoList.size() - 1 : position;
					mBagData = mCardStoreInfoList.get(index);
				}
				final String giftid = mBagData.getGiftid();
				final String type = mBagData.getType();
				// Types other than empty and "1" use the card's own URL; the rest use the tips
				// data URL, and null becomes "".
				if (type != null && !type.equals("") && !type.equals("1")) {
					imgUrl = mBagData.getUrl();
				} else if (mBagData.getTipsdata() != null) {
					imgUrl = mBagData.getTipsdata().getUrl();
				}
				if (imgUrl == null) {
					imgUrl = "";
				}
				final String url = imgUrl;
				if (poster != null) {
					if (send_card_to_who_uid == null) {
						send_card_to_who_uid = poster.getRoomid();
					}
					final String receive_uid = send_card_to_who_uid;
					// Type "1" halves star_level, so "3" gives 1.5. Any star of at least 1.5,
					// positive level or positive rcn adds a bracketed note and asks for
					// confirmation; otherwise the card is sent at once.
					if ("1".equals(type)) {
						String msg = getString(R.string.card_send_msg);
						boolean bMsgFlag = false;
						float starDegree = Float.parseFloat(mBagData.getTipsdata().getStar_level()) / 2.0f;
						int level = Integer.parseInt(mBagData.getTipsdata().getLevel());
						int rcn = Integer.parseInt(mBagData.getTipsdata().getRcn_count());
						if (starDegree >= 1.5) {
							bMsgFlag = true;
							msg = msg + "[" + starDegree + getString(R.string.card_send_msg_1) + "]";
						}
						if (level > 0) {
							bMsgFlag = true;
							msg = msg + "[" + level + getString(R.string.card_send_msg_2) + "]";
						}
						if (rcn > 0) {
							bMsgFlag = true;
							msg = msg + "[" + rcn + getString(R.string.card_send_msg_3) + "]";
						}
						msg = msg + getString(R.string.card_send_msg_card);
						if (bMsgFlag) {
							sendCardDialog = new KXDialog(LivingOld.this);
							sendCardDialog.setTitles(R.string.card_send_tips);
							sendCardDialog.setMessage(msg);
							sendCardDialog.setCanceledOnTouchOutside(true);
							sendCardDialog.setPositiveButton(R.string.exit_app_confirm, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									sendCardDialog.dismiss();
									loadSendCard(giftid, type, "1", receive_uid, url, x, y, w, h);
									loading();
								}
							});
							sendCardDialog.setNegativeButton(R.string.exit_app_cancel, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									sendCardDialog.dismiss();
								}
							});
							sendCardDialog.show();
						} else {
							loadSendCard(giftid, type, "1", receive_uid, url, x, y, w, h);
							loading();
						}
					} else if ("2".equals(type)) {
						loadSendCard(giftid, type, "1", receive_uid, url, x, y, w, h);
						loading();
					} else if ("3".equals(type)) {
						useMeterialDialog = new KXDialog(LivingOld.this);
						useMeterialDialog.setTitles(R.string.card_send_tips);
						useMeterialDialog.setMessage(getString(R.string.confirm_to_use));
						useMeterialDialog.setCanceledOnTouchOutside(true);
						useMeterialDialog.setPositiveButton(R.string.exit_app_confirm, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								useMeterialDialog.dismiss();
								loadMeterialUse(giftid, type, "1", receive_uid, url, x, y, w, h);
								loading();
							}
						});
						useMeterialDialog.setNegativeButton(R.string.exit_app_cancel, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								useMeterialDialog.dismiss();
							}
						});
						useMeterialDialog.show();
					} else if ("10".equals(type)) {
						BelneLioApplication.getInstance().userRebate = mBagData.getGiftid();
						setmEmeccSelectInfoList();
						Intent intent = new Intent(LivingOld.this, RechargeActivity.class);
						intent.putExtra("fromRoom", true);
						intent.putExtra("rebate", true);
						startActivityForResult(intent, 100);
					}
				}
			}
		};
		// Slides the title bar up. Only after the animation ends is it hidden and the video and
		// dynamic image made clickable again.
		r = new Runnable() {
			@Override
			public void run() {
				Animation out = AnimationUtils.loadAnimation(LivingOld.this, R.anim.push_up_out);
				titleTopLayout.startAnimation(out);
				out.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						titleTopLayout.setVisibility(View.GONE);
						findViewById(R.id.video_view).setClickable(true);
						findViewById(R.id.dynamic_imageview).setClickable(true);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
		};
		// Slides the favourite icon out to the right and leaves it INVISIBLE, so it keeps its
		// layout space.
		favoriteRunnable = new Runnable() {
			@Override
			public void run() {
				Animation out = AnimationUtils.loadAnimation(LivingOld.this, R.anim.push_right_out);
				layoutFavroite.startAnimation(out);
				out.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						layoutFavroite.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
		};
		patternRunnable = new Runnable() {
			@Override
			public void run() {
				Animation leftOut = AnimationUtils.loadAnimation(LivingOld.this, R.anim.push_left_out);
				mPatternChangeImg.startAnimation(leftOut);
				leftOut.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						mPatternChangeImg.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
			}
		};
		// Animates the diamond label out unless the count is -1, in which case it is hidden at
		// once.
		diamondNumberRunnable = new Runnable() {
			@Override
			public void run() {
				if (diamond_number != -1) {
					Animation leftOut = AnimationUtils.loadAnimation(LivingOld.this, R.anim.push_left_out);
					diamondNumberTextView.startAnimation(leftOut);
					leftOut.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							diamondNumberTextView.setVisibility(View.GONE);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
				} else {
					diamondNumberTextView.setVisibility(View.GONE);
				}
			}
		};
		toWho_name_arr = new ArrayList<>();
		toWho_uid_arr = new ArrayList<>();
		// 私聊人名，uid
		toWhoNameChat = new ArrayList<>();
		toWhoUIDChat = new ArrayList<>();
		// 送卡人名，uid
		toWhoNameSendCard = new ArrayList<>();
		toWhoUIDSendCard = new ArrayList<>();
		/** 语音相关 **/
		listener = new SpeechListener() {
			@Override
			public void onData(byte[] buffer) {

			}
			@Override
			public void onEnd(SpeechError error) {
				if (error != null) {
					logger.e(error.getErrorDesc());
					Util.ShowTips(getApplicationContext(), "登录失败");
				} else {
					logger.i("iflytek is login success");
				}
			}
			@Override
			public void onEvent(int eventType, Bundle params) {

			}
		};
		// 联网检测
		mConnectivityChanged = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				boolean connected = info != null && info.isConnected();
				logger.i("Connectivity changed: connected=" + connected);
				if (connected && mConnectState == ConnectState.UNCONNECTED) {
					logger.e("retry connect chat server");
					mConnectState = ConnectState.CONNECTING;
					BelneLioApplication.getInstance().connect();
				}
			}
		};
		// Screen on restores the VIDEO_AUDIO mode and screen off switches to the VIDEO mode, both
		// through patternChangePlay with false.
		mScreenOnOffReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(action)) {
					patternChangePlay(false, Living.PlayMode.VIDEO_AUDIO);
				} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
					patternChangePlay(false, Living.PlayMode.VIDEO);
				}
			}
		};
		// Twelve cards per bag page; the bag starts on page 0.
		EACH_PAGE_CARD_NUM = 12;
		mCardBagPage = 0;
		sun_drop_num = 0;
		sun_open = 0;
		timeFlag = 0;
		farmStatusInfo = new ArrayList<>();
		openFieldDialog = null;
		card_roomid = "";
		card_sun_power_num = "";
		factNum = 1;
		THREE = 3;
		NINE = 9;
		SIXTEEN = 16;
		THIRTY = 30;
		HAS = "has";
		UNADD = "unAdd";
		UNOPEN = "unOpen";
		mCardStoreInfoList = new ArrayList<>();
		bGiftSendCard = false;
		fightCardList = new ArrayList<>();
		// 阳光数量
		mCardInfoSunNum = 0;
		// 卡片数量
		mCardInfoCardNum = 0;
		fieldPrice = "";
		// Both result flags start true; the card and sun counts start at 0 and the card timer
		// objects start null.
		bPickResultReturn = true;
		bGrowResultReturn = true;
		mTimerTask_card = null;
		mTimer_card = null;
		mYDistance = new int[] { 250, 300, 360, 400 };
		mLastYDis = -1;
		mSunNum = 0;
		delTime = 120000;
		initTime = 0;
		mSunValue = 10;
		// Android release string of the running OS.
		mPhoneSystemVersion = Build.VERSION.RELEASE;
		fetchSunDelayTime = 10000;
		deleteSunDelayTime = 120000;
		bFirstDeleteSun = true;
		mMinGapTime = 120000;
		bFirstElse = true;
		mDeleteSunIndexList = new ArrayList<>();
		// Grows from nothing to 125% around the view's centre, since both pivots are 0.5 relative
		// to the view itself.
		animation = new ScaleAnimation(0.0f, 1.25f, 0.0f, 1.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mAlphaAnimation = null;
		NO_STATUS = 0;
		NO_VEDIO_STATUS = 1;
		NO_VEDIO_AUDIO_STATUS = 2;
		exitToast = null;
	}
}
