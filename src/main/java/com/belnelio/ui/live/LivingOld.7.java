/*
 * Part of a live room activity that drives the room's tab colours, chat panel and private-chat
 * tip, a one-time guide prompt, back-key handling, leaving the room and teardown on destroy. The
 * back key unwinds open layers one per press before it reaches checkExit. exitRoom drops the
 * connection through stopConnecttion, may open the hall, and finishes, after which onDestroy
 * releases receivers, timers, sound and the shared room state. onPause and onNewIntent flip
 * bRunningBackground so other code can tell whether the room is in front.
 */
package com.belnelio.ui.live;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.common.EmeccSelectInfo;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.observer.MessageObserver;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.GuideHelper;
import com.belnelio.util.UmengCapture;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.MoveImageView;
import java.util.ArrayList;

public class LivingOld extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener
		, KXRelativeLayout.Callback
		, BelneLioService.NotifyPlayStateListener//回调接口,在service中通知
		, RecognizerDialogListener
		, TcpClient.ConnectListener  {

	private View mView_Face_Gift;
	private ImageView mImg_sendGift;
	private ImageView mImg_face;
	private View mContentGiftView; 
	private View mContentChatView; 
	private boolean bIsPopFace = false; // 控制是否弹出的标志位
	private boolean bIsPopGift = false;
	private MoveImageView mDynamicImageView = null;
	private long systemTime_begin = 0;
	private long systemTime_end = 0;
	private boolean bNewRoom = false;
	private AudioManager audioManager;
	
	private int currIndex = 0;
	
	private ConnectState mConnectState = ConnectState.CONNECTING;
	private boolean bAtMoreSecondDirectoryPart = false;
	private LinearLayout mMoreParentContent;
	private ScrollView mMoreParentScrollView;
	private ArrayList<EmeccSelectInfo> mEmeccSelectInfoList = new ArrayList<EmeccSelectInfo>();
	private TextView userListTextView;
	private TextView publicChatTextView;
	private TextView privateChatTextView;
	private TextView moreTabTextView;
	private boolean bLivingBack = false;
	private BroadcastReceiver mScreenOnOffReceiver;
	private BroadcastReceiver mConnectivityChanged;
	private boolean bRunningBackground = false;
	private Living.PlayMode mPlayMode;
	private ArrayList<ChatUserInfo> chatUserInfos;
	private String card_sun_power_num;
	
	

	/**
	 * Positions 0 to 3 map to public chat, private chat, user list and more; the selected tab gets
	 * opaque red (ARGB 0xFFFF0000) and an unselected one opaque white, while any other position
	 * changes nothing.
	 */
	private void setTabTextViewColor(int pos, boolean isSelect) {
		if (pos == 0) {
			if (isSelect) {
				publicChatTextView.setTextColor(0XffFF0000);
			} else {
				publicChatTextView.setTextColor(0XffFFffFF);
			}
		} else if (pos == 1) {
			if (isSelect) {
				privateChatTextView.setTextColor(0XffFF0000);
			} else {
				privateChatTextView.setTextColor(0XffFFffFF);
			}
			
		} else if (pos == 2) {
			if (isSelect) {
				userListTextView.setTextColor(0XffFF0000);
			} else {
				userListTextView.setTextColor(0XffFFFFFF);
			}
		} else if (pos == 3) {
			if (isSelect) {
				moreTabTextView.setTextColor(0XffFF0000);
			} else {
				moreTabTextView.setTextColor(0XffFFffFF);
			}
		}
	}
	
	private void setChatPartLayoutVisibility(boolean isVisibility) {
		if (isVisibility) {
			findViewById(R.id.chat_part_layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.chat_part_layout).setVisibility(View.GONE);
		}
	}
	
	private boolean bGuide_6;
	/**
	 * bGuide_6 makes this fire at most once per activity instance, and GuideHelper also records
	 * guide six as shown; the text is message1, then card_sun_power_num, then message2.
	 */
	protected void showFirstPickSunGuide() {
		if(!bGuide_6){
			bGuide_6 = true;
			GuideHelper.getInstance(LivingOld.this).setGuideSix(true);
			String content = new StringBuilder(getString(R.string.room_first_pick_sun_guide_message1)).append(card_sun_power_num)
					.append(getString(R.string.room_first_pick_sun_guide_message2)).toString();
			showGuideDialog(content);
		}
	}

	private void setPrivateChatTipVisibility(boolean isVisibility) {
		// The tip is hidden whenever the private chat tab (index 1) is current, even if asked to
		// show.
		if (isVisibility && currIndex != 1) {
			findViewById(R.id.private_chat_tip_imageview).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.private_chat_tip_imageview).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BelneLioApplication.getInstance().userRebate = "0";
		BelneLioApplication.getInstance().setPlayMode(mPlayMode);
		MessageObserver.getInstance().unregisterAllObserver();
		
		// Returns the music stream to unmuted as the room closes.
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so both receivers must have been registered before destroy.
		unregisterReceiver(mConnectivityChanged);
		unregisterReceiver(mScreenOnOffReceiver);
		
		if (chatUserInfos != null) {
			chatUserInfos.clear();
		}

		if (bNewRoom) {
			systemTime_end = System.currentTimeMillis();
			// Stay time in whole seconds plus one: 2500 ms gives 2 + 1 = 3, and 3000 ms gives 3 +
			// 1 = 4.
			int time_long = ((int) (systemTime_end - systemTime_begin)) / 1000 + 1;
			loadNewRoomTimeToServer(time_long);
		}
		mDynamicImageView.exit();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
		
		stopTimer_card();
		removeDeleteSunMsg();
		stopTimer_gift();
		stopFetchSun();
		releaseSound(2);
		// The list is emptied before being stored on the application, so the application's
		// current-room Emecc record ends up empty.
		mEmeccSelectInfoList.clear();
		BelneLioApplication.getInstance().setmCurLivingRoomEmecc(mEmeccSelectInfoList);
	}

	// 关闭房间
	public void exitRoom() {
		// The connection is dropped first; the hall is opened only when the application says none
		// exists, and RESULT_OK goes back to any caller.
		stopConnecttion();
		if (!BelneLioApplication.getInstance().isExistHall) {
			enterHall();
		}
		setResult(RESULT_OK);
		finish();
	}

	private void stopConnecttion() {
		// Both the application flag and the local state are set to disconnected before the actual
		// disconnect, then the service is started with value_extra set to exit_extra.
		BelneLioApplication.getInstance().bConnected = false;
		mConnectState = ConnectState.UNCONNECTED;
		BelneLioApplication.getInstance().disconnect();
		Intent in = new Intent(LivingOld.this, BelneLioService.class);
		in.putExtra("value_extra", "exit_extra");
		startService(in);
	}

	public enum ConnectState {
		UNCONNECTED,//未连接
		CONNECTED,//已连接
		CONNECTING;//正在连接
	}
	
	
	@Override
	public void onBackPressed() {
		// Each press closes one layer: the face or gift panel first, then the popup menu, then the
		// More tab's second-level page, and only when none is open does it call checkExit.
		if (mView_Face_Gift.getVisibility() == View.VISIBLE) {
			mView_Face_Gift.setVisibility(View.GONE);
			mImg_sendGift.setImageResource(R.drawable.gift_selector);
			mImg_face.setImageResource(R.drawable.expression_selector);
			mContentGiftView.setVisibility(View.GONE);
			mContentChatView.setVisibility(View.VISIBLE);
			bIsPopGift = false;
			bIsPopFace = false;
		} else {
			if (popupmenu != null && popupmenu.isShowing()) {
				dismissPop();
			} else if (currIndex == 3 && bAtMoreSecondDirectoryPart) {
				// Returning from the More tab's second level empties its container and shows the
				// first-level scroll list again.
				mMoreParentContent.removeAllViews();
				mMoreParentScrollView.setVisibility(View.VISIBLE);
				bAtMoreSecondDirectoryPart = false;
			} else {
				checkExit();
			}
		}
	}
	
	private void enterHall() {
		Intent in = new Intent(this, HallActivity.class);
		startActivity(in);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		UmengCapture.onResume(this);
	};

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The activity is reused here: the new intent is parsed again and the room is marked as in
		// front, undoing the flag set in onPause.
		bLivingBack = intent.getBooleanExtra("blivingback", false);
		parserIntent(intent, true);
		logger.d("onNewIntent");
		bRunningBackground = false;
	}


	@Override
	public void onPause() {
		super.onPause();
		bRunningBackground = true;
		UmengCapture.onPause(this);
	};

	private void enterRecharge() {
		// Room Emecc choices are saved before recharge, and request code 100 identifies this
		// launch when its result returns.
		setmEmeccSelectInfoList();//保存充值前，房间的Emecc
		Intent intent = new Intent(this, RechargeActivity.class);
		intent.putExtra("fromRoom", true);
		intent.putExtra("rebate", false);
		startActivityForResult(intent, 100);
	}
	
}
