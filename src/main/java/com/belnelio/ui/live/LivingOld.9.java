/*
 * Backs a live-room screen. It sends chat messages, builds and renders emoticon pages, switches
 * the face and gift panels, shares the room through the Tencent QQ SDK and sends playback commands
 * to BelneLioService. Playback is never driven directly. Each of play, stop, change, startPlay and
 * switchPlayMode starts the service with an intent whose "value_extra" string names the command,
 * and startPlay also packs the current poster into a serializable PlayerParams. Chat text carries
 * emoticons as bracketed tags, which the span builders swap for drawables found through the
 * chat_face_index array. The poster, roomid, say_to_who_uid and issecret fields are shared by the
 * share, send and play paths, and poster must be non-null before startPlay or a share report runs.
 */
package com.belnelio.ui.live;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Poster;
import com.belnelio.download.UtilPreferences;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.TencentHelper;
import com.belnelio.util.Util;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.VerticalImageSpan;
import com.loopj.android.http.RequestParams;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class LivingOld extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener, KXRelativeLayout.Callback,BelneLioService.NotifyPlayStateListener,RecognizerDialogListener,
		TcpClient.ConnectListener {

	/**
	 * Widgets of the emoticon-pack download panel; viewBackToOriginal puts all of them back to
	 * their starting state.
	 */
	private TextView downloadSize, downloadProgressTv ,downloadTextView;
	private LinearLayout downloadLayout;
	private RelativeLayout downloadParentView,downloadClickPartRl;
	private ImageView downloadImg;
	private LivingPoint mFacePoint;
	private Button mBtn_SendMsg;

	private ImageView mFaceCommenBtn, mFaceTusijiBtn, mFaceJinguanzhBtn, mFaceAliBtn, mFaceXiaoyaojiBtn;
	/**
	 * Current page of the emoticon pager; setSelectFaceTitle resets it to 0 and moves the page
	 * dots back to the first one.
	 */
	private int indexPage = 0;

	private EditText mEtMsg;
	private String roomid;
	
	private ImageView mLoadImageView;
	private AnimationDrawable progressAnim;
	private View mFaceLayout, mGiftLayout;
	private View mView_Face_Gift;


	private ViewPager viewpagerEmotion;
	private ArrayList<ArrayList<HashMap<String, Object>>> emotionLists;
	private Tencent mTencent;
	private LinearLayout operateLayout;

	/**
	 * Read by startPlay when the intent is built: true sends Type.VIDEO, false sends Type.VOICE.
	 */
	private boolean isVideo = false;
	/**
	 * Recipient uid passed with each message; when it is "0", closing the panel also shows
	 * operateLayout again.
	 */
	private String say_to_who_uid;
	/**
	 * String flag sent with every message through loadSendMsg.
	 */
	private String issecret="0";
	private AudioManager audioManager;
	
	/**
	 * Picks which entry of posterImageUrlArray qqZoneShare sends as the picture, so it must be a
	 * valid index into that array.
	 */
	private int posterImageIndex;
	private String[] posterImageUrlArray;

	/**
	 * Empty strings are replaced by defaults in qqFriendsShare; a null value is passed through
	 * unchanged because only "" is checked.
	 */
	public String recommend_icon;
	public String recommend_desc;
	Poster poster;

	/**
	 * Tag array of the tab split most recently; each splitEmotionData call overwrites it.
	 */
	private String[] emotions;

	private RecognizerDialog iatDialog;

	/**
	 * Callback for the QQ share and invite calls. Only completion is handled; errors and cancels
	 * are ignored.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(JSONObject response) {
			doComplete(response);
			// Runs after doComplete whatever "ret" held, and also after a JSONException, so share
			// type 5 is reported on every completion.
			postShareTypeAndShowShareNotification(String.valueOf(5));
		}

		protected void doComplete(JSONObject values) {
			try {
				// A non-zero "ret" shows the server's "msg" as a tip; a missing key throws
				// JSONException, which is only logged.
				int mRet = values.getInt("ret");
				if (mRet != 0) {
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

	public void qqZoneShare() {

		// Reloads the session from the stored credentials first; when the session is invalid or
		// has no openid, nothing is shared and the user sees nothing.
		setTecentParams();
		if (mTencent.isSessionValid() && mTencent.getOpenId() != null) {
			Bundle bundle = new Bundle();
			bundle.putString("targetUrl","http://appshare.example/share_room/index");
			bundle.putString("title", getString(R.string.app_name));
			bundle.putString("pics", posterImageUrlArray[posterImageIndex]);
			bundle.putString("description", getString(R.string.share_content_no_url));
			mTencent.story(this, bundle, new BaseUiListener());
		}
	}

	protected void qqFriendsShare() {

		// Same session check as qqZoneShare, except that a failed check opens HallActivity instead
		// of doing nothing.
		setTecentParams();
		if (mTencent.isSessionValid() && mTencent.getOpenId() != null) {
			Bundle params = new Bundle();
			if ("".equals(recommend_icon)) {
				recommend_icon = "http://appshare.example/images/android/iconkx.png";
			}
			if ("".equals(recommend_desc)) {
				recommend_desc = getString(R.string.invite_expression);
			}
			params.putString("picurl", recommend_icon);
			params.putString("desc", recommend_desc);
			params.putString("appcustom", "http://www.myapp.com/appdetail/a/YOUR_APP_ID?g_f=990935");
			params.putString("act", getString(R.string.into_app));
			mTencent.invite(this, params, new BaseUiListener());
		} else {
			Intent intent = new Intent();
			intent.setClass(LivingOld.this, HallActivity.class);
			startActivity(intent);
		}

	}

	@SuppressWarnings("deprecation")
	protected void setTecentParams() {
		// Creates a new SDK instance on each call and copies the openid, token and expiry from
		// TencentHelper after init, so each share uses the latest stored login.
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		TencentHelper myQQSDK = TencentHelper.getInstance();
		myQQSDK.init(LivingOld.this);
		String openid = myQQSDK.getOpenId();
		String access_token = myQQSDK.getAccessToken();
		String expires_in = myQQSDK.getExpires_in();
		mTencent.setOpenId(openid);
		mTencent.setAccessToken(access_token, expires_in);

	}
	
	private void refreshEmotionpager(){
		// When the pack is not unzipped yet, all pager pages are cleared and the download panel is
		// shown in its reset state.
		if(!UtilPreferences.getInstance().isUnzipRabbit()){	
			viewpagerEmotion.removeAllViews();
			downloadParentView.setVisibility(View.VISIBLE);
			viewBackToOriginal();
		}
	}
	/**
	 * 让兔几的下载界面恢复到初始状态
	 */
	private void viewBackToOriginal(){
		downloadParentView.setVisibility(View.VISIBLE);
		downloadImg.setVisibility(View.VISIBLE);
		downloadTextView.setText(getString(R.string.download_text));
		downloadClickPartRl.setBackgroundResource(R.drawable.download_red_selector);
		downloadClickPartRl.setEnabled(true);
		downloadLayout.setVisibility(View.VISIBLE);
		downloadSize.setVisibility(View.VISIBLE);
		downloadProgressTv.setText("0%");
	}
	
	/**
	 * Every tab is first reset to its unselected image and the 0xFF232323 background. Then only
	 * the tab for positonFace (1 to 5) gets its selected image and 0xFF323232. For example, 3
	 * highlights mFaceJinguanzhBtn, and any other value leaves all five unselected.
	 */
	private void setSelectFaceTitle(int positonFace) {
		mFaceCommenBtn.setImageResource(R.drawable.face_commen_selector);
		mFaceCommenBtn.setBackgroundColor(0xFF232323);
		mFaceTusijiBtn.setImageResource(R.drawable.face_tusiji_selector);
		mFaceTusijiBtn.setBackgroundColor(0xFF232323);
		mFaceJinguanzhBtn.setImageResource(R.drawable.face_jinguanzh_selector);
		mFaceJinguanzhBtn.setBackgroundColor(0xFF232323);
		mFaceAliBtn.setImageResource(R.drawable.face_ali_selector);
		mFaceAliBtn.setBackgroundColor(0xFF232323);
		mFaceXiaoyaojiBtn.setImageResource(R.drawable.face_xiaoyaoji_selector);
		mFaceXiaoyaojiBtn.setBackgroundColor(0xFF232323);
		
		switch (positonFace) {
		case 1:
			mFaceCommenBtn.setImageResource(R.drawable.face_commen_select);
			mFaceCommenBtn.setBackgroundColor(0xFF323232);
			break;
		case 2:
			mFaceTusijiBtn.setImageResource(R.drawable.face_tusiji_select);
			mFaceTusijiBtn.setBackgroundColor(0xFF323232);
			break;
		case 3:
			mFaceJinguanzhBtn.setImageResource(R.drawable.face_jinguanzh_select);
			mFaceJinguanzhBtn.setBackgroundColor(0xFF323232);
			break;
		case 4:
			mFaceAliBtn.setImageResource(R.drawable.face_ali_select);
			mFaceAliBtn.setBackgroundColor(0xFF323232);
			break;
		case 5:
			mFaceXiaoyaojiBtn.setImageResource(R.drawable.face_xiaoyaoji_select);
			mFaceXiaoyaojiBtn.setBackgroundColor(0xFF323232);
			break;
		default:
			break;
		}

		// The page and the dots are reset only when the pager is not already on the first page.
		if (indexPage > 0) {
			indexPage = 0;
			mFacePoint.setPointSelected(0);
		}
	}

	private void setGiftFaceLayoutVisibility(int visibility) {
		// Codes: 0 hides the panel, 1 shows the face panel, 2 shows the gift panel with tab 0
		// selected. Any other value changes nothing.
		if (visibility == 0) {
			mView_Face_Gift.setVisibility(View.GONE);
			if("0".equals(say_to_who_uid)){
				operateLayout.setVisibility(View.VISIBLE);
			}
		} else if (visibility == 1) {
			mView_Face_Gift.setVisibility(View.VISIBLE);
			mFaceLayout.setVisibility(View.VISIBLE);
			mGiftLayout.setVisibility(View.GONE);
		} else if (visibility == 2) {
			operateLayout.setVisibility(View.VISIBLE);
			mView_Face_Gift.setVisibility(View.VISIBLE);
			mFaceLayout.setVisibility(View.GONE);
			mGiftLayout.setVisibility(View.VISIBLE);
			setSelectTab(0);
		}
	}
	
	private void sendMsg() {
		// The uid is read before the empty check, so a registered user is needed even for the
		// empty-message tip.
		String msg = mEtMsg.getText().toString();
		int uid = BelneLioApplication.getInstance().getRegister().getUid();
		if ("".equals(msg)) {
			Util.ShowTips(getApplicationContext(), getString(R.string.null_message_tips));
		} else {
			// The send button is disabled before the request so that a second tap cannot send the
			// same text again.
			mBtn_SendMsg.setEnabled(false);
			loadSendMsg(roomid,msg,uid,say_to_who_uid,issecret);
		}
	}

	/**
	 * 向服务器上传分享类型
	 * 
	 * @param shareType
	 *            分享类型
	 */
	private void postShareTypeAndShowShareNotification(String shareType) {
		HashMap<String, String> params = getPublicParams();
		// Nothing is posted without a registered user. The room id comes from poster, no response
		// handler is given, and loadCardBag runs right after the post is started.
		if (BelneLioApplication.getInstance().getRegister() != null) {
			params.put("uid", String.valueOf(BelneLioApplication.getInstance().getRegister().getUid()));
			params.put("share_type", shareType);
			params.put("room_id", poster.getRoomid());
			BelneLioRestClient.post(Util.getDominUrl(getApplicationContext(), "/wap/belnelio_share/get_diamond"), new RequestParams(params), null);
			loadCardBag();
		}
	}

	/**
	 * Configures the recognizer with the "sms" engine and shows it. While it is open, the music
	 * stream is muted only when neither a wired headset nor A2DP output is active, so room audio
	 * is silent on the loudspeaker while speech is captured.
	 */
	private void showIatDialog(){
		String engine = "sms";
		String area = "";
		iatDialog.setEngine(engine,area,null);
		iatDialog.show();
		iatDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Dismissing unmutes under the same headset test that decided the mute below.
				if (!audioManager.isWiredHeadsetOn() && !audioManager.isBluetoothA2dpOn()) {
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
				}
			}
		});
		if (!audioManager.isWiredHeadsetOn() && !audioManager.isBluetoothA2dpOn()) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}
	}
	

	
	/**
	 * Playback is driven through BelneLioService commands keyed by "value_extra".
	 */
	private void play(){
		// Each command is a single string under "value_extra"; change also passes roomid under
		// "uid_extra".
		Intent in = new Intent(LivingOld.this,BelneLioService.class);
		in.putExtra("value_extra", "play_extra");
		startService(in);
		}
	private void stop(){
		Intent in = new Intent(LivingOld.this,BelneLioService.class);
		in.putExtra("value_extra", "offline_extra");
		startService(in);
		}
	private void change(String roomid){
		Intent in = new Intent(LivingOld.this,BelneLioService.class);
		in.putExtra("value_extra", "change_extra");
		in.putExtra("uid_extra", roomid);
		startService(in);
		}
	private void setPlayLoading(){
		   mLoadImageView.setVisibility(View.VISIBLE);
		    // Stopping before starting puts the frame animation back on its first frame; an
		    // animation that is already running is left alone.
		    if (!progressAnim.isRunning()) {
				progressAnim.stop();
				progressAnim.start();
			}
		   }
	
   /**
    * Copies the poster's stream fields into the object sent to the service; only the nickname is
    * changed, by passing it through Util.replaceBlank.
    */
   private BelneLioService.PlayerParams createPlayerParams(Poster poster){
	   BelneLioService.PlayerParams params = new BelneLioService.PlayerParams();
	   params.face_url = poster.getFace_url();
	   params.mic_now = poster.getMic_now();
	   params.nickname = Util.replaceBlank(poster.getM_nickname());
	   params.roomid = poster.getRoomid();
	   params.rtmp_token = poster.getRtmp_token();
	   params.rtmp_url = poster.getRtmp_url();
	   params.type = poster.getType();
	   params.time = poster.getTime();
	   params.rtmp_urls = poster.getRtmp_urls();
	   return params;
   }
   private void startPlay(boolean isPlaying){
	   // Defaults noVideo to false.
	   startPlay(isPlaying, false);
   }
   /**
    * isPlaying goes under "state_extra" and noVideo travels inside the params. The VIDEO or VOICE
    * type is read from isVideo at call time, so isVideo must be set before this runs.
    */
   private void startPlay(boolean isPlaying,boolean noVideo){
	    Intent in = new Intent(LivingOld.this,BelneLioService.class);
	    in.putExtra("value_extra", "start_extra");
	    in.putExtra("state_extra", isPlaying);
	    Bundle bundle = new Bundle();
	    BelneLioService.PlayerParams params = createPlayerParams(poster);
	    params.noVide = noVideo;
	    bundle.putSerializable("poster_extra", params);
	    if (isVideo) {
	    	bundle.putSerializable("play_type_extra", BelneLioService.Type.VIDEO);
		} else {
			bundle.putSerializable("play_type_extra", BelneLioService.Type.VOICE);
		}
		in.putExtras(bundle);
		startService(in);
		}
   private void switchPlayMode(boolean noVideo){
	   Intent intent = new Intent(LivingOld.this,BelneLioService.class);
	   intent.putExtra("value_extra", "mode_extra");
	   intent.putExtra("mode_value_extra", noVideo);
	   startService(intent);
	}
	/**
	 * Handles backspace. msg is the text that ends at cursor nStart. If it equals any tag of the
	 * five tabs, the whole tag is removed: a 4-character tag with nStart 10 deletes characters 6
	 * to 10. Otherwise one character is removed. nStart must be at least 1, and at least the tag
	 * length.
	 */
	private void deletFaceInArray(String msg,int nStart) {
		String[] chat_face_index = getStringArray(R.array.chat_face_index);
		String[] face_tusiji_index = getStringArray(R.array.face_tusiji_index);
		String[] face_jinguanzh_index = getStringArray(R.array.face_jinguanzh_index);
		String[] face_ali_index = getStringArray(R.array.face_ali_index);
		String[] face_xiaoyaoji_index = getStringArray(R.array.face_xiaoyaoji_index);
		
		ArrayList<String[]> facesArray = new ArrayList<String[]>();
		facesArray.add(chat_face_index);
		facesArray.add(face_tusiji_index);
		facesArray.add(face_jinguanzh_index);
		facesArray.add(face_ali_index);
		facesArray.add(face_xiaoyaoji_index);
		
		boolean bHasDelete = false;
		
		for (int i = 0; i < facesArray.size(); i++) {
			String[] strings = facesArray.get(i);
			int arrayNum = strings.length;
			for (int j = 0; j < arrayNum; j++) {
				String string = strings[j];
				if (string.equals(msg)) {
					int len = msg.length();
					Editable edit = mEtMsg.getText();
					edit.delete(nStart-len, nStart);
					return;
				}
			}

		}
		// Reached only when no tag matched, since a match returns early.
		if (!bHasDelete) {
			Editable edit = mEtMsg.getText();
			edit.delete(nStart-1, nStart);
		}
	}
	
	/**
	 * 从表情数组中，将所有的表情，按每页14个，外加一个删除按钮，将其分割。
	 * @param position 当前表情的集合
	 * @return
	 */
	private ArrayList<ArrayList<HashMap<String, Object>>> splitEmotionData(
			String position,String[] gifPath) {
		
		// The tab key picks the tag array, and only its length is used to count the cells. The key
		// must be one of the five known keys, because any other key leaves emotions null.
		emotions = getEmotionsArray(position);
		ArrayList<ArrayList<HashMap<String, Object>>> emotionLists = new ArrayList<ArrayList<HashMap<String, Object>>>();
		if (position.equals("face")) {
			// Each page holds up to 14 tags plus a delete cell. For example, 30 tags make pages of
			// 14+1, 14+1 and 2+1.
			int size = emotions.length;
		    for (int i=0; i < size; ) {
		        final ArrayList<HashMap<String, Object>> itemLists = new ArrayList<HashMap<String, Object>>();
		        int j;
		        for (j=i; j < (i + 14) && j < size; j++) {
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					// "face" cells hold drawable ids found from "face" plus the one-based
					// position.
					hashMap.put("emotion_face", getIdentifier(position + (j + 1)));
					itemLists.add(hashMap);
		        }
				addDeleteButton(itemLists);
		        // Moves the start to the first tag not yet placed on a page.
		        i = j;
				emotionLists.add(itemLists);
		    }
		} else {
			// Other tabs store gifPath strings, and their delete cell is the string "delete"
			// instead of a drawable id, so the adapter must handle both value types. gifPath needs
			// at least emotions.length entries.
			int size = emotions.length;
		    for (int i=0; i < size; ) {
		        final ArrayList<HashMap<String, Object>> itemLists = new ArrayList<HashMap<String, Object>>();
		        int j;
		        for (j=i; j < (i + 14) && j < size; j++) {
		        	String temp = gifPath[j];
		        	HashMap<String, Object> hashMap = new HashMap<String, Object>();
					hashMap.put("emotion_face", temp);
					itemLists.add(hashMap);
		        }
		        HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("emotion_face", "delete");
				itemLists.add(hashMap);
		        i = j;
				emotionLists.add(itemLists);
		    }
		}
		return emotionLists;
	}
	
	/**
	 * 根据一个unique的字符串，获取他的数组。
	 * @param strFlag
	 * @return
	 */
	private String[] getEmotionsArray(String strFlag){
		// Maps a tab key to its tag array; an unknown key returns null.
		String []strIndexs = null;
		if (strFlag.equals("face")) {
			strIndexs = getStringArray(R.array.chat_face_index);
		} else if(strFlag.equals("tusiji")){
			strIndexs = getStringArray(R.array.face_tusiji_index);
			emotions = strIndexs;
		}else if (strFlag.equals("jinguanzh")) {
			strIndexs = getStringArray(R.array.face_jinguanzh_index);
			emotions = strIndexs;
		}else if (strFlag.equals("ali")) {
			strIndexs = getStringArray(R.array.face_ali_index);
			emotions = strIndexs;
		}else if (strFlag.equals("xiaoyaoji")) {
			strIndexs = getStringArray(R.array.face_xiaoyaoji_index);
			emotions = strIndexs;
		}
		return strIndexs;
	}
	
	private void addDeleteButton(ArrayList<HashMap<String, Object>> itemLists){
		final HashMap<String, Object> hashMap = new HashMap<String, Object>();
		// The delete cell goes last on each "face" page and holds the id of R.drawable.delete.
		hashMap.put("emotion_face", R.drawable.delete);
		itemLists.add(hashMap);
	}

	/**
	 * Scans for each '[' and the next ']', looks the whole bracketed text up with GetEmotion and
	 * puts an image span over it in place. Unknown tags stay as plain text, and a '[' without a
	 * closing ']' ends the scan.
	 */
	public SpannableStringBuilder getSpannableStringBuilder(SpannableStringBuilder stringBuild,double ratio) {
		String string = stringBuild.toString();
		int nStart = 0;
		int nEnd;
		String tagBegin = "[";
		String tagEnd = "]";
		String seq;
		while ((nStart = string.indexOf(tagBegin, nStart)) >= 0) {
			nEnd = string.indexOf(tagEnd, nStart + 1);
			if (nEnd < 0)
				break;
			seq = string.substring(nStart, nEnd + tagEnd.length());
			Drawable d = GetEmotion(seq);
			if (d != null) {
				// Each side is shrunk by 5 px and then scaled: a 40x40 drawable with ratio 1.5
				// becomes (40-5)*1.5 = 52.5, cut to 52x52.
				d.setBounds(0, 0,
						(int) ((d.getIntrinsicWidth()-5)*ratio),
						(int) ((d.getIntrinsicHeight() -5)*ratio));
				ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
				stringBuild.setSpan(span, nStart, nEnd + tagEnd.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// The search goes on from the ']', so for "[a[b]" the candidate is all of "[a[b]" and
			// the inner '[' is never tried alone.
			nStart = nEnd;
		}

		return stringBuild;
	}
	/**
	 * Same scan as getSpannableStringBuilder, but on a new SpannableString and with a fixed 5 px
	 * shrink and no scaling.
	 */
	public SpannableString GetSpannableString(String string) {
		SpannableString span = new SpannableString(string);
		int nStart = 0;
		int nEnd;
		String tagBegin = "[";
		String tagEnd = "]";
		String seq;
		while ((nStart = string.indexOf(tagBegin, nStart)) >= 0) {
			nEnd = string.indexOf(tagEnd, nStart + 1);
			if (nEnd < 0)
				break;
			seq = string.substring(nStart, nEnd + tagEnd.length());
			Drawable d = GetEmotion(seq);
			if (d != null) {
				d.setBounds(0, 0,
						d.getIntrinsicWidth() - 5,
						d.getIntrinsicHeight() -5);
				ImageSpan span2 = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
				span.setSpan(span2, nStart, nEnd + tagEnd.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			nStart = nEnd;
		}

		return span;
	}
	
	private Drawable GetEmotion(String face) {
		Drawable drawable = null;
		// Only chat_face_index is searched, so only tags of the first tab render. The adapter is
		// built again on every call.
		ArrayAdapter<CharSequence> array = ArrayAdapter.createFromResource(
				this, R.array.chat_face_index,
				android.R.layout.simple_spinner_item);
		for (int i = 0; i < array.getCount(); i++) {
			CharSequence strIndex = array.getItem(i);
			String str = strIndex.toString();
			if (face.equals(str)) {
				// The position found gives the resource name: the third entry maps to "face3".
				drawable = getDrawable_2(getIdentifier("face" + (i + 1)));
				return drawable;
			}
		}
		return null;
	}

	public SpannableString GetSpannableImg(SpannableString span,String pic, int level,int nIndex, int length) {
		// The resource name is pic plus level+1, for example "user_grade_" with level 4 gives
		// "user_grade_5". For "emcee_grade_", the level first goes through Util.getEmceeMaxLevel.
		// The span covers nIndex up to the end index given as length.
		if (pic.equals("emcee_grade_")) {
			level = Util.getEmceeMaxLevel(level);
		}
		Drawable d = getDrawable_2(getIdentifier(pic + (level + 1)));
		d.setBounds(0, 0, d.getIntrinsicWidth(),
				d.getIntrinsicHeight() );
		ImageSpan span_img = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
		span.setSpan(span_img, nIndex, length,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return span;
	}
	
	public SpannableString GetSpannableImgRatio(SpannableString span,String pic, int level,int nIndex, int length,double ratio) {
		if (pic.equals("emcee_grade_")) {
			level = Util.getEmceeMaxLevel(level);
		}
		Drawable d = getDrawable_2(getIdentifier(pic + (level + 1)));
		// Scales the natural size, so a 60x20 drawable with ratio 0.5 becomes 30x10.
		d.setBounds(0, 0, (int)(d.getIntrinsicWidth()*ratio),
				(int)(d.getIntrinsicHeight()*ratio) );
		ImageSpan span_img = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
		span.setSpan(span_img, nIndex, length,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return span;
	}
	
	
	/**
	 * Picks a badge drawable by key. Returns null for "wallet_" outside 1 to 5, and for "vip"
	 * levels 0, 5, negative or above 12. "wallet_" uses the level as is, while the grade keys and
	 * any other key add 1.
	 */
	public VerticalImageSpan GetImageSpan(String face, int level) {
		if (face.equals("emcee_grade_")) {
			level = Util.getEmceeMaxLevel(level);
		}
		
		Drawable d;
		if(face.equals("news")){
			d = getDrawable_2(getIdentifier(face));
		}else if(face.equals("emcee_head")){
			d = getDrawable_2(R.drawable.poster);
		}else if(face.equals("wallet_")){
				if(level>=1&&level<=5){
					d = getDrawable_2(getIdentifier("wallet_"+level) );
				}else{
					return null;
				}
		}else if(face.equals("emcee_grade_")){
			d = getDrawable_2(getIdentifier(face + ((level ) + 1)));
		}else if(face.equals("vip")){
			if (level == 1 || level == 2) {
				d = getDrawable_2(R.drawable.common_level_vip);
			} else if(level == 3 || level == 4){
				d = getDrawable_2(R.drawable.high_level_vip);
			}
			else if(level >5&&level<=12){
				// VIP levels 6 to 12 map to noble_1 to noble_7.
				d = getDrawable_2 (  getIdentifier ( "noble_" + (level - 5 ) ) );
			}else {
				d=null;
			}
		}else if (face.equals("user_grade_")) {
				d = getDrawable_2(getIdentifier(face + ((level ) + 1)));
		}else if(face.equals("secret_person")){
			d = getDrawable_2(R.drawable.mystery_man_name);
		}else{
			d = getDrawable_2(getIdentifier(face + ((level ) + 1)));
		}
		if (d!=null) {
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			return new VerticalImageSpan(d);
		}
		return null;
	}

}
