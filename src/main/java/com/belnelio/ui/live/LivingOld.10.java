/*
 * Drives a live-room screen: it sizes the video or slideshow area on first draw, sends chat
 * messages and gifts through HTTP posts, reacts to player-state changes from the service, and
 * shows or hides the overlay controls with timed runnables. Chat and gift sending share the coin
 * balance shown in mTotalCoin, which loadUserCoin refreshes asynchronously and loadSendGift reads
 * back as text. Player-state callbacks drive the loading image, the slideshow and the title
 * overlay, while push notifications reach the screen through observers registered in onPostCreate.
 * The exit dialog is cached in a field and rebuilt only after dismissExitDialog clears it.
 */
package com.belnelio.ui.live;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.R;
import com.belnelio.adapter.PlayerMsgListAdapter;
import com.belnelio.bean.http.ChatResponse;
import com.belnelio.bean.http.GiftListResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.SendGiftResponse;
import com.belnelio.bean.http.UploadTMToSerResponse;
import com.belnelio.bean.http.UserCoinResponse;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.LoginObserver;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.observer.MessageObserver;
import com.belnelio.observer.Observer;
import com.belnelio.observer.ObserverFilter;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.Consts;
import com.belnelio.util.UmengCapture;
import com.belnelio.util.Util;
import com.belnelio.view.GiftAnimationView;
import com.belnelio.view.KXDialog;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.MoveImageView;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that implements click, pre-draw, panel-collapse, play-state, speech-recognizer and
 * TCP-connect callbacks, so the service, views and network layer all call back into this one
 * object on its own fields.
 */
public class LivingOld extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener, KXRelativeLayout.Callback, BelneLioService.NotifyPlayStateListener, RecognizerDialogListener, TcpClient.ConnectListener {
    /**
     * Intended coin cost of the last gift send, capped by loadSendGift to whole gifts the shown
     * balance can pay for.
     */
    private int cost_total;
    /**
     * Balance parsed from mTotalCoin at the moment a gift is sent; the gift reply handler reads it
     * later to choose between the recharge dialog and the server's message.
     */
    private int left_coin;
    /**
     * Cached exit dialog; null means the next showExitDialog call builds a new one.
     */
    private KXDialog exitDialog = null;
    private KXRelativeLayout mHeadContent = null;
    private TextView mTotalCoin;
    private boolean bIsPopFace = false;
    private boolean bIsPopGift = false;
    private View mView_Face_Gift;
    private EditText mEtMsg;
    private ImageView mImg_face;
    private ViewPager mViewPager;
    private View mContentGiftView;
    private View mContentChatView;
    private Button mBtn_SendMsg;
    private String roomid;
    private int buy_field_use_coin;
    private ImageView mImg_sendGift;
    private MoveImageView mDynamicImageView = null;
    private com.belrato.ffmpeg.View videoView = null;
    /**
     * Guards onPreDraw so the layout sizes are applied once, not on every frame.
     */
    private boolean hasMeasure = false;
    private int mViewHeight;
    private int mScreenWidth;
    private ImageView mLoadImageView;
    private ArrayList<String> photos = null;
    /**
     * Chooses between the video view and the image slideshow in sizing and playback code.
     */
    private boolean isVideo = false;
    private int diamond_number;
    private ImageView layoutFavroite;
    private ListView mPrivateChatList;
    private PlayerMsgListAdapter mPrivateChatListAdapter;
    Poster poster;
    private LinearLayout recommentLayout;
    private String send_to_who_uid;
    private RelativeLayout titleTopLayout;
    private LoginObserver mLoginObserver = null;
    /**
     * Set after the first FIRST_PLAYING state so the title auto-hide is scheduled only once per
     * screen.
     */
    private boolean mEffectflag = false;
    Handler recommendHandler;
    private Observer SunChangeObserver;
    private Observer S_KAObserver;
    private Observer CoinNumObserver;
    private Observer MC_ChangeObserver;
    private Observer applyAlertObserver;
    private Observer modifyLiveStatusObserver;
    private Observer userDenyMultiObserver;
    Observer userInObserver;
    private Observer userOutObserver;
    private Observer kickUseroutObserver;
    private Observer CLoseUserChatObserver;
    private Observer newRoomObserver;
    private Observer fakerobotObserver;
    private Observer chatMsgObserver;
    private Observer userLevelUpObserver;
    private Observer winLotteryObserver;
    private Observer winLottLuxObserver;
    private Observer userDuplOutObserver;
    private Observer updateUserListOnlineObserver;
    private Observer fansRankObserver;
    private Observer sendGiftObserver;
    private Runnable r;
    private Runnable favoriteRunnable;
    private Runnable patternRunnable;
    private Runnable diamondNumberRunnable;
    private BroadcastReceiver mConnectivityChanged;
    private BroadcastReceiver mScreenOnOffReceiver;
	
