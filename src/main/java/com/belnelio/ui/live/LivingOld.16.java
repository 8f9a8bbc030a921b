/*
 * Runs a live-room screen that switches the stream between video, audio, both or neither; mutes
 * and restores the music stream; starts and stops gift effects; and moves a tab indicator across a
 * four-page pager. The current play mode is kept in mPlayMode, which the mode dialog reads to tick
 * its boxes and patternChangePlay replaces after acting on the old value. The page listener and
 * the tab clicks share currIndex and the bAt flags, so the indicator position and the active
 * section stay in step. Private-message and share events become system notifications that are
 * silent in night hours. A second back press within two seconds leaves the room.
 */
package com.belnelio.ui.live;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.PlayerMsgListAdapter;
import com.belnelio.adapter.UserListAdapter;
import com.belnelio.bean.common.EmeccSelectInfo;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.feedback.FeedbackActivity;
import com.belnelio.util.UmengCapture;
import com.belnelio.util.Util;
import com.belnelio.view.GiftAnimationView;
import com.belnelio.view.KXDialog;
import com.belnelio.view.KXRelativeLayout;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivingOld extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener, KXRelativeLayout.Callback,
		BelneLioService.NotifyPlayStateListener, RecognizerDialogListener,TcpClient.ConnectListener{
	public static String PACKAGENAME = null;
	/**
	 * Used both as the PendingIntent request code and as the notification id, so each new
	 * private-message notification replaces the previous one instead of stacking.
	 */
	public static int NOTIFY_PRI = 0xA;
	private boolean isVideo = false;	
	/**
	 * Share counterpart of NOTIFY_PRI, used as both request code and notification id for the share
	 * notification.
	 */
	private static int NOTIF_SHARE = 0xB;
	private NotificationManager mNotifMan;
	private AudioManager audioManager;	
	private RelativeLayout layout;
	private GiftEffect gift_view;
	private ImageView imageView;
	private int bmpW;
	private int offset = 0;
	private int currIndex = 0;
	private ImageView mLoadImageView;
	private ViewPager mViewPager;
	private UserListAdapter mUserListAdapter = null;
	private ArrayList<UserInfoBean> mUserListNoInvisibleMan = new ArrayList<UserInfoBean>();
	private ArrayList<Integer> mLuxuryGiftIds = new ArrayList<Integer>();
	/**
	 * Linear scan of the configured luxury gift ids; a null or empty list gives false for any id.
	 */
	protected boolean isLuxuryGift(int giftId){
		if(mLuxuryGiftIds != null && !mLuxuryGiftIds.isEmpty()){
			for(Integer gift:mLuxuryGiftIds){
				if(giftId == gift.intValue()){
					return true;
				}
			}
		}
		return false;
		
	}
	private RelativeLayout mNoVedioAudioRl = null;
	private ImageView mNoVedioAudioPicImg = null;
	private ImageView mNoVedioAudioTvImg = null;
	private ListView mPrivateChatList;
	private PlayerMsgListAdapter mPrivateChatListAdapter;
	private boolean bAtCommenPart = true;
	private boolean bAtCardPart = false;
	private boolean bAtAudienceListPart = false;
	
	private int getDimensionPixelSize(int id) {
		return getResources().getDimensionPixelSize(id);
	}
	private String[] getStringArray(int id){
		return getResources().getStringArray(id);
	}

	private Drawable getDrawable_2(int id) {
		return getResources().getDrawable(id);
	}
	/**
	 * Resolves a drawable by name inside PACKAGENAME, so PACKAGENAME has to be set before the
	 * first lookup.
	 */
	private int getIdentifier(String name){
		return getResources().getIdentifier(name,"drawable",PACKAGENAME);
	}
	private int getColor_2(int id){
		return getResources().getColor(id);
	}

	/**
	 * Builds an HTML anchor whose href packs uid and name as "uid@name" and whose text gets a
	 * leading space; for uid 42, name Ann and contents hi the result ends in href='42@Ann'>
	 * hi</a>.
	 */
	private String setNameLink(String uid,String name,String contents){
	 String stringTag="<a style=\"text-decoration:none;\" href='"+uid+"@"+name+"'>"+" "+contents+"</a>";
     return stringTag;
}
	
	/**
	 * Rebuilt by setmEmeccSelectInfoList from the two toWho lists and then published to the
	 * application.
	 */
	private ArrayList<EmeccSelectInfo> mEmeccSelectInfoList = new ArrayList<EmeccSelectInfo>();
	private Living.PlayMode mPlayMode;
	/**
	 * Passing false only mutes the music stream. Passing true unmutes it and, if the volume is
	 * zero, raises it to half the maximum by integer division, so a maximum of 15 gives 7.
	 */
	@Override
	protected void operateVoice(boolean flag) {
		if (flag == false){
			audioManager.setStreamMute(audioManager.STREAM_MUSIC,true);
		} 
		else{
			audioManager.setStreamMute(audioManager.STREAM_MUSIC,false);
			int maxVolume = audioManager.getStreamMaxVolume(audioManager.STREAM_MUSIC) / 2;
			int current = audioManager.getStreamVolume(audioManager.STREAM_MUSIC);
			if(current == 0){
				audioManager.setStreamVolume(audioManager.STREAM_MUSIC, maxVolume, 0);
			}
			else{
				// A non-zero volume is written back unchanged, which keeps the user's level after
				// unmuting.
				audioManager.setStreamVolume(audioManager.STREAM_MUSIC, current, 0);
			}
		}
	}

	@Override
	protected void operateEffect(boolean flag) {
		// Turning effects off drops queued gifts, hides the gift view and cancels a pending
		// message 1, so no queued gift reappears later.
		if (flag == false){
			showGiftArray.clear();
			gift_view.setVisibility(View.GONE);
			mGiftHandler.removeMessages(1);
		}
		else{
			// Turning effects on restarts gift playback by posting message 1 after 500 ms.
			mGiftHandler.sendEmptyMessageDelayed(1, 500);
		}
		
	}

	@Override
	protected void operateSunshine(int flag) {
		if (flag == 1){
			postOperateSunshine(1);
		}
		else{
			postOperateSunshine(0);
		}
	}
	/**
	 * Posts the switch value as "lock" together with the shared public parameters. A result of 1
	 * shows the success text, any other result shows the server message, and each failure overload
	 * shows the network error text.
	 */
	protected void postOperateSunshine(final int sun_open){
		HashMap<String, String> mPram = getPublicParams();
		mPram.put("lock", String.valueOf(sun_open));
		BelneLioRestClient.post(Util.getDominUrl(
				LivingOld.this, "/wap/belnelio_farm/set_sun_switch"),
				new RequestParams(mPram), new JSONHttpResponseHandler(
						HttpBaseResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse response) {
						if (response.getResult() == 1) {
							Util.ShowTips(getApplicationContext(), getString(R.string.setting_success));
						} else {
							Util.ShowTips(getApplicationContext(),response.getMsg());
						}
					}

					public void onFailure(Throwable e, String errorResponse) {
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
					}

					public void onFailure(Throwable e) {
						super.onFailure(e);
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
					}

					public void onFailure(Throwable e, JSONObject errorResponse) {
						super.onFailure(e, errorResponse);
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
					}

					public void onFailure(Throwable e, JSONArray errorResponse) {
						super.onFailure(e, errorResponse);
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
					}

				});
	}
	
	Poster poster;
	/**
	 * Pairs toWhoUIDSendCard with toWhoNameSendCard by index, so both lists need the same length.
	 * An entry is pre-selected when its uid equals the poster's room id. findPosterNameByUids runs
	 * before the loop reads the lists.
	 */
	protected void setmEmeccSelectInfoList(){
		if(mEmeccSelectInfoList != null){
			mEmeccSelectInfoList.clear();
			findPosterNameByUids();
			for(int i = 0; i < toWhoUIDSendCard.size(); i++){
				EmeccSelectInfo mEmeccSelectInfo = new EmeccSelectInfo();
				mEmeccSelectInfo.setUid(toWhoUIDSendCard.get(i));
				mEmeccSelectInfo.setName(toWhoNameSendCard.get(i));
				if(poster != null && poster.getRoomid().equals(toWhoUIDSendCard.get(i))){
					mEmeccSelectInfo.setRoomid(poster.getRoomid());
					mEmeccSelectInfo.setCurSelected(true);
				}
				else{
					mEmeccSelectInfo.setCurSelected(false);
				}
				mEmeccSelectInfoList.add(mEmeccSelectInfo);
			}
			// With no recipients, the list falls back to one selected entry for the poster, so
			// poster must be non-null on this path.
			if(mEmeccSelectInfoList.size() == 0){
				EmeccSelectInfo mEmeccSelectInfo = new EmeccSelectInfo();
				mEmeccSelectInfo.setCurSelected(true);
				mEmeccSelectInfo.setName(Util.replaceBlank(poster.getM_nickname()));
				mEmeccSelectInfo.setRoomid(poster.getRoomid());
				mEmeccSelectInfo.setUid(String.valueOf(poster.getUid()));
				mEmeccSelectInfoList.add(mEmeccSelectInfo);
			}
			BelneLioApplication.getInstance().setmCurLivingRoomEmecc(mEmeccSelectInfoList);			
		}
	}
	/**
	 * Only a UserInfo object produces a notification. Tapping it reopens this activity with the
	 * user and a back flag in the extras, and FLAG_UPDATE_CURRENT puts the latest extras into an
	 * existing pending intent.
	 */
	private void showNotification(Object obj) {
		Notification notifi = new Notification();
		notifi.flags |= Notification.FLAG_SHOW_LIGHTS;
		notifi.flags |= Notification.FLAG_AUTO_CANCEL;
		notifi.when = System.currentTimeMillis();
		// During night hours the notification gets no sound; at other times it uses the default
		// sound.
		if(isTimeQuantum()){
			notifi.sound = null;
		}
		else{
			notifi.defaults = Notification.DEFAULT_SOUND;
		}
		if (obj instanceof UserInfo) {
			notifi.icon = R.drawable.kxicon06;
			UserInfo userInfo = (UserInfo) obj;
			Intent result = new Intent(this, LivingOld.class);
			result.putExtra("userinfo_extra", userInfo);
			result.putExtra("blivingback", true);
			PendingIntent cintent = PendingIntent.getActivity(this, NOTIFY_PRI,
					result, PendingIntent.FLAG_UPDATE_CURRENT);
			notifi.setLatestEventInfo(this, getString(R.string.app_name),
					getString(R.string.receive_pri_msg), cintent);
			mNotifMan.notify(NOTIFY_PRI, notifi);
			// Moves the pager to page 1, which TabListener treats as the private chat page.
			mViewPager.setCurrentItem(1);
		}
	}
	
	/**
	 * Same silencing and flags as showNotification, but the tap opens FeedbackActivity and the
	 * text is the supplied desc.
	 */
	private void showShareNotification(Object obj, String desc) {
		Notification notifi = new Notification();
		notifi.flags |= Notification.FLAG_SHOW_LIGHTS;
		notifi.flags |= Notification.FLAG_AUTO_CANCEL;
		notifi.when = System.currentTimeMillis();
		if(isTimeQuantum()){
			notifi.sound = null;
		}
		else{
			notifi.defaults = Notification.DEFAULT_SOUND;
		}
		if (obj instanceof UserInfo) {
			notifi.icon = R.drawable.kxicon06;
			UserInfo userInfo = (UserInfo) obj;
			Intent result = new Intent(this, FeedbackActivity.class);
			PendingIntent cintent = PendingIntent.getActivity(this, NOTIF_SHARE, result, PendingIntent.FLAG_UPDATE_CURRENT);
			notifi.setLatestEventInfo(this, getString(R.string.app_name), desc, cintent);
			mNotifMan.notify(NOTIF_SHARE, notifi);
		}
	}
	
	// Quiet hours: from 23:00 until 07:00
	private boolean isTimeQuantum(){
		// Works in minutes since midnight and returns true at 1380 or more, or at 420 or less. For
		// example, 23:30 gives 1410 and is true, 07:00 gives 420 and is true, and 07:01 gives 421
		// and is false.
		Calendar mCalendar= Calendar.getInstance();
		int hour_now=mCalendar.get(Calendar.HOUR_OF_DAY);
		int min_now=mCalendar.get(Calendar.MINUTE);
		int time_now_minute=hour_now*60+min_now;
		if((time_now_minute>=23*60&&time_now_minute>=0)
				||(time_now_minute>=0&&time_now_minute<=7*60))
			return true;
		else
			return false;
	}
	/**
	 * Ticks the video and audio boxes from the current mode. A mode outside the three named ones
	 * leaves both boxes unticked.
	 */
	private void showPatternChangeDialog(){
		View patternView = LayoutInflater.from(this).inflate(R.layout.pattern_view, null);
		final CheckBox mPatternVedioCheckBox = (CheckBox) patternView.findViewById(R.id.vedio_switch_img);
		final CheckBox mPatternAudioCheckBox = (CheckBox) patternView.findViewById(R.id.audio_switch_img);
		if(mPlayMode == Living.PlayMode.VIDEO_AUDIO){
			mPatternVedioCheckBox.setChecked(true);
			mPatternAudioCheckBox.setChecked(true);
		}
		else if(mPlayMode == Living.PlayMode.AUDIO){
			mPatternVedioCheckBox.setChecked(false);
			mPatternAudioCheckBox.setChecked(true);
		}
		else if(mPlayMode == Living.PlayMode.VIDEO){
			mPatternVedioCheckBox.setChecked(true);
			mPatternAudioCheckBox.setChecked(false);
		}
		else{
			mPatternVedioCheckBox.setChecked(false);
			mPatternAudioCheckBox.setChecked(false);
		}
		final KXDialog patternDialog = new KXDialog(this);
		patternDialog.setTitles(R.string.reduce_data_setting);
		patternDialog.setView(patternView);
		patternDialog.setCanceledOnTouchOutside(true);
		patternDialog.setPositiveButton(R.string.sure_modify,new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				patternDialog.dismiss();
				// Maps the two boxes back to a mode; both unticked becomes NULL.
				Living.PlayMode playMode;
				boolean isVideo = mPatternVedioCheckBox.isChecked();
				boolean isAudio = mPatternAudioCheckBox.isChecked();
				if(isVideo && isAudio){
					playMode = Living.PlayMode.VIDEO_AUDIO;
				}
				else if(isVideo){
					playMode = Living.PlayMode.VIDEO;
				}
				else if(isAudio){
					playMode = Living.PlayMode.AUDIO;
				}
				else{
					playMode = Living.PlayMode.NULL;
				}
				// Only a real change triggers a switch, so confirming without edits does not
				// restart playback.
				if(playMode != mPlayMode){
					patternChangePlay(false, playMode);
				}
			}
		});
        patternDialog.show();  
	}

	/**
	 * With bFirst set, playback is started from scratch through startPlay. Otherwise it is
	 * switched from the mode in mPlayMode, which is still the old mode at this point. mPlayMode is
	 * updated only at the end because the branches compare against the old value.
	 */
	private void patternChangePlay(boolean bFirst, Living.PlayMode target){
		if(bFirst){
			if(target == Living.PlayMode.VIDEO_AUDIO){
				startPlay(true, false);
				operateVoice(true);
				setVedioAudioPlayStatus(false, 0);
			}
			else if (target == Living.PlayMode.AUDIO) {
				startPlay(true, true);
				operateVoice(true);
				UmengCapture.captureCloseVideo(this);
				setVedioAudioPlayStatus(true, 1);
			}
			else if(target == Living.PlayMode.VIDEO){				
				startPlay(true, false);
				UmengCapture.captureCloseVoice(this);
				operateVoice(false);
				setVedioAudioPlayStatus(false, 0);
			}
			else{
				UmengCapture.captureCloseAll(this);
				startPlay(false, false);
				operateVoice(false);
				// With nothing to play, the loading image is hidden and the overlay shows the
				// status 2 images.
				mLoadImageView.setVisibility(View.GONE);
				setVedioAudioPlayStatus(true, 2);
			}
		}
		else{
			if(target == Living.PlayMode.VIDEO_AUDIO){
				// Coming from VIDEO, which already shows video, skips switchPlayMode; any other
				// previous mode switches first and then shows loading.
				if(mPlayMode != Living.PlayMode.VIDEO){
					switchPlayMode(false);
				}
				setPlayLoading();
				operateVoice(true);
				setVedioAudioPlayStatus(false, 0);
			}
			else if (target == Living.PlayMode.AUDIO) {				
				UmengCapture.captureCloseVideo(this);
				switchPlayMode(true);
				operateVoice(true);
				setVedioAudioPlayStatus(true, 1);
			}
			else if(target == Living.PlayMode.VIDEO){
				UmengCapture.captureCloseVoice(this);
				// Coming from VIDEO_AUDIO skips switchPlayMode for the same reason; only the voice
				// is muted.
				if(mPlayMode != Living.PlayMode.VIDEO_AUDIO){
					switchPlayMode(false);
				}
				setPlayLoading();
				operateVoice(false);
				setVedioAudioPlayStatus(false, 0);
			}
			else{
				UmengCapture.captureCloseAll(this);
				// Turning everything off calls stop instead of switching modes, then shows the
				// overlay with the status 2 images.
				stop();
				mLoadImageView.setVisibility(View.GONE);
				setVedioAudioPlayStatus(true, 2);
			}
		}
		mPlayMode = target;
	}
	/**
	 * Status 1 shows the no-video images and status 2 the no-video-no-audio images. Any other
	 * status with isVisible true shows the overlay with whatever images it last had.
	 */
	private void setVedioAudioPlayStatus(boolean isVisible, int status){
		if(isVisible){
			mNoVedioAudioRl.setVisibility(View.VISIBLE);
			if(status == 1){
				mNoVedioAudioPicImg.setImageResource(R.drawable.no_vedio_pic);
				mNoVedioAudioTvImg.setImageResource(R.drawable.no_vedio_text);
			}
			if(status == 2){
				mNoVedioAudioPicImg.setImageResource(R.drawable.no_vedio_audio_pic);
				mNoVedioAudioTvImg.setImageResource(R.drawable.no_vedio_audio_text);
			}
		}
		else{
			mNoVedioAudioRl.setVisibility(View.GONE);
		}
	}
	/**
	 * Updates the first user whose uid matches, refreshes the adapter and returns. A null user, a
	 * negative level or no match changes nothing.
	 */
	protected void updateUserListOfLeveup(UserInfoBean leveup, int newlevel){
		if(leveup != null && newlevel >= 0 && mUserListNoInvisibleMan != null){
			for(UserInfoBean user:mUserListNoInvisibleMan){
				if(user.getUid() == leveup.getUid()){
					user.setUser_c(newlevel);
					if(mUserListAdapter != null){
						mUserListAdapter.notifyDataSetChanged();
					}
					return;
				}
			} 
		}
		
	}
	/**
	 * Switches the pager to the given page. Page 1 also forces the private chat list to scroll to
	 * its last message.
	 */
	private class TabListener implements View.OnClickListener {
		private int index = 0;

		public TabListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
			if (index == 1) {
				mPrivateChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);	
				if ( mPrivateChatListAdapter.mChatInfos.size()>0) {
					mPrivateChatList.setSelection( mPrivateChatListAdapter.mChatInfos.size()-1); 
				}
			} 
		}
	};
	/**
	 * one is the width of a tab step: twice the side offset plus the indicator width. For offset
	 * 20 and bmpW 60, one is 100. These fields are read when the listener is created, so offset
	 * and bmpW must be set before that.
	 */
	private class ViewOnPageChangeListener implements ViewPager.OnPageChangeListener {
		int one = offset * 2 + bmpW;
		int two = one * 2;

		public void onPageScrolled(int i, float v, int i2) {
		}

		public void onPageSelected(int arg0) { 
			Animation animation = null;
			// Clears the highlight on the tab being left before currIndex moves.
			setTabTextViewColor(currIndex, false);	
			switch (arg0) {
			case 0:			
				// The start x uses the old currIndex and the end x uses the new page, so moving
				// from page 0 to page 2 with one equal to 100 slides from 0 to 200. currIndex is
				// updated only after the animation is built.
				animation = new TranslateAnimation(one * currIndex, arg0 * one,
						0, 0);
				currIndex=arg0;
				animation.setFillAfter(true);
				animation.setDuration(300);
				imageView.startAnimation(animation);
				setTabTextViewColor(arg0, true);
				setChatPartLayoutVisibility(true);
				bAtCommenPart = true;
				bAtAudienceListPart = false;
				bAtCardPart = false;
				break;
			case 1:
				animation = new TranslateAnimation(one * currIndex, arg0 * one,
						0, 0);
				currIndex=arg0;
				 animation.setFillAfter(true);// True:图片停在动画结束位置
				 animation.setDuration(300);
				 imageView.startAnimation(animation);
				 setTabTextViewColor(arg0, true);
					 // Opening the private chat page hides the unread tip and jumps to the newest
					 // message.
					 setPrivateChatTipVisibility(false);
				setChatPartLayoutVisibility(true);
				UmengCapture.enterPrivatechat(LivingOld.this);
				bAtCommenPart = false;
				bAtAudienceListPart = false;
				bAtCardPart = false;
				mPrivateChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);	
				if ( mPrivateChatListAdapter.mChatInfos.size()>0) {
					mPrivateChatList.setSelection( mPrivateChatListAdapter.mChatInfos.size()-1); 
				}
				break;
			case 2:
				animation = new TranslateAnimation(one * currIndex, arg0 * one,
						0, 0);
				currIndex=arg0;
				 animation.setFillAfter(true);// True:图片停在动画结束位置
				 animation.setDuration(300);
				 imageView.startAnimation(animation);
				 setTabTextViewColor(arg0, true);
				// The audience list and card pages hide the chat area; the comment and private
				// chat pages show it.
				setChatPartLayoutVisibility(false);
				bAtCommenPart = false;
				bAtAudienceListPart = true;
				bAtCardPart = false;
				break;
			case 3:
				animation = new TranslateAnimation(one * currIndex, arg0 * one,
						0, 0);
				currIndex=arg0;
				 animation.setFillAfter(true);// True:图片停在动画结束位置
				 animation.setDuration(300);
				 imageView.startAnimation(animation);
				 setTabTextViewColor(arg0, true);
				 setChatPartLayoutVisibility(false);
				bAtCommenPart = false;
				bAtAudienceListPart = false;
				bAtCardPart = true;
				break;
			// Any other page only moves the indicator and highlights the tab, and leaves the
			// section flags as they were.
			default:
				animation = new TranslateAnimation(one * currIndex, arg0 * one,
						0, 0);
				currIndex=arg0;
				animation.setFillAfter(true);
				animation.setDuration(300);
				imageView.startAnimation(animation);
				setTabTextViewColor(arg0, true);
				break;
			}
		}

		public void onPageScrollStateChanged(int i) {
		}
	}
	/**
	 * Time of the last back press that showed the exit toast, read by checkExit.
	 */
	private long lastTime;
	
	Handler mGiftMsgHandler;
	Handler mGiftHandler;
	/**
	 * Queue of gifts waiting for display; operateEffect clears it when effects are turned off.
	 */
	private ArrayList<GiftInfo> showGiftArray;
	/**
	 * One queued gift: its display name, image, count text and id.
	 */
	class GiftInfo {
		private String name;
		private Bitmap bitmap;
		private String gift_num;
		private int gift_id;
	}
	ScaleAnimation animation;
	
	private ArrayList<String> toWhoNameSendCard; 
	private ArrayList<String> toWhoUIDSendCard; 
	
	public enum PlayMode {
		VIDEO_AUDIO,
		VIDEO,
		AUDIO,
		NULL
	}
	public enum ConnectState {
		UNCONNECTED,
		CONNECTED,
		CONNECTING
	}

	/**
	 * Removes the animated gift view from the layout when its animation finishes, so finished
	 * views do not pile up.
	 */
	private class MyAnimationEndListener implements
			GiftAnimationView.AnimationEndListener {
		private View v;

		public MyAnimationEndListener(View v) {
			this.v = v;
		}

		public void onAnimationEnd() {
			layout.removeView(v);
		}
	}

	/**
	 * The constructor makes the view visible and posts message 300 to mGiftMsgHandler after 750
	 * ms. The view is hidden again when the animator ends.
	 */
	public class MyGiftMsgViewListener implements Animator.AnimatorListener {

		View v;

		public MyGiftMsgViewListener(View v) {
			this.v = v;
			v.setVisibility(View.VISIBLE);
			mGiftMsgHandler.sendEmptyMessageDelayed(300, 750);
		}

		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			v.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	}
	private Toast exitToast;
	/**
	 * A press more than 2000 ms after the last shown toast shows the toast again. A press within
	 * that window exits the room. lastTime starts at 0, so the first press always takes the first
	 * branch and creates exitToast before the else branch can use it.
	 */
	private void checkExit(){
		long curTime = System.currentTimeMillis();
		if(curTime - lastTime > 2000){
			if(exitToast == null){
				exitToast = Toast.makeText(this, getString(R.string.exit_room_toast), 250);
			}
			exitToast.show();
			lastTime = curTime;
		}
		else{
			exitToast.cancel();	
			exitRoom();
		}
	}
	/**
	 * Completion of the Tencent share call. Error and cancel do nothing.
	 */
	private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(JSONObject response) {
            doComplete(response);
			// Reports share type 5 and shows the share notification after doComplete, whatever the
			// ret value was.
			postShareTypeAndShowShareNotification(String.valueOf(5));
        }

        protected void doComplete(JSONObject values) {
            try {
				// A non-zero ret shows the message returned with it. A response without these keys
				// is only logged through the JSONException.
				if(values.getInt("ret") != 0){
					Util.ShowTips(LivingOld.this, values.getString("msg"));
                }
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }
}
