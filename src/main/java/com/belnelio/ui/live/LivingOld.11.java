/*
 * Runs part of a live-room screen: pick-list dialogs for gift count, gift or chat recipient, and
 * per-user actions, plus speech-input callbacks and a favorite toggle sent over HTTP. Recipient
 * choices are kept in paired name and uid lists. A selection copies the uid into send_to_who_uid,
 * say_to_who_uid or send_card_to_who_uid and writes the name into the matching TextView.
 * gainNewMsg turns a Poster's latest messages into ChatUserInfo entries, tagging the sender or
 * recipient as anchor when their uid equals the room id. Most dialogs and the card-list seeding
 * read poster, so they depend on it being loaded first.
 */
package com.belnelio.ui.live;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.PlayerMsgListAdapter;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.LatestMsgBean;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.Register;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.UserLoginHelper;
import com.belnelio.util.Util;
import com.belnelio.view.KXDialog;
import com.belnelio.view.KXRelativeLayout;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that also serves as click, pre-draw, layout, play-state, speech-recognizer and TCP
 * connect listener; the methods here share its view fields and its recipient and flag state.
 */
@SuppressWarnings("deprecation")
public class LivingOld extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener,
		KXRelativeLayout.Callback, BelneLioService.NotifyPlayStateListener, RecognizerDialogListener,
		TcpClient.ConnectListener {
	// ----------------------直播页面属性列表--------------------
	private ViewPager mViewPager;
	private View mContentGiftView; // 礼物界面view
	private View mContentChatView; // 聊天界面view
	private RelativeLayout layout;

	private ImageView layoutFavroite;

	private TextView mTV_gift_num;
	private CheckBox mCheckBoxNum;
	private CheckBox mCheckBoxGift;

	private KXDialog dialog_giftNum_self; // 输入礼物数量（非预设值）的对话框
	private EditText input_num_et; // 输入框

	private EditText mEtMsg;
	private ImageView mImg_sendGift;
	private KXDialog dialog_gift_or_msg;
	private TextView mSendGiftToWhom_tv;
	private TextView sayTo;
	private ListView mPrivateChatList;// messages list
	private PlayerMsgListAdapter mPrivateChatListAdapter;
	private AudioManager audioManager;

	/**
	 * Overwritten by Util.judgeVipType each time a user-action item is clicked; 0 is treated as a
	 * non-VIP user when choosing the chat mode and when allowing private chat.
	 */
	private int vip = 2;
	/**
	 * This flag and bIsPopGift are set together when the gift panel is opened from the user-action
	 * dialog, which marks gift as shown and face as hidden.
	 */
	private boolean bIsPopFace = false;
	private boolean bIsPopGift = false;
	/**
	 * Holds "0" or "1" and is flipped locally on each successful switchFav response, which also
	 * picks the toast and the favorite icon.
	 */
	private String favflag = "0";
	private String hint_msg = ""; // 输入框提示

	/**
	 * New recipients picked from the user-action dialog are added to the recipient lists only
	 * while this is true.
	 */
	private boolean bPosterHasData = false;
	Poster poster;
	/**
	 * Set to "0" by the public chat action and "1" by the private chat action.
	 */
	private String issecret = "0";
	private boolean isAdmin = false;
	private String send_to_who_uid;
	private CheckBox operatecheck;

	private TextView mTabAudience;
	private String say_to_who_uid;
	/**
	 * Used as parallel pairs, so the name at index i belongs to the uid at the same index: toWho_*
	 * for gifts, toWho*Chat for chat and toWho*SendCard for cards; both lists of a pair must grow
	 * together.
	 */
	private ArrayList<String> toWho_name_arr, toWho_uid_arr, toWhoNameChat,
			toWhoUIDChat, toWhoNameSendCard, toWhoUIDSendCard;
	private String send_card_to_who_uid;

	private TextView mCardEmceeBottomTv;

	private ArrayList<ChatUserInfo> chatUserInfos;
	private int serverArea;

	  /**
	   * 初始化礼物选择数量对话框
	   */
	  private void initPopGiftNumWindow() {
		      // Lists the entries of R.array.gift_number; every entry except the last is a preset
		      // count, and the last opens a second dialog for a typed count.
		      KXDialog dialog_giftNum = new KXDialog(this);
		      dialog_giftNum.setTitles(R.string.gift_num);
		      // Kept so the click handler can compare against the last index, e.g. with 6 entries,
		      // position 5 is the custom option.
		      final String[] gift_num_datasource = getStringArray(R.array.gift_number);
		      dialog_giftNum.setItems(R.array.gift_number,
		       new AdapterView.OnItemClickListener() {
			        @Override
			        public void onItemClick(AdapterView<?> adapterView, View view,
			          int position, long l) {
				          // The list dialog closes before any branch runs, so the custom-count
				          // dialog replaces it rather than stacking over it.
				          dialog_giftNum.dismiss();
				          // 最后一项为自定义数量
				          if (position == gift_num_datasource.length - 1) {
					            Util.setInputShow(true, LivingOld.this, input_num_et);
					            View layout = getLayoutInflater().inflate(
					              R.layout.gift_self_num_dialog, null);
					            // A fresh custom-count dialog is built on every choice of the last
					            // entry.
					            dialog_giftNum_self = new KXDialog(LivingOld.this);
					            dialog_giftNum_self.setTitles(R.string.input_gift_num);
					            dialog_giftNum_self.setView(layout);
					            dialog_giftNum_self.setCanceledOnTouchOutside(true);
					            dialog_giftNum_self
					              .setPositiveButton(new View.OnClickListener(){
  
						                @Override
						                public void onClick(View view) {
							                  // Reads input_num_et when the button is pressed, so
							                  // it sees the field assigned from the inflated
							                  // layout after show().
							                  String str_num = input_num_et.getText()
							                    .toString();
							                  if (str_num == null || "".equals(str_num)) {
								                    Util.ShowTips(LivingOld.this,
								                      getString(R.string.can_not_null));
								                    
							                    } else if ("0".equals(str_num)) {
								                  // Zero is rejected with a tip and the dialog stays
								                  // open.
								                  Util.ShowTips(LivingOld.this,
								                    getString(R.string.can_not_zero));
								                  return;
							                    } else {
								                  Util.setInputShow(false, LivingOld.this,
								                    input_num_et);
								                  dialog_giftNum_self.dismiss();// 取消弹出的输入框
								                  // The count goes through Integer.parseInt before
								                  // display, so input "007" shows as "7".
								                  mTV_gift_num.setText(String.valueOf(Integer
								                    .parseInt(str_num)));
							                    }
						                  }
					                });

					            dialog_giftNum_self.show();

					            // Binds the field to the input inside this dialog's layout; the
					            // positive-button handler reads whatever it references at click
					            // time.
					            input_num_et = (EditText) layout
					              .findViewById(R.id.input_num_et);
				              } else {
					                // A preset count is shown exactly as the array entry text.
					                mTV_gift_num.setText(String
					                  .valueOf(getStringArray(R.array.gift_number)[position]));

				                }
			          }
		        });
		      dialog_giftNum.setCanceledOnTouchOutside(true);
		      // Cancelling clears the count checkbox so its checked state matches the closed
		      // dialog.
		      dialog_giftNum
		        .setOnCMCCDialogCancelListener(new DialogInterface.OnCancelListener() {

			          @Override
			          public void onCancel(DialogInterface dialogInterface) {
				            mCheckBoxNum.setChecked(false);
				          }
			        });
		      dialog_giftNum.show();
		    }
	

	/**
	 * 弹出选择送给谁的列表,1聊天,0表示送礼物,其他表示送卡
	 * bCardBottom为true时同时更新底部送卡对象
	 */
	private void showSelectSendToWhoDialog(int dialogType, final boolean bCardBottom) {
		// Shows nothing when poster is null, so no selection or cancel callback fires in that
		// case.
		if (poster != null) {
			final KXDialog sendGiftdialog = new KXDialog(LivingOld.this);
			String[] datasouce;
			if (dialogType == 1) {			
					datasouce = new String[toWhoNameChat.size()];
					toWhoNameChat.toArray(datasouce);
					sendGiftdialog.setTitles(R.string.choose_chat_to_whom);
			} else if (dialogType == 0) {
					datasouce = new String[toWho_name_arr.size()];
					toWho_name_arr.toArray(datasouce);
					sendGiftdialog.setTitles(R.string.choose_to_whom);
			} else {
				// The card list is never shown empty: when empty it is seeded with the anchor's
				// name and poster.getRoomid() as uid, and that entry stays in both lists
				// afterwards.
				if (toWhoNameSendCard.size() > 0) {
					datasouce = new String[toWhoNameSendCard.size()];
					toWhoNameSendCard.toArray(datasouce);
				} else {
					toWhoNameSendCard.add(getString(R.string.anchor));
					toWhoUIDSendCard.add(poster.getRoomid());
					datasouce = new String[toWhoNameSendCard.size()];
					toWhoNameSendCard.toArray(datasouce);
				}
				sendGiftdialog.setTitles(R.string.choose_chat_to_whom);
			}
			sendGiftdialog.setCanceledOnTouchOutside(true);
			sendGiftdialog.setItems(datasouce, new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
					// The clicked position indexes the uid list paired with the name list shown
					// for the same dialogType.
					if(dialogType==1){
						// A uid of "more" is a sentinel entry that opens page 2 of the pager and
						// clicks the audience tab instead of choosing a recipient.
						if(toWhoUIDChat.get(postion).equals("more")){
							mViewPager.setCurrentItem(2);
							mTabAudience.performClick();
						}else {
							sayTo.setText(Util.getCutName(toWhoNameChat.get(postion)));
							say_to_who_uid = toWhoUIDChat.get(postion);
							setEditHint(3, sayTo.getText().toString());
						}
					} else if (dialogType == 0) {
						mSendGiftToWhom_tv.setText(toWho_name_arr.get(postion));
						send_to_who_uid = toWho_uid_arr.get(postion);
					} else {
						if (bCardBottom) {
							String strName = toWhoNameSendCard.get(postion);
							// Only the bottom label is shortened: a name over 8 characters keeps
							// its first 7 plus "...", so "abcdefghij" becomes "abcdefg...", while
							// mSendGiftToWhom_tv gets the full name.
							if (toWhoNameSendCard.get(postion) != null && toWhoNameSendCard.get(postion).length() > 8) {
								strName = toWhoNameSendCard.get(postion).substring(0, 7) + "...";
							}
							mCardEmceeBottomTv.setText(strName);
						}
						mSendGiftToWhom_tv.setText(toWhoNameSendCard.get(postion));
						send_card_to_who_uid = toWhoUIDSendCard.get(postion);

					}
					sendGiftdialog.dismiss();

				}
			});
			// Cancelling unchecks both the gift checkbox and operatecheck, whichever opened the
			// dialog.
			sendGiftdialog.setOnCMCCDialogCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					mCheckBoxGift.setChecked(false);
					operatecheck.setChecked(false);
				}
			});
			sendGiftdialog.show();
		}

	}

	 /**
	  * Walks getLatest_10 from last to first, so the returned list is in reverse of the server
	  * order; returns an empty list when there are no messages.
	  */
	 public ArrayList<ChatUserInfo> gainNewMsg(Poster poster){
	    ArrayList<LatestMsgBean> listLatest = poster.getLatest_10();
	    ArrayList<ChatUserInfo> arrChatUserInfo = new ArrayList<ChatUserInfo>();
	    if (listLatest != null && listLatest.size() > 0){
	    	for (int i=listLatest.size()-1; i>=0; i--){
	    		// Names are passed through Util.replaceBlank before setNameLink builds the display
	    		// value from the uid and name.
	    		String infoFrom = Util.replaceBlank(listLatest.get(i).getFrom());
			    String nameFrom = setNameLink(listLatest.get(i).getFuid(), infoFrom, infoFrom);
			    String infoTo = Util.replaceBlank(listLatest.get(i).getTo());
				String nameTo = setNameLink(listLatest.get(i).getTuid(), infoTo, infoTo);

			    int from_user_level =0;
			    // A level is computed only for a non-empty class string, which must parse as an
			    // int; an empty one leaves level 0.
			    if (!listLatest.get(i).getFrom_c().equals("")) {
			    	from_user_level= Util
			    	  .getUserFactLevel(serverArea, Integer.parseInt(listLatest
							 .get(i).getFrom_c()));
				    }
	
			    int to_user_level =0;
			    if (!listLatest.get(i).getTo_c().equals("")) {
			     to_user_level = Util
			       .getUserFactLevel(serverArea, Integer.parseInt(listLatest
			         .get(i).getTo_c()));
			    }

			    // Both paid levels stay 0, so every entry built here gets hasMoney 0.
			    int send_fpay_level = 0;
		     	int receive_fpay_level = 0;

			    ChatUserInfo chatUserInfo = new ChatUserInfo();
			    ChatUserInfoDetail chatUserInfofrom = new ChatUserInfoDetail();
			    ChatUserInfoDetail chatUserInfoto = new ChatUserInfoDetail();
			    
			    chatUserInfo.setMsgFlag(1);
			    chatUserInfo.setChatKind(0);
			    chatUserInfo.setNameFrom(nameFrom);
				chatUserInfo.setMsg(listLatest.get(i).getMsg());
				chatUserInfo.setNameTo(nameTo); 
				// The sender is marked as anchor when its uid equals the room id; in that case the
				// recipient is never marked as anchor.
				if (listLatest.get(i).getFuid().equals(poster.getRoomid())) {
				    chatUserInfofrom.setVip(0);
				    chatUserInfofrom.setLevel(from_user_level);
				    chatUserInfofrom.setHasMoney(send_fpay_level);
				    chatUserInfofrom.setbEmcee(true);					
				    // An empty recipient name means a message without a target, so no recipient
				    // detail is attached.
				    if (infoTo == null || infoTo.equals("")) {
				     chatUserInfo.setUserinfoto(null);
				    } else {
				     chatUserInfoto.setVip(0);
				     chatUserInfoto.setLevel(to_user_level);
				     chatUserInfoto.setHasMoney(receive_fpay_level);
				     chatUserInfoto.setbEmcee(false);
				     chatUserInfo.setUserinfoto(chatUserInfoto);
				    }
				} else {
				    chatUserInfofrom.setVip(0);
				    chatUserInfofrom.setLevel(from_user_level);
				    chatUserInfofrom.setHasMoney(send_fpay_level);
				    chatUserInfofrom.setbEmcee(false);
				    if (infoTo == null || infoTo.equals("")) {
				     chatUserInfo.setUserinfoto(null);
				    } else {
				     chatUserInfo.setUserinfofrom(chatUserInfofrom);
				     // For a non-anchor sender, the recipient is marked as anchor when its uid
				     // equals the room id.
				     if (listLatest.get(i).getTuid().equals(poster.getRoomid())) {
				      chatUserInfoto.setVip(0);
				      chatUserInfoto.setLevel(to_user_level);
				      chatUserInfoto.setHasMoney(receive_fpay_level);
				      chatUserInfoto.setbEmcee(true);
				      chatUserInfo.setUserinfoto(chatUserInfoto);
				     } else {
				      chatUserInfoto.setVip(0);
				      chatUserInfoto.setLevel(to_user_level);
				      chatUserInfoto.setHasMoney(receive_fpay_level);
				      chatUserInfoto.setbEmcee(false);
				      chatUserInfo.setUserinfoto(chatUserInfoto);
				     }
				    }
				}
				// Set for every entry regardless of branch, which also covers the branches that
				// did not set it above.
				chatUserInfo.setUserinfofrom(chatUserInfofrom);
			    arrChatUserInfo.add(chatUserInfo);
			  
	    	}
	   return arrChatUserInfo;
	    }
	    return arrChatUserInfo;
	  }
	/**
	 * Shows or hides the cover layout and sets its offline text, where text is a string resource
	 * id.
	 */
	private void setCoverImage(int visibility, int text) {
		findViewById(R.id.cover_layout).setVisibility(visibility);
		TextView offlineTextviewView = (TextView) findViewById(R.id.offline_textview);
		offlineTextviewView.setText(text);
		setTextViewShade(offlineTextviewView);
	}

	@Override
	public void onEnd(SpeechError arg0) {
		// Logs the error description when recognition ended with an error, then unmutes
		// STREAM_MUSIC only when neither a wired headset nor Bluetooth A2DP is on.
		logger.d("onEnd");
		if (null != arg0) {
			logger.e(arg0.getErrorDesc());
		}
		if (!audioManager.isWiredHeadsetOn() && !audioManager.isBluetoothA2dpOn()) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}

	@Override
	public void onResults(ArrayList<RecognizerResult> arg0, boolean arg1) {

		// All result fragments are joined in order and appended to the existing message text, then
		// the cursor moves to the end.
		StringBuilder sb = new StringBuilder();
		for (RecognizerResult rr : arg0) {
			sb.append(rr.text);
		}
		mEtMsg.append(sb);
		mEtMsg.setSelection(mEtMsg.length());
	}

	/**
	 * 初始化送礼物或和聊天的对话框
	 */
	private void initDialog_choose_giftOrMsg(final String title, final String userUid, final boolean bIsSales) {
		// Each item is a map keyed "icon" and "title" to fit the adapter's from and to arrays; the
		// click position follows insertion order: 0 gift, 1 public chat, 2 private chat, 3
		// silence, 4 kick.
		List<Map<String, Object>> data_dialog_choose_giftOrMsg = new ArrayList<Map<String, Object>>();
		Map<String, Object> map_0 = new HashMap<String, Object>();
		map_0.put("icon", R.drawable.dialog_send_gift_bg);
		map_0.put("title", getString(R.string.dialog_send_gift));
		data_dialog_choose_giftOrMsg.add(map_0);

		Map<String, Object> map_1 = new HashMap<String, Object>();
		map_1.put("icon", R.drawable.dialog_say_to_bg);
		map_1.put("title", getString(R.string.dialog_say_to));
		data_dialog_choose_giftOrMsg.add(map_1);

		Map<String, Object> map_2 = new HashMap<String, Object>();
		map_2.put("icon", R.drawable.dialog_say_to_pri_bg);
		map_2.put("title", getString(R.string.dialog_say_to_pri));
		data_dialog_choose_giftOrMsg.add(map_2);

		Register user = BelneLioApplication.getInstance().getRegister();
		// Because && binds tighter than ||, moderation items appear when the target is not the
		// anchor and the user is admin or VIP, or when the user's uid equals the room id, or when
		// the user is in the multi-anchor list.
		if (!userUid.equals(poster.getRoomid())
				&& (isAdmin || Util.judgeVipType(
						user.getVip1(),
						user.getVip2(),
						user.getVip3()) >= 1)
				|| poster.getRoomid().equals(String.valueOf(user.getUid()))
				|| Util.isMultiAnchor(String.valueOf(user.getUid()),
						poster.getMore_master_list())) {
			// 显示闭嘴和踢出房间
			Map<String, Object> map_3 = new HashMap<String, Object>();
			map_3.put("icon", R.drawable.shutup);
			map_3.put("title", getString(R.string.dialog_say_unable));
			data_dialog_choose_giftOrMsg.add(map_3);
			// 踢出房间
			if (!bIsSales) {
				Map<String, Object> map_4 = new HashMap<String, Object>();
				map_4.put("icon", R.drawable.tickout);
				map_4.put("title", getString(R.string.dialog_out_to));
				data_dialog_choose_giftOrMsg.add(map_4);
			}
		}

		dialog_gift_or_msg = new KXDialog(this);
		dialog_gift_or_msg.setTitles(title);
		dialog_gift_or_msg.setAdapter(this, data_dialog_choose_giftOrMsg,
				R.layout.simple_list_item_icon, new String[] { "icon", "title" },
				new int[] { R.id.icon_imageView, R.id.title_textView }, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						// VIP type is recomputed on each click from the current Register rather
						// than kept from dialog creation.
						final Register user = BelneLioApplication.getInstance().getRegister();
						vip = Util.judgeVipType(user.getVip1(), user.getVip2(),
								user.getVip3());
						// Opens the gift panel: hides chat and the keyboard, refreshes the coin
						// balance and sets the target as gift recipient.
						if (i == 0) {
							mContentGiftView.setVisibility(View.VISIBLE);
							mContentChatView.setVisibility(View.GONE);
							loadUserCoin(); // 更新用户钱包数据
							Util.setInputShow(false, LivingOld.this, mEtMsg);
							setGiftFaceLayoutVisibility(2);
							mImg_sendGift
									.setImageResource(R.drawable.keyboard_selector);
							bIsPopGift = true;
							bIsPopFace = false;
							mSendGiftToWhom_tv.setText(title);
							send_to_who_uid = userUid;
							// 排重
							if (!toWho_uid_arr.contains(userUid) && bPosterHasData) {
								toWho_name_arr.add(title);
								toWho_uid_arr.add(userUid);
							}
							mViewPager.setCurrentItem(0);
						} else if (i == 1) {
							Util.setInputShow(true, LivingOld.this, mEtMsg);
							hint_msg = getString(R.string.to)
									+ Util.getCutName(title)
									+ getString(R.string.talk);
							mEtMsg.setFocusable(true);
							mEtMsg.setFocusableInTouchMode(true);
							mEtMsg.requestFocus();
							mEtMsg.setText("");
							mEtMsg.setHint(hint_msg);
							sayTo.setText(title);
							// Non-VIP users go through sayBynoVip; others use sayByVipUser in
							// public mode.
							if(vip == 0){
								sayBynoVip(); 
							}else{
								sayByVipUser(false);
							}
							mSendGiftToWhom_tv.setText(title); 
							say_to_who_uid= userUid;
						    if (!toWhoUIDChat.contains(userUid) && bPosterHasData) {
						    	toWhoNameChat.add(title);
						    	toWhoUIDChat.add(userUid);
							}
							issecret = "0";
							mViewPager.setCurrentItem(0);
						} else if (i == 2) {
							// Private chat needs a VIP type other than 0 or a vip3 value above 5;
							// otherwise a tip is shown and the method returns before the dialog is
							// dismissed.
							if (vip == 0 && BelneLioApplication.getInstance().getRegister().getVip3()<=5) {
								Util.ShowTips(LivingOld.this,
										getString(R.string.is_not_vip_cannot_pri));
								return;
							}
							
							Util.setInputShow(true, LivingOld.this, mEtMsg);
							hint_msg = getString(R.string.to)
									+ Util.getCutName(title)
									+ getString(R.string.talk);
							mEtMsg.setText("");
							mEtMsg.setHint(hint_msg);
							mSendGiftToWhom_tv.setText(title);
							sayTo.setText(title);
							sayByVipUser(true);
							say_to_who_uid= userUid;
						    if (!toWhoUIDChat.contains(userUid) && bPosterHasData) {
						    	toWhoNameChat.add(title);
						    	toWhoUIDChat.add(userUid);
							}
							mViewPager.setCurrentItem(1);
							issecret = "1";
							
							// Keeps the private list scrolled to its newest row and jumps to the
							// last item when the list has entries.
							mPrivateChatList.setTranscriptMode( ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
							if(mPrivateChatListAdapter.mChatInfos.size()>0){
								mPrivateChatList.setSelection(mPrivateChatListAdapter.mChatInfos.size() -1);	
							}
							
						} else if (i == 3) {
							// 闭嘴
							if (poster.getRoomid() != null) {
								kickUserOrshutup(poster.getRoomid(),
										userUid, "/wap/belnelio_msg/close_user_chat");
							}
						} else if (i == 4) {
							// 踢出房间
							if (poster.getRoomid() != null) {
								kickUserOrshutup(poster.getRoomid(),
										userUid, "/wap/belnelio_msg/kick_user");
							}
						}

						// Reached by every branch except the blocked private-chat case, which
						// returns early and leaves the dialog open.
						dialog_gift_or_msg.dismiss();
					}
				}, 0);
		dialog_gift_or_msg.setCanceledOnTouchOutside(true);
		dialog_gift_or_msg.show();
	}

	/**
	 * 切换收藏状态
	 */
	public void switchFav(final String roomid, final String flag) {
		// Sends the shared public parameters plus roomid and flag to the favorite switch endpoint.
		HashMap<String, String> params = getPublicParams();
		params.put("roomid", roomid);
		params.put("flag", flag);
		BelneLioRestClient.post(Util.getDominUrl(LivingOld.this,
				"/wap/belnelio_favorite/switch_fav"), new RequestParams(params),
				new JSONHttpResponseHandler(HttpBaseResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						// On result 1 the local favflag is flipped rather than set from the flag
						// argument, and the icon and toast follow the new value.
						if (response.getResult() == 1) {
							if (favflag.equals("0")) {
								favflag = "1";
								Toast toast = Toast.makeText(LivingOld.this,
										getString(R.string.favorite_success),
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								// When isFirstPush is true, setFirstPush is called and then the
								// anchor push dialog is shown.
								if(UserLoginHelper.getInstance(LivingOld.this).isFirstPush()){
									
									UserLoginHelper.getInstance(LivingOld.this).setFirstPush();
							
									showAnchorPushDislog();
									
								}
								layoutFavroite.setImageResource(R.drawable.living_collect_press);
							} else {
								favflag = "0";
								layoutFavroite.setImageResource(R.drawable.living_collect);
								Toast toast = Toast.makeText(LivingOld.this,
										getString(R.string.favorite_cancel),
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						} else {
							// Any result other than 1 shows the server message and leaves favflag
							// and the icon unchanged.
							Toast toast = Toast.makeText(LivingOld.this,
									response.getMsg(), Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}

					@Override
					public void onFailure(Throwable response) {
						// On network failure only a toast is shown, so favflag and the icon stay
						// as they were.
						Toast toast = Toast.makeText(LivingOld.this,
								getString(R.string.failde_to_network),
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}

				});
	}

}