    @Override
	public boolean onPreDraw() {
		// Flipping the flag here makes every later pre-draw pass skip straight to returning true,
		// so user-driven layout changes are not overwritten each frame.
		if(!hasMeasure) {
			hasMeasure = !hasMeasure;
			RelativeLayout.LayoutParams params;
			// The same params object is sized to the full screen width and mViewHeight and then
			// applied to the slideshow or the video view, depending on isVideo.
			params = (RelativeLayout.LayoutParams) mDynamicImageView.getLayoutParams();
			params.height = mViewHeight;
			params.width = mScreenWidth;
			if(!isVideo) {
				mDynamicImageView.setLayoutParams(params);
				mDynamicImageView.reSetSize(mScreenWidth, mViewHeight);
				mDynamicImageView.setUrls(photos);
			} else {
			    videoView.setLayoutParams(params);
			}
			
			// The header overlay gets the same size so it covers exactly the playback area.
			params = (RelativeLayout.LayoutParams)mHeadContent.getLayoutParams();
			params.height = mViewHeight;
			params.width = mScreenWidth;
			mHeadContent.setLayoutParams(params);
		}
		
		// Returning true lets the current draw go ahead; false would cancel drawing.
		return true;
	}
	
    @Override
	public void callback() {
    	//Init Panel Following
        Util.setInputShow(false, this, mEtMsg);
        mView_Face_Gift.setVisibility(View.GONE);
        mImg_sendGift.setImageResource(R.drawable.gift_selector);
        mImg_face.setImageResource(R.drawable.expression_selector);
        mContentGiftView.setVisibility(View.GONE);
        mContentChatView.setVisibility(View.VISIBLE);
        bIsPopGift = false;
        bIsPopFace = false;
	}
    
