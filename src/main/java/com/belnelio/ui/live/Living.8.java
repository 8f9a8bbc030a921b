package com.belnelio.ui.live;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.GiftInfoResponse;
import com.belnelio.bean.http.LatestMsgBean;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.SendGiftResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.tcp.receive.LoginObserver;
import com.belnelio.http.HttpRequests;
import com.belnelio.net.tcp.ConnectListener;
import com.belnelio.observer.CacheKey;
import com.belnelio.observer.ChangeListener;
import com.belnelio.observer.EventBus;
import com.belnelio.service.PlayState;
import com.belnelio.service.PlayStateListener;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;
import com.belnelio.view.GiftAnimationView;
import com.belnelio.view.MoveImageView;
import com.belnelio.view.OnActionListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Living extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener,
		RecognizerDialogListener, ConnectListener, PlayStateListener, OnActionListener {

	int tabIndex;

	RelativeLayout giftContainer;

	CommonDialog tipDialog = null;
	ImageView loadingIcon;
	RelativeLayout bottomBar;
	ImageView favoriteImage;
	ImageView bannerImage;
	TextView chatLabel;
	TextView viewerText;
	TextView coinNumText;
	TextView nobleNoneText;
	private ImageView headerImage;

	MoveImageView moveImageView = null;
	boolean animPaused = false;

	LinearLayout controlLayout;
	
	private LoginObserver loginObserver = null;
	ChangeListener chatManager;
	private ChangeListener sunObserver;
	private ChangeListener keepAliveObserver;
	private ChangeListener coinObserver;

	private ChangeListener mcChangeObserver;

	private ChangeListener applyAlertObserver;
	private ChangeListener liveStatusObserver;
	private ChangeListener denyMultiObserver;
	String chatType = "0";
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
	Runnable hideBottomBarTask;
	Runnable hideRightPanelTask;
	Runnable hideLeftPanelTask;
	Runnable hideChatLabelTask;

	private Handler hideHandler;
	ArrayList<String> allNames;
	ArrayList<String> publicNames;
	ArrayList<String> privateNames;
	ArrayList<String> anchorNames;
	ArrayList<String> anchorRoomIds;
	EditText chatInput;
	ImageView leftPanel;
	TextView giftNumText;

	ViewPager contentPager;
	String giftTargetId;
	private int totalCoin;

	int giftPrice;
	int coinBalance;

	CommonDialog actionDialog;
	Handler playHandler;

	private UserInfo userInfo;

	int deviceType;
	Poster poster;

	boolean isVip = false;
	AudioManager audioManager;
	private BroadcastReceiver networkReceiver;
	private BroadcastReceiver screenReceiver;

	/**
	 * Nothing happens when poster is null. When the coin text is empty, no request is sent and
	 * only a failure toast is shown.
	 */
	final void sendGift(GiftInfoResponse.Gift gift, int fromX, int fromY, int toX, int toY, int count) {
		contentPager.setCurrentItem(0);
		HashMap<String, String> params = getBaseParams();
		String targetId = giftTargetId;
		hideGiftLayout();
		int giftId = gift.getGiftid();
		if (poster != null) {
			String roomId = poster.getRoomid();
			giftPrice = gift.getCoin();
			totalCoin = giftPrice * count;
			if (coinNumText.getText() != null && !coinNumText.getText().toString().equals("")) {
				coinBalance = Integer.parseInt(coinNumText.getText().toString());
				// not enough coins: reduce the count to what the balance allows
				if (totalCoin > coinBalance) {
					// Integer division rounds down. For example, a balance of 250 and a price of
					// 100 with count 5 gives a total of 500, so count becomes 2 and the total
					// becomes 200.
					count = coinBalance / giftPrice;
					totalCoin = giftPrice * count;
					// When the balance is below one gift, the field shows "1", but num and
					// total_coin are still sent as 0.
					if (count == 0) {
						giftNumText.setText("1");
					} else {
						giftNumText.setText(String.valueOf(count));
					}
				}
				// The animation needs the balance to be strictly greater than one gift's price.
				// The request below is posted either way.
				if (coinBalance > giftPrice) {
					String imagePath = CommonUtils.getGiftImagePath(gift.getGiftid(), this);
					GiftAnimationView animationView = new GiftAnimationView(this, imagePath, count, fromX, fromY, toX, toY);
					animationView.setOnAnimationEndListener(new GiftAnimationEndListener(this, animationView));
					giftContainer.addView(animationView);
					animationView.play();
				}
				params.put("to", targetId);
				params.put("num", String.valueOf(count));
				params.put("giftid", String.valueOf(giftId));
				params.put("roomid", roomId);
				params.put("total_coin", String.valueOf(totalCoin));
				HttpRequests.post(CommonUtils.buildUrl(this, AppUrls.SEND_GIFT), new RequestParams(params),
						new SendGiftResponseHandler(this, SendGiftResponse.class));
			} else {
				CommonUtils.showToast(getApplicationContext(), getString(R.string.failed_send_gifts));
			}
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The receivers and observers are registered here, after super.onPostCreate, so every
		// field passed in must already be assigned by then.
		registerReceiver(networkReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));

		// The same receiver is registered once per action, so it gets both screen-off and
		// screen-on broadcasts.
		registerReceiver(screenReceiver, new IntentFilter(
				Intent.ACTION_SCREEN_OFF));
		registerReceiver(screenReceiver, new IntentFilter(
				Intent.ACTION_SCREEN_ON));

		// Each key string must match exactly the key its notification is published under, or the
		// observer is never called.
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
	 * Only ONLINE_PLAYING and INIT change anything here. Every other state is ignored.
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
				// While the animation is paused, this posts message 3 to playHandler after 100 ms
				// instead of starting the moving image.
				playHandler.sendEmptyMessageDelayed(3, 100L);
			}
		}
	}


	@Override
	public final void onPlayStateChanged(PlayState state) {
		if (state == PlayState.EXIT) {
			logger.info("state: EXIT");
			onPlayerExit();
		} else if (state == PlayState.ONLINE_PLAYING) {
			logger.info("state: PLAYING");
			showOfflineCover(View.GONE, R.string.poster_offline_msg);
			loadingIcon.setVisibility(View.GONE);

			// Cancels any pending message 101 now that playback is running.
			playHandler.removeMessages(101);
			controlLayout.setVisibility(View.GONE);
		}
 else if (state == PlayState.FIRST_PLAYING) {
			logger.info("state: START PLAYING");
			// The first auto-hide is scheduled only once per activity. Later FIRST_PLAYING events
			// do not restart the 3 s timer.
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
	 * The dialog is built on the first call only. Later calls keep the first message until
	 * dismissWarmTips clears the dialog. It cannot be cancelled, so it is closed through its
	 * positive button or dismissWarmTips.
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

	public final void dismissWarmTips() {
		if (tipDialog != null && tipDialog.isShowing()) {
			tipDialog.dismiss();
		}
		// Cleared so that the next showWarmTips builds a new dialog with its own message.
		tipDialog = null;
	}

	private boolean hideTimerStarted = false;

	/**
	 * A delay of 0 queues each hide task on its view, so the hides run after the current callback
	 * returns rather than inside it.
	 */
	static void postHideTasks(Living living) {
		living.favoriteImage.postDelayed(living.hideRightPanelTask, 0L);
		living.bottomBar.postDelayed(living.hideBottomBarTask, 0L);
		living.leftPanel.postDelayed(living.hideLeftPanelTask, 0L);
		living.chatLabel.postDelayed(living.hideChatLabelTask, 0L);
	}

	private void showBottomPanels() {
		// Drops a pending hide so the bar is not hidden again right after it is shown.
		bottomBar.removeCallbacks(hideBottomBarTask);
		Animation animForBottomBar = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		animForBottomBar.setAnimationListener(new ViewEnableAnimationListener(this));
		bottomBar.startAnimation(animForBottomBar);
		bottomBar.setVisibility(View.VISIBLE);

		Animation rightAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		favoriteImage.startAnimation(rightAnim);
		favoriteImage.setVisibility(View.VISIBLE);

		Animation leftAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		leftPanel.startAnimation(leftAnim);
		leftPanel.setVisibility(View.VISIBLE);

		// The chat label is shown only while a chat target is selected. An index of -1 means no
		// target.
		if (chatTargetIndex != -1) {
			Animation chatAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
			chatLabel.startAnimation(chatAnim);
			chatLabel.setVisibility(View.VISIBLE);
		} else {
			chatLabel.setVisibility(View.GONE);
		}
		// Restarts the 3 s auto-hide from now, replacing any earlier pending message 0.
		hideHandler.removeMessages(0);
		hideHandler.sendEmptyMessageDelayed(0, 3000L);
	}

	static void showGiftNumberDialog(Living living) {
		CommonDialog dialog = new CommonDialog(living);
		dialog.setTitleRes(R.string.gift_num);
		String[] numbers = living.loadStringArray(R.array.gift_number);
		dialog.setItemListener(new GiftNumberItemListener(living, dialog, numbers));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCloseListener(new GiftNumberDismissListener(living));
		dialog.show();
	}

	/**
	 * Does nothing without a poster. For type 1 with a chatType other than "0" or "1", names stays
	 * null.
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
					// Added together with the name so that anchorNames and anchorRoomIds stay
					// aligned by index.
					living.anchorRoomIds.add(living.poster.getRoomid());
					names = new String[living.anchorNames.size()];
					living.anchorNames.toArray(names);
				}
				dialog.setTitleRes(R.string.choose_chat_to_whom);
			}
			dialog.setCanceledOnTouchOutside(true);
			dialog.setItems(names, new ChatTargetItemListener(living, type, flag, dialog));
			dialog.setCloseListener(new ChatTargetDismissListener(living));
			dialog.show();
		}
	}

	/**
	 * Returns an empty list when there are no latest messages.
	 */
	private ArrayList<ClientState> buildLatestMessages(Poster initPoster) {
		ArrayList<LatestMsgBean> latestMessages = initPoster.getLatest_10();
		ArrayList<ClientState> arrivalMessages = new ArrayList<ClientState>();
		if (latestMessages == null || latestMessages.size() <= 0) {
			return arrivalMessages;
		}
		// Walks the list from the last item to the first, so the result is in reverse order of the
		// input.
		for (int i = latestMessages.size() - 1; i >= 0; i--) {
			String senderName = CommonUtils.removeWhitespace(latestMessages.get(i).getFrom());
			final String fromUsrId = buildUserLink(latestMessages.get(i).getFuid(), senderName, senderName);
			String targetName = CommonUtils.removeWhitespace(latestMessages.get(i).getTo());
			final String toUsrId = buildUserLink(latestMessages.get(i).getTuid(), targetName, targetName);

			// An empty coin string counts as 0. Any other value is parsed and then clamped
			// according to deviceType.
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

			// The sender is marked as room owner when their uid equals the room id.
			if (latestMessages.get(i).getFuid().equals(initPoster.getRoomid())) {
				fromIcons.setVip(0);
				fromIcons.setLevel(fromCoin);
				fromIcons.setRank(0);
				fromIcons.setRoomOwner(true);

				// A message with no target name has no target badge.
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
			// The sender badge is set here for every message, whatever branch ran above.
			messageObject.setChannel(fromIcons);
			arrivalMessages.add(messageObject);

		}
		return arrivalMessages;
	}

	private void showOfflineCover(int visibility, int res) {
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
		// The music stream is unmuted only when neither a wired headset nor Bluetooth A2DP is on.
		if(!(audioManager.isWiredHeadsetOn()||audioManager.isBluetoothA2dpOn())) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}

	@Override
	public void onResults(ArrayList<RecognizerResult> resultList, boolean isLast) {
		StringBuilder stringBuilder = new StringBuilder();
		// All result texts in one batch are joined and appended. The cursor is then moved to the
		// end of the input.
		for (RecognizerResult result: resultList) {
			stringBuilder.append(result.text);
		}
		chatInput.append(stringBuilder);
		chatInput.setSelection(chatInput.length());
	}

	/**
	 * Needs poster to be non-null, because its room id is read without a check. The first three
	 * entries are always present, so their positions are fixed. The mute entry and the kick entry
	 * after it appear only for permitted users.
	 */
	private void showActionMenu(String title, String uid, boolean hideKick) {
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
		if ((!uid.equals(poster.getRoomid()) && (isVip || CommonUtils.getVipLevel(register.getVip1(), register.getVip2(), register.getVip3()) > 0))
				|| poster.getRoomid().equals(String.valueOf(register.getUid()))
				|| CommonUtils.containsUid(String.valueOf(register.getUid()), poster.getMore_master_list())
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
}
