package com.belnelio.ui.live;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belrato.ffmpeg.Player;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.ChatMessageAdapter;
import com.belnelio.adapter.FansRankAdapter;
import com.belnelio.adapter.GiftPagerAdapter;
import com.belnelio.adapter.RoomFansAdapter;
import com.belnelio.bean.http.BuyVipResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.RoomFansResponse;
import com.belnelio.bean.http.RoomResponse;
import com.belnelio.bean.http.TodayFans;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.http.HttpRequests;
import com.belnelio.net.tcp.ConnectListener;
import com.belnelio.observer.ChangeListener;
import com.belnelio.service.PlayState;
import com.belnelio.service.PlayStateListener;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.util.GuideStore;
import com.belnelio.util.ImageCache;
import com.belnelio.util.UserInfoStore;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.LoadingDialog;
import com.belnelio.view.MoveImageView;
import com.belnelio.view.OnActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;

public class Living extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener,
		RecognizerDialogListener, ConnectListener, PlayStateListener, OnActionListener {
	private UserInfo userInfo;
	ImageView loadingIcon;
	private TextView emceeNameText;
	private ImageView gradeIcon;

	View fansPanel;
	ListView fansList;
	TextView fansLeftTab;
	TextView fansMiddleText;
	View bottomBar;
	TextView coinNumText;

	KXRelativeLayout contentLayout;

	private int gridHeight;
	private int layoutWidth;
	private int screenHeight;

	TextView fansRightTab;
	ChatMessageAdapter lineAdapter;
	ChatMessageAdapter msgAdapter;
	private ImageView expressionButton;
	String currentRoomId;
	String currentRoomId2;

	private TextView countdownText;
	DisplayMetrics displayMetrics;
	ImageView favoriteImage;
	ArrayList<String> nameList;
	private boolean chatEnabled;

	private TextView propTab;
	private TextView luxuryTab;
	private TextView classicTab;
	private TextView storeTab;
	private RelativeLayout panel0;
	private RelativeLayout luxuryGiftLayout;
	private RelativeLayout classicGiftLayout;
	private RelativeLayout cardLayout;

	UserInfo intentUserInfo;
	LoadingDialog loadingDialog3;
	TextView giftNumText;
	private ImageView arrowImage;
	TextView nameText;
	private TextView nameTextAlt;
	private TextView countText;
	private View namePanel;
	private TextView subtitleText;
	GridView cardInfoGrid;
	Poster poster;
	int fansMode = 2;
	boolean emojiShown = false;
	boolean keyboardShown = false;

	MoveImageView moveImageView = null;
	private com.belrato.ffmpeg.View videoView = null;

	private boolean layoutDone = false;
	ArrayList<String> imageUrls = null;
	boolean animPaused = false;
	private long enterTime = 0L;
	int currentTab = 0;
	ArrayList<UserInfoBean> allUsers = new ArrayList<UserInfoBean>();
	private FansRankAdapter fansAdapter = null;
	RoomFansAdapter rankAdapter = null;
	ArrayList<TodayFans> todayFans = new ArrayList<TodayFans>();
	ViewPager giftPager0 = null;
	ViewPager giftPager1 = null;
	ViewPager classicGiftPager = null;
	private int selectedTab = -1;
	int pageIndex0 = 0;
	int pageIndex1 = 0;
	int pageIndex2 = 0;
	ConnectionState connState = ConnectionState.CONNECTING;
	private int retryCount = 0;
	boolean rankLoaded = false;
	ChangeListener chatManager;
	int rankType;
	ArrayList<LivingItemHolder> effectQueue;
	private TimerTask refreshTask;
	Runnable refreshRunnable;
	Runnable hideRunnable;
	Runnable retryRunnable;

	ArrayList<String> allNames;
	ArrayList<String> displayRoomIds;
	ArrayList<String> anchorNames;
	ArrayList<String> anchorRoomIds;
	String roomId2;

	private void setSubtitle(String text) {
		subtitleText.setText(text);
	}

	@Override
	protected final void onBuyVipResult(String name, BuyVipResponse.BuyVip vip) {
		coinNumText.setText(String.valueOf(vip.getCoin()));
		String text = CommonUtils.buildMemberStatusText(name, vip.getVip_time(), this);
		setSubtitle(text);

		// Only the slot chosen by name gets its flag and expiry set; the other VIP slot is left
		// unchanged.
		Register register = BelneLioApplication.getInstance().getRegister();
		if ("1_0".endsWith(name) || "1_3".equals(name)) {
			register.setVip1(1);
			register.setVip1_time(vip.getVip_time());
		} else {
			register.setVip2(1);
			register.setVip2_time(vip.getVip_time());
		}

		UserInfoStore.refresh(this);
		UserInfoStore.save(register, BelneLioApplication.getInstance().appState);
	}

	static void performPosterRoomAction(Living living, int type) {
		if (living.poster != null) {
			living.onRoomAction(living.poster.getRoomid(), type);
		}
	}

	/**
	 * Only tabs 0-3 have anything to clear; any other index is ignored.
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
	 * Selecting the current tab does nothing. The previous tab's gift selection is cleared first;
	 * with the initial -1 nothing is cleared. Tab 4 only resets the input bar and leaves the gift
	 * panels as they were.
	 */
	private void selectTab(int index) {
		if (this.selectedTab != index) {
			refreshGiftPages(this.selectedTab);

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
				case 4:
					showEmojiPanel(true);
					showKeyboard(false);
					this.expressionButton.setImageResource(R.drawable.expression_selector);
					this.bottomBar.setVisibility(View.VISIBLE);
					this.keyboardShown = false;
					this.emojiShown = false;
					this.contentLayout.setVisibility(View.VISIBLE);
					break;
			}
			this.selectedTab = index;
		}
	}

	@Override
	public final void onChargeResult(String vipTime) {
		String text = CommonUtils.buildMemberStatusText("2_3", vipTime, this);
		setSubtitle(text);
	}

	/**
	 * Tabs 0-2 pass true and use the merged room list; the card tab passes false and only picks a
	 * target. allNames and displayRoomIds are parallel lists: index i of one names the room at
	 * index i of the other.
	 */
	private void updateDisplayList(boolean filter) {
		if (filter) {
			ArrayList<String> removedIds = new ArrayList<String>();
			ArrayList<String> removedNames = new ArrayList<String>();
			// Selected ids are removed first, then re-added at the front by
			// mergeSelectedIntoDisplay, so no selected room is listed twice. Example: ids [A,B,C],
			// names [a,b,c], nameList [C]: removal gives [A,B]; merging C gives [C,A,B] and
			// [c,a,b].
			for (int i = 0; i < this.displayRoomIds.size(); i++) {
				String roomId = (String) this.displayRoomIds.get(i);

				for (String sel : this.nameList) {
					if (roomId.equals(sel)) {
						removedIds.add(roomId);
						removedNames.add((String) this.allNames.get(i));
					}
				}
			}

			this.displayRoomIds.removeAll(removedIds);
			this.allNames.removeAll(removedNames);


			this.collectSelectedUsers();
			this.mergeSelectedIntoDisplay();

			// The first entry becomes the gift target; without any entries, the poster, or else
			// the room owner, is used.
			if (this.allNames.size() > 0) {
				this.nameText.setText((CharSequence) this.allNames.get(0));
				this.currentRoomId = ((String) this.displayRoomIds.get(0));
			} else if (poster != null) {
				this.currentRoomId = poster.getRoomid();
				String nname = poster.getNickname();
				// An empty nickname falls back to the m_nickname value.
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
			// Without a selection, this branch uses the poster, or else the room owner. When the
			// selection matches no known user, the current names are left in place.
			if (this.nameList != null && this.nameList.size() > 0) {
				this.collectSelectedUsers();
				if (this.anchorNames.size() > 0) {
					this.nameText.setText(this.anchorNames.get(0));
					this.nameTextAlt.setText(this.anchorNames.get(0));
					this.currentRoomId2 = (String) this.anchorRoomIds.get(0);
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
	 * One dialog is created and then reused for every rank load.
	 */
	private void loadFans(int type) {
		if (this.loadingDialog3 == null) {
			this.loadingDialog3 = LoadingDialog.create(this);
		}

		LoadingDialog.setMessage("数据加载中...");
		this.loadingDialog3.setCancelable(true);
		this.loadingDialog3.setCanceledOnTouchOutside(false);
		// A failed show is logged, and the request still goes out.
		try {
			this.loadingDialog3.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The request is sent only when a poster is known.
		if (this.poster != null) {
			HashMap<String, String> params = buildBaseParams();
			params.put("roomid", poster.getRoomid());
			params.put("type", String.valueOf(type));

			String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_room/get_room_fans");
			com.a.a.a.j requestParams = new com.a.a.a.j(params);
			HttpRequests.postWithCommonParams(url, requestParams, new RoomFansCallback(this, RoomFansResponse.class));
		}
	}

	@Override
	public final void onConnectChanged(boolean connected) {
		if (connected) {
			logger.info("connect chat server success");
			this.connState = ConnectionState.CONNECTED;
			// Each successful connection restores the full three retries.
			this.retryCount = 0;
		} else {
			logger.info("connect chat server fail");
			this.connState = ConnectionState.UNCONNECTED;
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			// No active network counts as unavailable, which skips the retry.
			boolean available = networkInfo == null ? false : networkInfo.isConnected();
			// Retry at most three times while the network is up.
			if (available && this.retryCount < 3 && this.connState != ConnectionState.CONNECTING) {
				logger.info("retry connect chat server");
				// The state is marked CONNECTING before restarting, so an attempt is counted only
				// after the pause. If the pause is interrupted, nothing is restarted or counted
				// and the state stays UNCONNECTED.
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
	 * This goes back to today's rank, with the left arrow disabled.
	 */
	protected final void resetFansTab() {
		this.rankType = 0;
		this.fansMiddleText.setText(R.string.todayRank);
		this.fansLeftTab.setBackgroundResource(R.drawable.fans_left_disabled);
		this.fansRightTab.setBackgroundResource(R.drawable.fans_right);
		this.fansAdapter = null;
		this.rankAdapter = null;
		// The empty placeholder appears only in fans mode 1 with no fans for today.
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
			// The new adapter wraps todayFans itself, so later changes to that list show after a
			// notify.
			this.fansAdapter = new FansRankAdapter(this.todayFans, this);
			this.fansList.setAdapter(this.fansAdapter);
		}
	}

	/**
	 * The anchor lists are rebuilt from scratch in nameList order, taking the first user whose uid
	 * matches. Ids with no matching user are skipped, so the anchor lists can be shorter than
	 * nameList. A null nameList leaves the previous contents as they are.
	 */
	final void collectSelectedUsers() {
		if (this.nameList != null) {
			this.anchorNames.clear();
			this.anchorRoomIds.clear();

			for (String target : this.nameList) {
				for (UserInfoBean user : this.allUsers) {
					if (target.equals(String.valueOf(user.getUid()))) {
						this.anchorNames.add(user.getNickname());
						// The uid is stored as the room id for selected users.
						this.anchorRoomIds.add(String.valueOf(user.getUid()));
						break;
					}
				}

			}

		}
	}

	/**
	 * Inserting at index 0 while walking backwards keeps the selection order. Example: anchors
	 * [x,y] into [a]: y gives [y,a], then x gives [x,y,a].
	 */
	private void mergeSelectedIntoDisplay() {
		for (int i = this.anchorNames.size() - 1; i >= 0; i--) {
			this.allNames.add(0, this.anchorNames.get(i));
		}

		for (int i = this.anchorRoomIds.size() - 1; i >= 0; i--) {
			this.displayRoomIds.add(0, this.anchorRoomIds.get(i));
		}

		// When nothing is left, the poster, or else the room owner, becomes the only entry, so
		// index 0 exists for updateDisplayList.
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

	static void showEmceeWelcome(Living living) {
		Register register = BelneLioApplication.getInstance().getRegister();
		if (living.poster != null && register != null) {
			String emceeName = CommonUtils.removeWhitespace(living.poster.getM_nickname());
			String sender = formatUserLink(living.poster.getRoomid(), emceeName, emceeName);
			String myself = living.getString(R.string.myself);
			String receiver = formatUserLink(String.valueOf(register.getUid()), myself, myself);
			// An empty welcome text is replaced with the default and stored on the poster, so
			// later calls reuse it.
			if ("".equals(living.poster.getMsgin())) {
				living.poster.setMsgin(living.getString(R.string.emcee_msg));
			}
			ChatMessage message = new ChatMessage();
			ChatTextStyle senderStyle = new ChatTextStyle();
			ChatTextStyle receiverStyle = new ChatTextStyle();
			message.setType(1);
			message.setLevel(0);
			message.setSender(sender);
			message.setContent(living.poster.getMsgin());
			message.setReceiver(receiver);
			senderStyle.setColor(0);
			senderStyle.setSize(0);
			senderStyle.setIcon(0);
			// Only the emcee's name is clickable; the "myself" receiver is not.
			senderStyle.setClickable(true);
			receiverStyle.setColor(0);
			receiverStyle.setSize(0);
			receiverStyle.setIcon(0);
			receiverStyle.setClickable(false);
			message.setSenderStyle(senderStyle);
			message.setReceiverStyle(receiverStyle);
			living.msgAdapter.addMessage(message);
			living.msgAdapter.notifyDataSetChanged();
		}
	}

	private void parseIntent(Intent intent, boolean refreshList) {
		GuideStore.getInstance(this);
		this.chatEnabled = GuideStore.isGuideShown();

		logger.debug("parserIntent");
		UserInfo userinfo = (UserInfo) intent.getSerializableExtra("userinfo_extra");
		this.intentUserInfo = (UserInfo) intent.getSerializableExtra("userinfo_extra");

		if (intent.getBooleanExtra("from_extra", false)) {
			EventTracker.reportLoadVideo(this);
		}

		// Without user info, nothing in the room is updated; the case is only logged.
		if (userinfo != null) {
			logger.debug("userInfo numid: " + userinfo.getRnumid());

			this.showRoomInfo(userinfo, refreshList);
		} else {
			logger.info("get userInfo is null");
		}
	}

	static void reloadRoomInfo(Living living, UserInfo info) {
		living.showRoomInfo(info, true);
	}

	private void showRoomInfo(UserInfo userInfo, boolean refreshList) {
		this.userInfo = userInfo;
		this.roomId2 = this.userInfo.getRoomid();
		resetRoomView(false);
		this.enterTime = System.currentTimeMillis();

		this.imageUrls = userInfo.getPhotos();
		String roomType = userInfo.getRoom_type();
		if (roomType == null) {
			roomType = "";
		}

		// Every room type except "voice", including a missing type, is treated as a video room.
		this.animPaused = !"voice".equals(roomType);

		if (this.animPaused) {
			updatePlayerState(PlayState.INIT);
			Player.getInstance().setBackgroundBitmap(ImageCache.getLoadingBackground());
		}

		this.countdownText.setText(getString(R.string.roomid) + userInfo.getRnumid());
		// If this call throws, the previous name stays shown.
		try {
			this.emceeNameText.setText(CommonUtils.removeWhitespace(userInfo.getNick_name()));
		} catch (Exception e) {
		}

		this.refreshTab(this.currentTab, true);

		int grade = CommonUtils.clampGradeLevel(userInfo.getMclass());
		// Drawable names are 1-based, so grade 0 maps to emcee_grade_1.
		Drawable gradeDrawable = getDrawableRes(getDrawableIdByName("emcee_grade_" + (grade + 1)));
		this.gradeIcon.setBackgroundDrawable(gradeDrawable);
		if (this.animPaused) {
			// The pre-draw listener goes on whichever view is visible for this room type.
			this.videoView.getViewTreeObserver().addOnPreDrawListener(this);
			this.moveImageView.setVisibility(View.GONE);
			this.videoView.setVisibility(View.VISIBLE);
			// The float cast avoids integer division. Example: 720 / 1080 = 0.667 meets the 2:3
			// limit, so the height is 540 minus the video spacing; 720 / 1280 = 0.5625 gives plain
			// 540, a 4:3 video height.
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

		// The msg list is kept when a rank has already loaded. The line chat and effect queue
		// below are cleared on every call, whether or not the list is refreshed.
		if (refreshList) {
			this.allUsers.clear();
			if (!this.rankLoaded) {
				this.msgAdapter.clear();
			}

			showOfflineCover(View.GONE, R.string.poster_offline_msg);
			this.loadingIcon.setVisibility(View.VISIBLE);
			this.layoutDone = !this.layoutDone;
			resetChatState();
		}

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

		com.a.a.a.j requestParams = new com.a.a.a.j(params);
		HttpRequests.postWithCommonParams(url, requestParams, new RoomInfoCallback(this, RoomResponse.class, userInfo));

		// Stage_2 rooms hide the favorite button. roomType is never null here, because a missing
		// type was replaced with "".
		if (roomType.equals("stage_2")) {
			this.favoriteImage.setVisibility(View.GONE);
		} else {
			this.favoriteImage.setVisibility(View.VISIBLE);
		}

	}
}