    private void loadSendMsg(String roomid, final String msg, int fromId, String receiver, String priv) {
        // A sender flagged invisible (getIs_invisible above 0) may not post public chat (priv
        // "0"); the send button is re-enabled before returning so the user can try again.
        if(findUserInfoByUid(fromId)!=null){
            UserInfoBean mUserInfoBean=findUserInfoByUid(fromId);
            if(mUserInfoBean.getIs_invisible()>0&&priv.equals("0")){
                mBtn_SendMsg.setEnabled(true);
                Util.ShowTips(LivingOld.this,getString(R.string.secret_cannot_open_chat));
                return;
            }
        }
        // For a private message ("1") the private list is set to always scroll and jumps to its
        // last entry before the post is sent.
        if (priv.equals("1")) {
            mPrivateChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            if (mPrivateChatListAdapter.mChatInfos.size() > 0){
                mPrivateChatList.setSelection(mPrivateChatListAdapter.mChatInfos.size() - 1);
            }
        }
        // The public parameters are extended with the secret flag, room, text and receiver, then
        // posted to the chat API.
        HashMap<String,String > params=getPublicParams();
        params.put("issecret", priv);
        params.put("roomid", roomid);
        params.put("msg", msg);
        params.put("to",receiver);
        BelneLioRestClient.post(Util.getDominUrl(this,Consts.API_CHAT),new RequestParams(params),new JSONHttpResponseHandler(ChatResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse h) {
                logger.d("onSuccess");
                ChatResponse chatBean = (ChatResponse) h;
                // Any result other than 1 shows the server's message and keeps the typed text; on
                // 1 the keyboard closes and the input is cleared.
                if (chatBean.getResult() != 1) {
                	Util.ShowTips(getApplicationContext(), chatBean.getMsg());
                } else {
                    Util.setInputShow(false, LivingOld.this, mEtMsg);
                    mEtMsg.setText("");
                    UmengCapture.captureSendMessage(getApplicationContext());
                }
                // Every success and failure path re-enables the send button, so one request can
                // never leave it disabled.
                mBtn_SendMsg.setEnabled(true);
            }

            @Override
            public void onFailure(Throwable e, String s) {
                mBtn_SendMsg.setEnabled(true);
                Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
            }
            
            @Override
            public void onFailure(Throwable e) {
            	super.onFailure(e);
            	mBtn_SendMsg.setEnabled(true);
            }
            
            @Override
            public void onFailure(Throwable e, JSONObject jsonObject) {
            	super.onFailure(e, jsonObject);
            	mBtn_SendMsg.setEnabled(true);
            }
            
            @Override
            public void onFailure(Throwable e, JSONArray jsonArray) {
            	super.onFailure(e, jsonArray);
            	mBtn_SendMsg.setEnabled(true);
            }
        });
    }
    /**
     * Fetches the balance asynchronously; callers that read mTotalCoin right after calling this
     * still see the previously shown value.
     */
    private void loadUserCoin() {
        HashMap<String,String > params=getPublicParams();
        BelneLioRestClient.post(Util.getDominUrl(this,Consts.API_GET_USER_COIN),new RequestParams(params),new JSONHttpResponseHandler(UserCoinResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse h) {
                UserCoinResponse coinBean = (UserCoinResponse) h;
                // A missing coin object shows "0" but leaves buy_field_use_coin unchanged;
                // otherwise the same string is shown and parsed, so a non-numeric value throws
                // NumberFormatException here.
                if (coinBean.getUserCoin() == null) {
                    mTotalCoin.setText("0");
                } else {
                    mTotalCoin.setText(coinBean.getUserCoin().getCoin());
                    buy_field_use_coin = Integer.parseInt(coinBean.getUserCoin().getCoin());
                }
            }
            @Override
            public void onFailure(Throwable e, String s) {
                Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
            }
        });
    }
    
    private void loadAllGiftList(){
        HashMap<String,String > params=getPublicParams();
        // is_new is sent as "1", asking the gift-price API for new items.
        params.put("is_new", String.valueOf(1));//获取新品
        BelneLioRestClient.post(Util.getDominUrl(this,Consts.API_GET_GIFT_PRICE),new RequestParams(params),new JSONHttpResponseHandler(GiftListResponse.class){

            @Override
            public void onSuccess(HttpBaseResponse h) {
                if (h != null) {
                    GiftListResponse mGiftListResponse = (GiftListResponse) h;
                    mGiftListResponse.getData();
                }
            }

            @Override
            public void onFailure(Throwable e, String s) {
                Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
            }
        });
    }
    
    
    /**
     * Confirmation step before a gift is sent; only the positive button calls loadSendGift, which
     * takes count as its last argument rather than second.
     */
    private void showSendGiftConfirmDialog(final GiftListResponse.Gift gift,final int count,final int x,final int y,final int w,final int h){
    	final KXDialog kxDialog = new KXDialog(this);
    	kxDialog.setTitles(R.string.card_send_tips);
    	// The message asks the user to confirm sending count of the named gift.
    	kxDialog.setMessage("您确定送出"+count+"个"+gift.getGift_name()+"吗?");
    	kxDialog.setPositiveButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				kxDialog.dismiss();
				loadSendGift(gift,x,y,w,h,count);
			}
		});
    	kxDialog.setNegativeButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				kxDialog.dismiss();
			}
		});
    	kxDialog.show();
    }
    
    /**
     * Unit price of the gift being sent, kept in a field so the reply handler can compare it with
     * left_coin.
     */
    private int fruit_price;
    /**
     * Container that holds the temporary gift animation views.
     */
    private RelativeLayout layout;
    /**
     * Sends count copies of a gift to send_to_who_uid in the poster's room and may play a local
     * animation starting from the x, y, w, h rectangle.
     */
    private void loadSendGift(final GiftListResponse.Gift gift,final int x,final int y,final int w,final int h,int count) {
        // Returns the pager to its first page and starts a balance refresh; the refresh is
        // asynchronous, so the checks below use the balance already on screen.
        mViewPager.setCurrentItem(0);
        HashMap<String,String > params=getPublicParams();
        String to = send_to_who_uid;
        loadUserCoin();
    	int giftid = gift.getGiftid();
        // Without a poster nothing is sent and no animation plays.
        if (poster != null) {
            String roomid = poster.getRoomid();
            fruit_price = gift.getCoin();
            int total_coin = count * fruit_price;
            cost_total = total_coin;
            
            // An empty balance text means no usable balance is known yet, so the send stops with a
            // failure tip.
            if(mTotalCoin.getText()==null||mTotalCoin.getText().toString().equals("")){
            	Util.ShowTips(
                        getApplicationContext(), getString(R.string.failed_send_gifts));
            	return;
            }
            left_coin  = Integer.parseInt(mTotalCoin.getText().toString());
            // The local animation plays only when the balance covers at least one gift's
            // price. It is independent of the count and of the server's reply.
            if(left_coin>=fruit_price){
            	final String url = Util.getGiftUrl(gift.getGiftid(),this);
            	final GiftAnimationView giftAnimationView = new GiftAnimationView(LivingOld.this,url,count,x,y,w,h);
            	giftAnimationView.setOnAnimationEndListener(new MyAnimationEndListener(giftAnimationView));
            	layout.addView(giftAnimationView);
            	giftAnimationView.startAnimation();  
            }
            // Example: price 10, count 5, balance 32 gives total 50; the animation plays because
            // 32 is at least 10, and cost_total is capped to 3 × 10 = 30, while total_coin 50 is
            // what gets posted.
            if (cost_total > left_coin) {
            	int fact_num=left_coin/fruit_price;
                cost_total = fruit_price * fact_num;
            }
            
            params.put("to",to);
            params.put("num", String.valueOf(count));
            params.put("giftid", String.valueOf(giftid));
            params.put("roomid", roomid);
            // The server receives the uncapped count × price total, not cost_total.
            params.put("total_coin", String.valueOf(total_coin));
           
            BelneLioRestClient.post(Util.getDominUrl(this,Consts.API_SEND_GIFT),new RequestParams(params),new JSONHttpResponseHandler(
                    SendGiftResponse.class) {
                @Override
                public void onSuccess(HttpBaseResponse h) {
                    SendGiftResponse coinBean = (SendGiftResponse) h;
                    // A result of 1 does nothing more here; otherwise, when even one gift costs
                    // more than the balance, a recharge dialog is offered, else the server's
                    // message is shown.
                    if (coinBean.getResult() != 1) {
                        if (fruit_price > left_coin) {
                            final KXDialog dgBuysun = new KXDialog(LivingOld.this);
                            dgBuysun.setTitles(R.string.recharge_remaid);
                            dgBuysun.setMessage(getResources().getString(
                                    R.string.not_enough_coins_to_pay));
                            dgBuysun.setPositiveButton(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    dgBuysun.dismiss();
                                    // The positive button closes the dialog before opening
                                    // recharge.
                                    enterRecharge();
                                }
                            });
                            dgBuysun.setNegativeButton(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            dgBuysun.dismiss();
                        }
                    });
                            dgBuysun.show();
                        } else {
                        	Util.ShowTips(LivingOld.this, coinBean.getMsg());
                        }
                    }
                }
                
                @Override
                public void onFailure(Throwable e, String s) {
                    Util.ShowTips(getApplicationContext(),
                            getString(R.string.failde_to_network));
                }
            });
            
        }
    }
    
    /**
     * Removes its own animation view from layout when the animation finishes, so finished gift
     * views do not pile up in the container.
     */
    private class MyAnimationEndListener implements GiftAnimationView.AnimationEndListener{

    	private View v;
    	public MyAnimationEndListener(View v){
    		this.v = v;
    	}
    	
		@Override
		public void onAnimationEnd() {
			 layout.removeView(v);
		}
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Connectivity changes go to one receiver; screen on and screen off share another,
        // registered twice with one action per filter.
        registerReceiver(mConnectivityChanged, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        registerReceiver(mScreenOnOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        registerReceiver(mScreenOnOffReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
        // Each observer is bound by filter name to a notification on the shared MessageObserver
        // instance, so incoming messages with that name are delivered to the matching field.
        MessageObserver.getInstance().registerObserver(mLoginObserver, new ObserverFilter("QQ_LoginNotification"));
        MessageObserver.getInstance().registerObserver(userInObserver, new ObserverFilter("QQ_UserInNotification"));
        MessageObserver.getInstance().registerObserver(chatMsgObserver, new ObserverFilter("QQ_chatMsgNotification"));
        MessageObserver.getInstance().registerObserver(updateUserListOnlineObserver,
                new ObserverFilter("com.belnelio.bean.tcp.receive.UpdateUserListResponse"));
        MessageObserver.getInstance().registerObserver(fansRankObserver,
                new ObserverFilter("com.belnelio.bean.tcp.receive.FansRankResponse"));
        MessageObserver.getInstance().registerObserver(MC_ChangeObserver, new ObserverFilter("QQ_MC_ChangeNotification"));
        MessageObserver.getInstance().registerObserver(modifyLiveStatusObserver,
                new ObserverFilter("QQ_ModifyLiveStatusNotification"));
        MessageObserver.getInstance().registerObserver(S_KAObserver, new ObserverFilter("QQ_S_KA_Notification"));
        MessageObserver.getInstance().registerObserver(SunChangeObserver, new ObserverFilter("QQ_sunChangeNotification"));
        MessageObserver.getInstance().registerObserver(CoinNumObserver, new ObserverFilter("QQ_coinNumNotification"));
        MessageObserver.getInstance().registerObserver(userOutObserver, new ObserverFilter("QQ_UserOutNotification"));
        MessageObserver.getInstance().registerObserver(kickUseroutObserver, new ObserverFilter("QQ_KickuserOutNotification"));
        MessageObserver.getInstance().registerObserver(CLoseUserChatObserver, new ObserverFilter("CLOSE_USER_CHAT"));
        MessageObserver.getInstance().registerObserver(newRoomObserver, new ObserverFilter("QQ_NewRoomNotification"));
        MessageObserver.getInstance().registerObserver(userDuplOutObserver, new ObserverFilter("QQ_UserDuplOutNotification"));
        MessageObserver.getInstance().registerObserver(userDenyMultiObserver,
                new ObserverFilter("QQ_UserDenyMultiNotification"));
        MessageObserver.getInstance().registerObserver(sendGiftObserver, new ObserverFilter("QQ_sendGiftNotification"));
        MessageObserver.getInstance().registerObserver(userLevelUpObserver, new ObserverFilter("QQ_UserLevelUpNotification"));
        MessageObserver.getInstance().registerObserver(winLotteryObserver, new ObserverFilter("QQ_WinLotteryNotification"));
        MessageObserver.getInstance().registerObserver(winLottLuxObserver, new ObserverFilter("QQ_WinLottLuxNotification"));
        MessageObserver.getInstance().registerObserver(fakerobotObserver,
                new ObserverFilter("com.belnelio.bean.tcp.receive.FakerobotResponse"));
        MessageObserver.getInstance().registerObserver(applyAlertObserver, new ObserverFilter("Apply_AlertNotification"));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.d("Living onStop");
    }
   
    /**
     * Posts a time value with flag "1" to the upload-time API; a successful reply is ignored and
     * only a network failure shows a tip.
     */
    private void loadNewRoomTimeToServer(int time){
        HashMap<String,String> params = getPublicParams();
        params.put("time", String.valueOf(time)); 
        params.put("flag", String.valueOf(1));
        BelneLioRestClient.post(Util.getDominUrl(this,Consts.UPLOAD_TIME_TO_SERVER),new RequestParams(params),new JSONHttpResponseHandler(UploadTMToSerResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse h) {
            }

            @Override
            public void onFailure(Throwable e, String s) {
                Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
            }
        });
    }
	/**
	 * ONLINE_PLAYING hides the loading image and starts the slideshow when not in video mode; INIT
	 * stops the slideshow, or in video mode asks recommendHandler for message 3 after 100 ms; any
	 * other state changes nothing here.
	 */
	private void playAndStopAnim(BelneLioService.State state) {
		if(state == BelneLioService.State.ONLINE_PLAYING) { 
			mLoadImageView.setVisibility(View.GONE);
			if(!isVideo) {
			    mDynamicImageView.start();
			}
		} else if(state == BelneLioService.State.INIT) {
		    if(!isVideo) {
		        mDynamicImageView.stop();
		    } else {
		    	recommendHandler.sendEmptyMessageDelayed(3,100);
		    }
		}
	}
	
	@Override
	public void notifyPlayStateListener(BelneLioService.State state,BelneLioService.PlayerParams poster, ArrayList<String> photos,BelneLioService.Type playType) {
		if (state == BelneLioService.State.EXIT) {
			logger.d("state: EXIT");
			exitRoom();
		} else if (state == BelneLioService.State.ONLINE_PLAYING) {
			logger.d("state: PLAYING");
			setCoverImage(View.GONE, R.string.poster_offline_msg); 
			mLoadImageView.setVisibility(View.GONE);
			// Removing message 101 drops any queued handler work of that type so it does not fire
			// once playing has resumed.
			recommendHandler.removeMessages(101);
			recommentLayout.setVisibility(View.GONE);
		} else if(state == BelneLioService.State.FIRST_PLAYING){
			logger.d("state: START PLAYING");
			// The 3000 ms title auto-hide is scheduled only on the first FIRST_PLAYING callback;
			// later ones skip it because mEffectflag stays true.
			if(!mEffectflag) {
				hiddenTitleLayoutView(3000);
				mEffectflag = true;
			}
			// FIRST_PLAYING matches neither branch of playAndStopAnim, so the slideshow start
			// comes from the lines that follow.
			playAndStopAnim(state);
			if(!isVideo) {
				mDynamicImageView.start();
			}
		}
	}
	
	/**
	 * Builds the dialog only when none is cached, so msg and isVideo from later calls are ignored
	 * until dismissExitDialog clears the field; showing is skipped when it is already visible.
	 */
	public void showExitDialog(String msg, boolean isVideo) {
	    if (exitDialog == null) {
	        initExitDialog(msg, isVideo);
	    }
	    if (!exitDialog.isShowing()) {
	        exitDialog.show();
	    }
	}

	/**
	 * The positive button closes the dialog and then leaves the room; a negative listener that
	 * only closes it is attached just when isExitVideo is true.
	 */
	private KXDialog initExitDialog(String msg, boolean isExitVideo) {
		exitDialog = new KXDialog(this);
		exitDialog.setTitles(R.string.warmtips);
		exitDialog.setMessage(msg);
		exitDialog.setPositiveButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissExitDialog();
				exitRoom();
			}
		});
		if(isExitVideo) {
	        exitDialog.setNegativeButton(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                dismissExitDialog();
	            }
	        });
		}
		// Not cancelable, so back presses or outside touches cannot close it; only the buttons
		// can.
		exitDialog.setCancelable(false);
		return exitDialog;
	}
	
	public void dismissExitDialog() {
	     if (exitDialog != null && exitDialog.isShowing()) {
	         exitDialog.dismiss();
	     }
	     // Clearing the field even when no dialog was showing forces the next showExitDialog call
	     // to build a new one with fresh text.
	     exitDialog = null;
	}
	
	/**
	 * Posts the four hide runnables on their own views with the same delay, so title, favourite
	 * button, pattern image and diamond count all go away together.
	 */
	private void hiddenTitleLayoutView(int delay) {
		layoutFavroite.postDelayed(favoriteRunnable, delay);
		titleTopLayout.postDelayed(r, delay);
		mPatternChangeImg.postDelayed(patternRunnable, delay);
        diamondNumberTextView.postDelayed(diamondNumberRunnable, delay);
	}
    
    private void showTitleLayoutView() {
		// Cancels only the pending title hide; the other three runnables posted by
		// hiddenTitleLayoutView stay queued.
		titleTopLayout.removeCallbacks(r);
		Animation in = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
		in.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The video and slideshow views become clickable only after the title slide-in
				// finishes, so taps during the animation do not reach them.
				findViewById(R.id.video_view).setClickable(true);
				findViewById(R.id.dynamic_imageview).setClickable(true);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		titleTopLayout.startAnimation(in);
		titleTopLayout.setVisibility(View.VISIBLE);
		
		// right
		in = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		layoutFavroite.startAnimation(in);
		layoutFavroite.setVisibility(View.VISIBLE);
		
		// left
		in = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		mPatternChangeImg.startAnimation(in);
		mPatternChangeImg.setVisibility(View.VISIBLE);
		
		// A diamond_number of -1 keeps the diamond count hidden instead of sliding it in.
		if (diamond_number != -1) {
		    in = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
            diamondNumberTextView.startAnimation(in);
            diamondNumberTextView.setVisibility(View.VISIBLE);
        } else {
	         diamondNumberTextView.setVisibility(View.GONE);
        }
    }
    
	private TextView diamondNumberTextView;
	private ImageView mPatternChangeImg;
}
