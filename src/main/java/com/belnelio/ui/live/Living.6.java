package com.belnelio.ui.live;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.bean.http.CardBagResponse;
import com.belnelio.bean.http.CardFarmStatusBean;
import com.belnelio.bean.http.GiftInfoResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.c.ExpressionPrefs;
import com.belnelio.net.tcp.ConnectListener;
import com.belnelio.service.PlayStateListener;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.view.CommonDialog;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.OnActionListener;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;

public class Living extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener, RecognizerDialogListener, ConnectListener,
		PlayStateListener, OnActionListener {

	ArrayList<ArrayList<CardBagResponse.BagInfo.UserBagInfo>> bagGroups;
	private UserInfo userInfo;
	int roomState;
	private TextView emceeNameText; // 主播名
	ListView publicChatList;
	EditText chatInput; // 聊天edit
	View bottomBar; // 聊天bar
	View giftParentView;
	KXRelativeLayout contentLayout;
	String roomId8;
	private RecognizerDialog speechDialog;
	AudioManager audioManager;
	RelativeLayout bottomBar2; // 底部bar
	ListView privateChatList;
	ViewPager emotionPager; // 表情view
	LivingPoint facePoint; // 表情滑动点
	private ImageView expressionButton; // 表情 button
	String currentRoomId2;
	DisplayMetrics displayMetrics;
	int barHeight;
	private MyPagerEmotionAdapter emotionAdapter;
	MyPagerEmotionAdapter tusijiAdapter;
	MyPagerEmotionAdapter jinguanzhAdapter;
	MyPagerEmotionAdapter aliAdapter;
	MyPagerEmotionAdapter xiaoyaojiAdapter;
	ImageView leftPanel;
	TextView chatLabel;
	ImageView favoriteImage;
	RelativeLayout payLayout;
	private com.tencent.tauth.Tencent tencentApi;
	private String[] posterPhotoUrls;
	private int randomIndex;
	TextView giftNumText; // 道具数
	private ArrayList<ArrayList<HashMap<String, Object>>> emotionPages;
	String[] currentEmotionNames;
	CommonDialog tipsDialog;
	int pageIndex;
	LinearLayout morePanelContent; // 更多面板
	View panelView;
	View maskView;
	private TextView tipsText;
	Poster poster;
	boolean emojiShown = false;
	boolean keyboardShown = false;
	String defaultValue = "0";
	boolean roomReady = false;
	String currentEmotionTab = "";
	private boolean panelsHidden = false;
	MediaMode appSession;
	private com.umeng.socialize.controller.UMSocialService shareController;
	private String shareAppKey;
	private int[] shareImageIds;
	private int clickPosition;
	private AdapterView<?> clickParent;
	private View clickView;
	private int clickId;
	Runnable updateRunnable;
	String currentTab;
	AdapterView.OnItemClickListener emotionItemClickListener;
	AdapterView.OnItemLongClickListener emotionItemLongClickListener;
	CommonDialog cardSendDialog;
	CommonDialog useCardDialog;
	Runnable hideBottomBarTask;
	Runnable hideLeftPanelTask;
	Runnable hideRightPanelTask;
	Runnable hideChatLabelTask;
	private Handler hideHandler;
	private BroadcastReceiver messageReceiver;
	private BroadcastReceiver stateReceiver;
	private final int flagValue;
	int bagGroupIndex;
	public ArrayList<CardFarmStatusBean> cardFarmStatuses;
	CommonDialog confirmDialog;
	String noticeText;
	String noticeUrl;
	ArrayList<CardBagResponse.BagInfo.UserBagInfo> bagGifts;
	boolean bagGrouped;
	ScaleAnimation scaleAnimation;

	@Override
	public void onClick(View v) {
		Log.e("Living", v.toString());
		switch (v.getId()) {
		case R.id.top_back:
			handleBackPress();
			break;
		case R.id.emcee_name:
			// 主播名
			if (roomReady && poster != null)
				showActionMenu(poster.getM_nickname(), poster.getRoomid(), false);
			break;
		case R.id.top_close: {
			// Opening the popup cancels all four auto-hide tasks so the bars stay put while it
			// shows. RefreshRoomRunnable runs 3000 ms later on a new Handler.
			if (null == popupWindow || !popupWindow.isShowing()) {
				favoriteImage.removeCallbacks(hideRightPanelTask);
				bottomBar2.removeCallbacks(hideBottomBarTask);
				chatLabel.removeCallbacks(hideChatLabelTask);
				leftPanel.removeCallbacks(hideLeftPanelTask);

				panelsHidden = true;

				new Handler().postDelayed(new RefreshRoomRunnable(this), 3000);

				showEffectPopup((View) findViewById(R.id.title_top_layout));
			} else
				dismissEffectPopup();
			break;
		}
		case R.id.msg_body:
			switchPanel(0);
			expressionButton.setImageResource(R.drawable.expression_selector);
			updateInputPanel(true);
			keyboardShown = false;
			emojiShown = false;
			break;
		// This button cycles the input area. Emoji panel leads to text input with the keyboard,
		// gift panel (keyboardShown true, set by the gift branches) leads to the emoji panel, and
		// plain text leads to the emoji panel with the keyboard hidden.
		case R.id.img_face: {
			chatInput.setFocusable(true);
			chatInput.setFocusableInTouchMode(true);
			chatInput.requestFocus();
			// Always-scroll keeps both chat lists pinned to the newest line while the input area
			// changes height.
			publicChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			privateChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			if (emojiShown) {
				switchPanel(0);
				expressionButton.setImageResource(R.drawable.expression_selector);
				emojiShown = false;
				keyboardShown = false;
				// 0 is View.VISIBLE.
				bottomBar.setVisibility(0);
				CommonUtils.toggleSoftKeyboard(true, Living.this,	chatInput);
			
			} else if (keyboardShown) {
				bottomBar.setVisibility(0);
				switchPanel(1);
				expressionButton.setImageResource(R.drawable.keyboard_selector);
				keyboardShown = false;
				emojiShown = true;
			
			} else {

				bottomBar.setVisibility(0);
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

		// The view is made unclickable first, so further taps are ignored until it is enabled
		// again.
		case R.id.video_view: {
			findViewById(R.id.video_view).setClickable(false);
			if (bottomBar2.getVisibility() == View.VISIBLE) {
				// Pending hide messages are dropped before posting one with zero delay, so only a
				// single hide runs.
				hideHandler.removeMessages(0);
				hideHandler.sendEmptyMessageDelayed(0, 0);
			} else {
				showBottomPanels();
			}
			break;
		}
		// keyboardShown is true only while gift panel 2 is open, so this branch toggles the gift
		// panel closed and returns to text input with the soft keyboard.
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
				// The coin balance is reloaded each time the gift panel opens. contentLayout stays
				// hidden while the panel is up.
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

		case R.id.diamond_number_textView:
			Intent intentbanner = new Intent();
			intentbanner.setClass(this, BannerActivity.class);
			intentbanner.putExtra("name", getString(R.string.diamond_queen));
			intentbanner.putExtra("url", CommonUtils.buildServerUrl(this, "/wap/belnelio_share/diamond_rank"));
			startActivity(intentbanner);
			break;

		// Unlike the downloaded sets, the built-in tab has no change guard, always shows two pager
		// points and sets its adapter again on every tap.
		case R.id.common_face:
			currentEmotionTab = "face";
			updateTabHighlight(1);
			facePoint.setPointCount(2);
			payLayout.setVisibility(View.INVISIBLE);
			emotionPager.removeAllViews();
			if (emotionAdapter == null) {
				ArrayList<ArrayList<HashMap<String, Object>>> listViews = buildEmotionPages(currentEmotionTab, null);
				emotionAdapter = new MyPagerEmotionAdapter(listViews,
						this, emotionItemClickListener, false, 1.0f);
			}
			currentTab = currentEmotionTab;
			currentEmotionNames = getEmotionNames(currentEmotionTab);
			emotionPager.setAdapter(emotionAdapter);
			break;
		case R.id.tusiji_face:
			// currentTab is updated on every tap, but the body runs only when the tab changes, so
			// tapping the active tab again does nothing.
			currentTab = "tusiji";
			if (!currentEmotionTab.equals("tusiji")) {
				currentEmotionTab = "tusiji";
				updateTabHighlight(2);
				emotionPager.removeAllViews();
				if (ExpressionPrefs.getInstance().isRabbitReady()) {
					payLayout.setVisibility(View.GONE);
					// Each downloaded set builds its adapter once from the sorted gif paths and
					// reuses it afterwards.
					if (tusijiAdapter == null) {
						String rabbitDir = ExpressionPrefs.getInstance()
								.getRabbitPath();
						// On these early returns currentEmotionTab already names this tab and the
						// pager has been emptied, so a repeat tap is ignored until another tab is
						// chosen. The same holds for the three tabs below.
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
					payLayout
							.setOnClickListener(new TusijiButtonListener(
									this));
				}
			}
			break;
		case R.id.jinguanzh_face:
			currentTab = "jinguanzh";
			if (!currentEmotionTab.equals("jinguanzh")) {
				currentEmotionTab = "jinguanzh";
				updateTabHighlight(3);
				emotionPager.removeAllViews();
				if (ExpressionPrefs.getInstance().isGoldcuratorReady()) {
					payLayout.setVisibility(View.GONE);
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
					payLayout
							.setOnClickListener(new JinguanzhClickListener(this));
				}
			}
			break;
		case R.id.ali_face:
			currentTab = "ali";
			if (!currentEmotionTab.equals("ali")) {
				currentEmotionTab = "ali";
				updateTabHighlight(4);
				emotionPager.removeAllViews();
				if (ExpressionPrefs.getInstance().isOraccoondogReady()) {
					payLayout.setVisibility(View.GONE);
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
					payLayout.setOnClickListener(new AliButtonListener(this));
				}
			}
			break;
		case R.id.xiaoyaoji_face:
			currentTab = "xiaoyaoji";
			if (!currentEmotionTab.equals("xiaoyaoji")) {
				currentEmotionTab = "xiaoyaoji";
				updateTabHighlight(5);
				emotionPager.removeAllViews();
				if (ExpressionPrefs.getInstance().isChickenReady()) {
					payLayout.setVisibility(View.GONE);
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
					payLayout.setOnClickListener(new XiaoyaojiButtonListener(
							this));
				}
			}
			break;

		case R.id.pattern_change_img: {
			com.belnelio.util.EventTracker.reportFlowSwitch(this);
			View videoPatternView = LayoutInflater.from(Living.this).inflate(
					R.layout.pattern_view, null);
			CheckBox videoBox = (CheckBox) videoPatternView
					.findViewById(R.id.vedio_switch_img);
			CheckBox audioBox = (CheckBox) videoPatternView
					.findViewById(R.id.audio_switch_img);

			// The checkboxes mirror the current mode. Any other value, including null, leaves both
			// unchecked.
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
			// If roomId8 is null the tap takes the "2" branch, and switchFavorite gets a null room
			// id.
			if (defaultValue.equals("0") && roomId8 != null) {
				switchFavorite(roomId8, "1");
			} else {
				switchFavorite(roomId8, "2");
			}
			break;
		// 发送语音
		case R.id.voice_imageview:
			speechDialog.setEngine("sms", "", null);
			speechDialog.show();
			speechDialog.setOnDismissListener(new VoiceDismissListener(this));
			// The mute is applied only when neither a wired headset nor A2DP output is active.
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
			goToPay();
			break;


		}
		case R.id.living_send_gift:
			// clickPosition picks the gift tab: 1 sends from the shop list, 4 from the bag, 2 and
			// 3 do nothing, and any other value shows the select-a-gift toast. clickId == -1 means
			// no item has been picked.
			switch (clickPosition) {
			case 1: {
				if (clickParent != null && clickView != null && clickId != -1) {
					AdapterView<?> parent = clickParent;
					View view = clickView;
					int position = clickId;

					// The effect origin is in screen pixels and takes the grid's bottom to be the
					// screen bottom. For heightPixels 1920, grid height 600, cell top 200, cell
					// 180x160 at left 90: x = 90 + 90 = 180, y = 1920 - 600 + 200 - 80 = 1440,
					// half a cell above the cell's top edge.
					int w = view.getWidth(), h = view.getHeight(), x = view
							.getLeft() + w / 2, y = displayMetrics.heightPixels
							- parent.getHeight() + view.getTop() - h / 2;
					logger.log("x: " + view.getLeft());
					logger.log("y: " + view.getTop());
					logger.log("w: " + w);
					logger.log("h: " + h);
					logger.log("H: " + parent.getHeight());

					// Integer.parseInt throws NumberFormatException if the count text is not a
					// plain integer.
					int num = Integer.parseInt(giftNumText.getText()
							.toString());
					final GiftInfoResponse.Gift gift = (GiftInfoResponse.Gift) parent
							.getAdapter().getItem(position);
					// Gifts costing 10000 coins or more go through a confirmation dialog. Cheaper
					// ones are sent at once.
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
					if (bagGrouped) {
						// Each break inside this block leaves only the inner switch on
						// clickPosition; the outer living_send_gift case then ends at its own
						// break, so nothing is sent.
						if (bagGroupIndex >= bagGroups.size()) {
							break;
						}
						// A saved index past the end of the current group is clamped to the
						// group's last item rather than rejected.
						if (position >= bagGroups.get(bagGroupIndex).size()) {
							position = bagGroups.get(bagGroupIndex).size() - 1;
						}
						userBagInfo = bagGroups.get(bagGroupIndex).get(position);
					} else {
						// The same clamping applies to the ungrouped list: an index past the end
						// sends the last item.
						if (position >= bagGifts.size()) {
							position = bagGifts.size() - 1;
						}
						userBagInfo = bagGifts.get(position);
					}
					final String giftId = userBagInfo.getGiftid();
					final String giftType = userBagInfo.getType();
					String tempUrl;
					// Only an empty type takes the item's own url; every other type uses the tips
					// data url, or "" when there is none.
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
					if (null == tempUrl)
						tempUrl = "";

					final String url = tempUrl;
					if (poster == null) {
						break;
					}
					// The room id is taken from the poster once and kept in currentRoomId2 for
					// later sends.
					if (currentRoomId2 == null) {
						currentRoomId2 = poster.getRoomid();
					}
					final String roomId = currentRoomId2;

					if ("1".equals(giftType)) {
						String temp = getString(R.string.card_send_msg);
						boolean needConfirm = false;
						// Star level is halved before the check, so "3" gives 1.5 and already
						// needs confirmation, while "2" gives 1.0 and does not. Any positive level
						// or rcn_count also needs confirmation, and each reason adds its own
						// bracketed part to the message.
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
							refreshAfterGift();
						}

					} else if ("2".equals(giftType)) {
						sendGift(giftId, giftType, "1", roomId, url, x, y, w, h);
						refreshAfterGift();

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
		// randomIndex indexes both shareImageIds and posterPhotoUrls, so it must be within both
		// arrays.
		case R.id.share_weixin:// 分享微信好友
			new com.umeng.socialize.weixin.controller.UMWXHandler(this, "YOUR_WEIXIN_APP_ID", shareAppKey).addToSocialSDK();
			com.umeng.socialize.weixin.media.WeiXinShareContent weixinContent = new com.umeng.socialize.weixin.media.WeiXinShareContent(
					new UMImage(getApplicationContext(), shareImageIds[randomIndex]));
			weixinContent.setShareContent(getString(R.string.share_content));
			weixinContent.setTitle(getString(R.string.app_name));
			weixinContent.setTargetUrl("http://app.example/share_room/index");
			shareController.setShareMedia(weixinContent);
			shareController.postShare(Living.this,
					com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, new ShareResultListener(this));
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
			shareController.postShare(Living.this, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE, new ShareResultTwoListener(this));
			break;
		case R.id.share_qq:// 分享qq好友
			initTencentShare();
			// The share request is sent only when both checks pass; otherwise the tap has no
			// effect.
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
				tencentApi.shareToQQ(Living.this, params, new TencentLoginListener(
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
				tencentApi.story(Living.this, params, new TencentLoginListener(
						this));
			}
			break;
		case R.id.share_sinaweibo:// 分享新浪微博
			shareController.setShareMedia(new UMImage(this, shareImageIds[randomIndex]));
			shareController.postShare(Living.this,
					com.umeng.socialize.bean.SHARE_MEDIA.SINA, new ShareResultThreeListener(this));
			break;
		case R.id.share_tencentweibo: {// 分享腾讯微博
			com.umeng.socialize.sso.TencentWBSsoHandler tencentAdapter = new com.umeng.socialize.sso.TencentWBSsoHandler();
			shareController.getConfig().setSsoHandler(tencentAdapter);
			shareController.setShareMedia(new UMImage(this, shareImageIds[randomIndex]));
			shareController.postShare(Living.this,
					com.umeng.socialize.bean.SHARE_MEDIA.TENCENT, new ShareResultFourListener(this));
			break;
		}
		}
	}
}
