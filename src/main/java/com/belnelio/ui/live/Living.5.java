package com.belnelio.ui.live;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.CardHeroAdapter;
import com.belnelio.adapter.ChatMessageAdapter;
import com.belnelio.bean.http.GiftInfoResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.UploadTMToSerResponse;
import com.belnelio.bean.emecc.LabelInfo;
import com.belnelio.net.tcp.ConnectListener;
import com.belnelio.http.HttpRequests;
import com.belnelio.observer.EventBus;
import com.belnelio.observer.RoomObserver;
import com.belnelio.service.BelneLioService;
import com.belnelio.service.PlayStateListener;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.GuideStore;
import com.belnelio.view.CommonDialog;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.MoveImageView;
import com.belnelio.view.OnActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Living extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener, RecognizerDialogListener,
		ConnectListener, PlayStateListener,
		OnActionListener {

	private TextView emceeNameText;
	EditText chatInput;
	View faceLayout;
	KXRelativeLayout bottomBar;
	LinearLayout chatPartBottomLayout;
	String roomId;
	ArrayList<LatestMessage> latestMessages;
	AudioManager audioManager;
	ChatMessageAdapter chatAdapter;
	private View extraPanel;
	Button actionButton;
	private View expressionPanel;
	private ImageView expressionButton;
	private TextView publicChatTab;// 公聊
	private TextView privateChatTab;// 私聊
	private TextView userListTab;// 用户列表
	private TextView moreTab;// 更多
	private RelativeLayout publicChatTabLayout;
	private RelativeLayout privateChatTabLayout;
	private RelativeLayout userListTabLayout;
	private RelativeLayout moreTabLayout;
	private SoundPool soundPool;
	private boolean sunGuideShown;
	ScrollView morePanelScroll;
	CardHeroAdapter cardHeroAdapter;
	LinearLayout morePanelContent;
	private TextView buyHighText;
	private LinearLayout chatPanel;
	private LinearLayout inputPanel;
	private ImageView bottomSendGiftIcon;
	Poster poster;
	CommonDialog tipDialog = null;
	boolean faceShowing = false;
	boolean toolShowing = false;
	MoveImageView moveImageView = null;
	ArrayList<String> imageUrls = null;
	boolean animPaused = false;
	private long enterTime = 0L;
	private long lastClickTime = 0L;
	boolean isBusy = false;
	int currentTab = 0;
	private int lastPanel = -1;
	ConnectionState connState = ConnectionState.CONNECTING;
	boolean morePanelShown = false;
	int userCount = 0;
	private ArrayList<LabelInfo> adList = new ArrayList<>();
	boolean paused = false;
	boolean rankLoaded = false;
	LiveSession appSession;
	RoomObserver roomObserver;
	Handler sunHandler;
	ArrayList<GiftQueueItem> giftQueue;
	private TimerTask giftTimerTask;
	private Timer giftTimer;
	Runnable scrollRunnable;
	Runnable hideRunnable;
	Runnable refreshRunnable;
	Handler uiHandler;
	String lastMessage;
	AdapterView.OnItemClickListener itemClickListener;
	private Handler hideHandler;
	private BroadcastReceiver networkReceiver;
	private BroadcastReceiver screenReceiver;
	String emceeName;
	private TimerTask cardTimerTask;
	private Timer cardTimer;

	public final void showExitDialog(int resId, String message) {
		tipDialog = new CommonDialog(this);
		tipDialog.setTitleRes(R.string.warmtips);
		tipDialog.setMessage(message);
		tipDialog.setPositiveButtonRes(R.string.exit_app_confirm,
				new ExitDialogClickListener(this, resId));
		tipDialog.show();
	}

	/**
	 * Switches the screen to the room in poster: room id and photos first, so the poster load,
	 * session bind and gift request below see the new room.
	 */
	static void applyPoster(Living living) {
		living.roomId = living.poster.getRoomid();
		living.imageUrls = living.poster.getPhotos();
		// The photo carousel is fed new URLs only while its animation is not paused.
		if (!living.animPaused) {
			living.moveImageView.setUrls(living.imageUrls);
		}
		// Same order as stopPlayerService: unbind the application callback and mark the state
		// UNCONNECTED before pausing, then rebind through bindSession for the new room.
		BelneLioApplication.getInstance().callbackBound = false;
		living.connState = ConnectionState.UNCONNECTED;
		BelneLioApplication.getInstance().callbackPause();
		new Thread(new PosterLoadTask(living)).start();
		living.bindSession(true, living.appSession);
		HashMap<String, String> params = buildBaseParams();
		params.put("is_new", String.valueOf(1));
		HttpRequests.post(
				CommonUtils.buildServerUrl(living, AppUrls.GIFT_INFO_PATH),
				new com.a.a.a.j(params), new GiftInfoCallback(living,
						GiftInfoResponse.class));
		// Old messages are always dropped; they are replaced only when the poster carries a
		// non-empty latest_10 list.
		if (living.latestMessages != null) {
			living.latestMessages.clear();
		}
		if (living.poster.getLatest_10() != null
				&& living.poster.getLatest_10().size() > 0) {
			living.latestMessages = living.parseLatestMessages(living.poster);
			living.chatAdapter.setData(living.latestMessages);
			living.chatAdapter.notifyDataSetChanged();
		}
	}

	public final void startGiftTimer() {
		if (giftTimer == null) {
			giftTimer = new Timer("Gift_Timer");
		}
		if (giftTimerTask == null) {
			giftTimerTask = new GiftTimerTask(this);
		}
		if (giftTimer != null && giftTimerTask != null) {
			// 队列中还有礼物时缩短间隔
			if (giftQueue.size() > 1) {
				giftTimer.schedule(giftTimerTask, 2500L);
			} else {
				giftTimer.schedule(giftTimerTask, 4000L);
			}
		}
	}

	/**
	 * Both fields are nulled because a cancelled Timer or TimerTask throws IllegalStateException
	 * if scheduled again; startGiftTimer then builds fresh ones.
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
	 * Label is "userlist(N)" with N = userCount + renshu, e.g. 10 + 3 shows "(13)"; userCount
	 * itself is not changed.
	 */
	private void updateUserListTab(int renshu) {
		userListTab.setText(new StringBuilder(getString(R.string.userlist))
				.append("(").append(userCount + renshu).append(")").toString());
	}

	/**
	 * Tab indices: 0 public chat, 1 private chat, 2 user list, 3 more. click true highlights the
	 * tab, false resets it; other values do nothing.
	 */
	private void setTabHighlight(int tab, boolean click) {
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

	static void showChatPartBottom(Living living, boolean show) {
		if (show) {
			living.showInputBar(true);
			living.setChatPanelVisible(false);
			living.chatPartBottomLayout.setVisibility(View.VISIBLE);
		} else {
			living.chatPartBottomLayout.setVisibility(View.GONE);
		}
	}

	protected final void showSunGuide() {
		// 只提示一次
		if (!sunGuideShown) {
			sunGuideShown = true;
			GuideStore.init(this);
			GuideStore.markShown();
			showTip(new StringBuilder(
					getString(R.string.room_first_pick_sun_guide_message1))
					.append(emceeName)
					.append(getString(R.string.room_first_pick_sun_guide_message2))
					.toString());
		}
	}

	private void setPrivateChatTipVisible(boolean show) {
		// The unread tip is never shown while the private chat tab (1) is current.
		if (show && currentTab != 1) {
			findViewById(R.id.private_chat_tip_imageview).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.private_chat_tip_imageview).setVisibility(
					View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideHandler.removeMessages(0);
		hideHandler = null;
		// Room id "0" tells the application that no room is open.
		BelneLioApplication.getInstance().currentRoomId = "0";
		BelneLioApplication.getInstance().setLiveMode(appSession);
		EventBus.getInstance().release();
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		// Both receivers must still be registered here; unregistering one that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(networkReceiver);
		unregisterReceiver(screenReceiver);
		if (latestMessages != null)
			latestMessages.clear();
		// Watch time is reported only when isBusy is set, using the enterTime recorded on entry.
		if (isBusy) {
			// 上报观看时长（秒）
			lastClickTime = System.currentTimeMillis();
			// Worked number: 90,500 ms in the room gives 90,500 / 1000 = 90, plus 1, so 91 seconds
			// are reported; any stay under one second still reports 1.
			int time = (int) (lastClickTime - enterTime) / 1000 + 1;
			HashMap<String, String> params = buildBaseParams();
			params.put("time", String.valueOf(time));
			params.put("flag", String.valueOf(1));
			HttpRequests.post(
					CommonUtils.buildServerUrl(this, AppUrls.UPLOAD_TIME_PATH),
					new com.a.a.a.j(params), new LivingRequestCallback(this,
							UploadTMToSerResponse.class));
		}
		moveImageView.stop();
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(1);
		if (cardTimerTask != null) {
			cardTimerTask.cancel();
			cardTimerTask = null;
		}
		if (cardTimer != null) {
			cardTimer.cancel();
			cardTimer.purge();
			cardTimer = null;
		}
		sunHandler.removeMessages(1);
		stopGiftTimer();
		sunHandler.removeMessages(0);
		if (soundPool != null) {
			// The sample with id 2 is unloaded before the pool is released.
			soundPool.unload(2);
			soundPool.release();
			soundPool = null;
		}
		
		// The application is handed the cleared list, so its ad list is empty after leaving the
		// room.
		adList.clear();
		BelneLioApplication.getInstance().setAdList(adList);
	}

	public final void exitLiving() {
		stopPlayerService();
		// The hall is opened only when the application's loginFlag is false.
		if (!BelneLioApplication.getInstance().loginFlag) {
			openHall();
		}
		setResult(RESULT_OK);
		finish();
	}

	private void stopPlayerService() {
		BelneLioApplication.getInstance().callbackBound = false;
		connState = ConnectionState.UNCONNECTED;
		BelneLioApplication.getInstance().callbackPause();
		Intent intent = new Intent(this, BelneLioService.class);
		// The service is told to exit through this extra, not through stopService.
		intent.putExtra("value_extra", "exit_extra");
		startService(intent);
	}

	@Override
	public void onBackPressed() {
		if (expressionPanel.getVisibility() == View.VISIBLE) {
			// restorePanel must see the old lastPanel before it is reset to 0.
			restorePanel(lastPanel);
			lastPanel = 0;
			showInputBar(true);
			setChatPanelVisible(false);
			extraPanel.setVisibility(View.GONE);
			expressionPanel.setVisibility(View.GONE);
			expressionButton.setImageResource(R.drawable.expression_selector);
			faceLayout.setVisibility(View.VISIBLE);
			toolShowing = false;
			faceShowing = false;
			bottomBar.setVisibility(View.VISIBLE);
		} else if (progressDialog != null && progressDialog.isShowing()) {
			dismissProgressDialog();
		} else if (currentTab == 3 && morePanelShown) {
			morePanelContent.removeAllViews();
			morePanelScroll.setVisibility(View.VISIBLE);
			morePanelShown = false;
		} else {
			confirmExit();
		}
	}

	/**
	 * The action button and the bottom gift icon are always shown opposite each other.
	 */
	private void setChatPanelVisible(boolean show) {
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

	private void showInputBar(boolean show) {
		if (show) {
			bottomBar.setVisibility(View.VISIBLE);
			extraPanel.setVisibility(View.GONE);
			expressionPanel.setVisibility(View.GONE);
			inputPanel.setVisibility(View.VISIBLE);
			chatInput.setFocusable(true);
			chatInput.setFocusableInTouchMode(true);
			chatInput.requestFocus();
		} else {
			chatPanel.setVisibility(View.GONE);
			inputPanel.setVisibility(View.GONE);
		}
	}

	final void openHall() {
		Intent it = new Intent(this, HallActivity.class);
		startActivity(it);
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.trackResume(this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Missing extra means false.
		rankLoaded = intent.getBooleanExtra("blivingback", false);
		parseIntent(intent, true);
		logger.info("onNewIntent");
		// Cleared here as well as in onResume's pause pair, so the new intent is handled as
		// active.
		paused = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		EventTracker.trackPause(this);
	}

	final void openRecharge() {
		hideSoftInput();
		Intent intent = new Intent(this, RechargeActivity.class);
		intent.putExtra("fromRoom", true);
		intent.putExtra("rebate", false);
		// Request code 100 identifies the recharge result.
		startActivityForResult(intent, 100);
	}
}
