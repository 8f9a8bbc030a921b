/*
 * Handles every tap on the live-room screen of a larger activity that also listens for service,
 * speech and TCP events. It toggles the title bars, sets or clears the room's favourite, and opens
 * the diamond ranking page. It switches the input area between keyboard, emoticon panel and gift
 * panel, tracked by the pair bIsPopFace/bIsPopGift. It picks an emoticon pack, building its pager
 * adapter on first use or offering a download when the pack is not yet unpacked. It also shares
 * the poster image to social services, reporting each share with a numeric type through
 * postShareTypeAndShowShareNotification.
 */
package com.belnelio.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.R;
import com.belnelio.adapter.MyPagerEmotionAdapter;
import com.belnelio.bean.http.Poster;
import com.belnelio.download.Downloader;
import com.belnelio.download.Downloader.ExpressionType;
import com.belnelio.download.UtilPreferences;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.ad.BannerActivity;
import com.belnelio.util.Tools;
import com.belnelio.util.UmengCapture;
import com.belnelio.util.Util;
import com.belnelio.view.KXRelativeLayout;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class LivingOld extends BaseActivity implements OnClickListener, ViewTreeObserver.OnPreDrawListener,KXRelativeLayout.Callback, BelneLioService.NotifyPlayStateListener, RecognizerDialogListener, TcpClient.ConnectListener
{
	
	private ViewPager viewpagerEmotion;
	
	/**
	 * Passed as the secret to both UMWXHandler constructors in the share branches.
	 */
	private String APP_SECRET;

	private UMSocialService mController;
	
	
	/**
	 * Page indicator for the emoticon pager; init gets the page count, fixed at 3 for the common
	 * face pack and taken from the adapter's getCount for the other packs.
	 */
	private LivingPoint mFacePoint;
	/**
	 * Together with bIsPopGift this records which panel is open: both false means keyboard or
	 * plain chat. Every click branch below sets both flags, and none sets both to true.
	 */
	private boolean bIsPopFace=false;
	private boolean bIsPopGift = false;

	/**
	 * "0" means the room is not a favourite; a tap sends "1" in that state and "2" otherwise.
	 */
	private String favflag = "0";
	
	private ImageView layoutFavroite;
    private String roomid;

	private ArrayList<ArrayList<HashMap<String, Object>>> emotionLists;

	private EditText mEtMsg;
	private View mContentGiftView;
	private View mContentChatView;
	private ListView mCommentChatList;
	private ListView mPrivateChatList;
	private boolean bPosterHasData=false;
	private RelativeLayout titleTopLayout;
	Poster poster;
	private RelativeLayout downloadParentView;
	private Downloader downloadTask;
	private boolean bDownloadIng= false;
	/**
	 * Pack whose download is running, compared with the tapped pack to choose between cancelling
	 * and showing the busy tip.
	 */
	private String downloadFlagStr;
	private MyPagerEmotionAdapter adapterCommonFace;
	private MyPagerEmotionAdapter adapterTusiji;
	private MyPagerEmotionAdapter adapterJinguanzh;
	private MyPagerEmotionAdapter adapterAli;
	private MyPagerEmotionAdapter adapterXiaoyaoji;
	/**
	 * Last pack tab shown. It starts empty, so the first tap on any pack runs its setup, and a
	 * second tap on the same downloadable pack skips it.
	 */
	private String downloadFaceTitleStr="";
	
	/**
	 * Names of the current pack's emoticons, reloaded each time a pack is shown.
	 */
	private String[] emotions;

	private TextView diamondNumberTextView;
	private ImageView mPatternChangeImg;
	
	
	private boolean mEffectflag=false;
	
	
	private ImageView mImg_sendGift;
	private ImageView mImg_face;
	/**
	 * Set on every pack tap, even when downloadFaceTitleStr makes the tap skip the rest.
	 */
	private String mFaceFlagStr;
	
	/**
	 * posterImageArray holds resource ids for UMImage and posterImageUrlArray holds URLs for QQ.
	 * Both are read at posterImageIndex, so that index must be in range for both arrays.
	 */
	private int posterImageArray[];
	private int posterImageIndex;
	private String posterImageUrlArray[];
	
	private Tencent mTencent; 

	/**
	 * One listener instance handed to every Downloader started from the pack tabs.
	 */
	final Downloader.DownloadListener downloadListener;
	AdapterView.OnItemClickListener emotionListener;
	/**
	 * r, favoriteRunnable, patternRunnable and diamondNumberRunnable are each removed from their
	 * view's queue when the effect switch view opens.
	 */
	private Runnable r;
	private Runnable favoriteRunnable;
	private Runnable patternRunnable;
	private Runnable diamondNumberRunnable;
	
	/**
	 * Result callback for the QQ share. onComplete first runs doComplete, then reports share type
	 * 5 even when ret is non-zero. Errors and cancels are ignored.
	 */
	private class BaseUiListener implements IUiListener  
	{  
		@Override  
        public void onComplete(JSONObject response)  
        {
           doComplete(response);
          postShareTypeAndShowShareNotification(String.valueOf(5));
        }  
          
        protected void doComplete(JSONObject values)  
        {  
        	 try
				{
					// A missing "ret" throws JSONException, which is only printed, so no tip is
					// shown; onComplete still reports the share.
					int ret=values.getInt("ret");
					// A non-zero ret shows the response's "msg" text as a tip.
					if(ret!=0)
					{
						Util.ShowTips(LivingOld.this, values.getString("msg"));
					}
					
				} catch (JSONException e)
				{
					e.printStackTrace();
				}

        }  
          
        @Override  
        public void onError(UiError e)
        {       

        }

		@Override
		public void onCancel()
		{
			
		}  
	}  

	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.voice_imageview://语音
			showIatDialog();
			break;
		case R.id.dynamic_imageview://动态
			// The title bar is hidden with argument 0 when visible and shown otherwise; the
			// video_view case below does the same toggle.
			findViewById(R.id.dynamic_imageview).setClickable(false);
			if(titleTopLayout.getVisibility() == View.VISIBLE)
			{
				hiddenTitleLayoutView(0);
			}else
			{
				showTitleLayoutView();
			}
			
			break;
		case R.id.video_view://单击隐藏上下栏
			findViewById(R.id.video_view).setClickable(false);
			if(titleTopLayout.getVisibility() == View.VISIBLE)
			{
				hiddenTitleLayoutView(0);
			}else
			{
				showTitleLayoutView();
			}
			
			break;
		case R.id.pattern_change_img:
			UmengCapture.captureFlowSwitch(this);
			showPatternChangeDialog();
			break;
		case R.id.favoritelayout:
			// "1" is sent only when favflag is "0" and roomid is non-null. Every other combination
			// sends "2" with the current roomid.
			if(favflag.equals("0") && roomid != null)
			{
				switchFav(roomid, "1");
			}else
			{
				switchFav(roomid,"2");
			}
			break;
		case R.id.diamond_number_textView:
			Intent intent=new Intent();
			intent.setClass(LivingOld.this, BannerActivity.class);
			intent.putExtra("name", getString(R.string.diamond_queen));
			// The page URL is the app's domain from Util.getDominUrl plus this path; "name"
			// carries the diamond_queen string.
			intent.putExtra("url", Util.getDominUrl(this, "/wap/belnelio_share/diamond_rank"));
			startActivity(intent);
			break;
		case R.id.top_back:
			checkExit();
			break;
		case R.id.emcee_name:
			// Needs both loaded poster data and a poster object. The poster's roomid is passed as
			// the uid, with false as the third argument.
			if(bPosterHasData != false && poster != null)
			{
				String name = poster.getM_nickname();
				String uid = poster.getRoomid();
				initDialog_choose_giftOrMsg(name, uid, false);
			}
			break;
		case R.id.top_close:
			// While the popup menu is showing, a tap only dismisses it. Otherwise the pending
			// runnables are dropped and mEffectflag is set before the effect switch view opens on
			// the title bar.
			if(popupmenu != null&&popupmenu.isShowing() )
			{
				dismissPop();
			}
			else
			{
				layoutFavroite.removeCallbacks(favoriteRunnable);
				titleTopLayout.removeCallbacks(r);
				diamondNumberTextView.removeCallbacks(diamondNumberRunnable);
				mPatternChangeImg.removeCallbacks(patternRunnable);
				mEffectflag=true;
				showEffectSwitchView(findViewById(R.id.title_top_layout));
			}
			break;
		case R.id.msg_body:
			// Tapping the message box returns to keyboard mode: both panel flags are cleared and
			// both icons reset.
			setGiftFaceLayoutVisibility(View.VISIBLE);
			mImg_sendGift.setImageResource(R.drawable.gift_selector);
			mImg_face.setImageResource(R.drawable.expression_selector);
			bIsPopGift=false;
			bIsPopFace=false;
			break;
			
		case R.id.img_face://表情
			mEtMsg.setFocusable(true);
			mEtMsg.setFocusableInTouchMode(true);
			mEtMsg.requestFocus();
			// Always-scroll transcript mode keeps both chat lists on their newest row while the
			// panels change the layout.
			mCommentChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			mPrivateChatList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			
			// Face open: back to keyboard. Gift open: swap to the face panel; the keyboard is not
			// touched here. Neither open: hide the keyboard and show the face panel.
			if(bIsPopFace)
			{
				
				// View.VISIBLE is 0. It is the code passed wherever the input returns to the
				// keyboard, next to 1 for the face panel and 2 for the gift panel.
				setGiftFaceLayoutVisibility(View.VISIBLE);
				mImg_face.setImageResource(R.drawable.expression_selector);
				bIsPopFace=false;
				bIsPopGift=false;
				mContentGiftView.setVisibility(View.GONE);
				mContentChatView.setVisibility(View.VISIBLE);
				Util.setInputShow(true, this, mEtMsg);
				
			}else if(bIsPopGift)
			{
				
				mContentGiftView.setVisibility(View.GONE);
				mContentChatView.setVisibility(View.VISIBLE);
				setGiftFaceLayoutVisibility(1);//显示表情面板
				mImg_sendGift.setImageResource(R.drawable.gift_selector);
				mImg_face.setImageResource(R.drawable.keyboard_selector);
				bIsPopGift=false;
				bIsPopFace=true;
				
			}else
			{
				mContentGiftView.setVisibility(View.GONE);
				mContentChatView.setVisibility(View.VISIBLE);
				Util.setInputShow(false, this, mEtMsg);
				setGiftFaceLayoutVisibility(1);
				mImg_face.setImageResource(R.drawable.keyboard_selector);
				bIsPopFace=true;
				bIsPopGift=false;
			}

			break;
		case R.id.btn_send_msg:
			
			sendMsg();
			break;
		
		case R.id.common_face:
			// The built-in pack skips the downloadFaceTitleStr guard, so it rebuilds the pager on
			// every tap. Its adapter is built once from splitEmotionData with no file list, and
			// the download view becomes INVISIBLE here but GONE for the other packs.
			downloadFaceTitleStr="face";
			setSelectFaceTitle(1);
			mFacePoint.init(3);
			downloadParentView.setVisibility(View.INVISIBLE);
			viewpagerEmotion.removeAllViews();
			if(adapterCommonFace==null)
			{
				ArrayList<ArrayList<HashMap<String,Object>>> emotionLists=splitEmotionData("face",null);
				adapterCommonFace=new MyPagerEmotionAdapter(emotionLists,LivingOld.this,emotionListener,false,1);
			}
			mFaceFlagStr="face";
			emotions = getEmotionsArray("face");
			viewpagerEmotion.setAdapter(adapterCommonFace);
			break;
		case R.id.tusiji_face:
			mFaceFlagStr="tusiji";
			// Pack flow, repeated for the three packs below with their own preference getters and
			// ExpressionType. An unpacked pack gets a cached adapter built from its file list.
			// Otherwise the view is reset and the download view gets a click handler.
			if(!downloadFaceTitleStr.equals("tusiji"))
			{
				downloadFaceTitleStr="tusiji";
				setSelectFaceTitle(2);
				viewpagerEmotion.removeAllViews();
				// Reads whether the tusiji files are unpacked; isUnzipRabbit decides between
				// building the pager and offering a download.
				if(UtilPreferences.getInstance().isUnzipRabbit())
				{
					downloadParentView.setVisibility(View.GONE);
					if(adapterTusiji==null)
					{
						String filePath=UtilPreferences.getInstance().getRabbitPath();
						// After these early returns the pager stays empty and downloadFaceTitleStr
						// already holds "tusiji", so further taps on this tab skip the block.
						if(filePath==null)
						{
							return;
						}
						String []files=Tools.getFilePath(filePath);
						if(files==null)
						{	
							return;
						}
						ArrayList<ArrayList<HashMap<String,Object>>> emotionLists=splitEmotionData("tusiji",files);
						// The fourth argument is true for file-based packs and false for the
						// built-in one. The last argument differs per pack: 1 here, 0.8 for
						// jinguanzh and ali, 0.6 for xiaoyaoji.
						adapterTusiji=new MyPagerEmotionAdapter(emotionLists,LivingOld.this,emotionListener,true,1);
					}
					emotions = getEmotionsArray("tusiji");
					// The indicator's page count follows the adapter, unlike the fixed 3 of the
					// common face pack.
					mFacePoint.init(adapterTusiji.getCount());
					viewpagerEmotion.setAdapter(adapterTusiji);
				}
				else
				{
					viewBackToOriginal();

					// A new handler replaces the previous one on each such tap, so the download
					// view always acts for the latest pack shown.
					downloadParentView.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// One download runs at a time across all packs. Tapping the
							// downloading pack cancels it, another pack shows the busy tip, and
							// when idle a new Downloader starts. bDownloadIng is not cleared in
							// this method.
							if(bDownloadIng)
							{
								if(downloadFlagStr.equals("tusiji"))
								{
									downloadTask.cancel();
								}
								else
								{
									Util.ShowTips(LivingOld.this, getString(R.string.download_ing));
								}
							}
							else
							{
								bDownloadIng=true;
								downloadFlagStr="tusiji";
								downloadTask=new Downloader(LivingOld.this, downloadListener,ExpressionType.RABBIT);
								downloadTask.start();
							}
						}
					});
				}
			}
			break;
		case R.id.jinguanzh_face:
			// Same flow as tusiji, using the goldcurator preferences and
			// ExpressionType.GOLDCURATOR.
			mFaceFlagStr="jinguanzh";
			if(!downloadFaceTitleStr.equals("jinguanzh"))
			{
				downloadFaceTitleStr="jinguanzh";
				setSelectFaceTitle(3);
				viewpagerEmotion.removeAllViews();
				if(UtilPreferences.getInstance().isUnzipGoldcurator())
				{
					downloadParentView.setVisibility(View.GONE);
					if(adapterJinguanzh==null)
					{
						String filePath=UtilPreferences.getInstance().getGoldcuratorPath();
						if(filePath==null)
						{
							return;
						}
						String []files=Tools.getFilePath(filePath);
						if(files==null)
						{
							return;
						}
						ArrayList<ArrayList<HashMap<String,Object>>> emotionLists=splitEmotionData("jinguanzh",files);
						adapterJinguanzh=new MyPagerEmotionAdapter(emotionLists,LivingOld.this,emotionListener,true,0.8F);
					}
					emotions = getEmotionsArray("jinguanzh");
					mFacePoint.init(adapterJinguanzh.getCount());
					viewpagerEmotion.setAdapter(adapterJinguanzh);
				}else
				{
					viewBackToOriginal();
					downloadParentView.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if(bDownloadIng)
							{
								if(downloadFlagStr.equals("jinguanzh"))
								{
									downloadTask.cancel();
								}else
								{
									Util.ShowTips(LivingOld.this, getString(R.string.download_ing));
								}
							}else
							{
								bDownloadIng=true;
								downloadFlagStr="jinguanzh";
								downloadTask=new Downloader(LivingOld.this, downloadListener,ExpressionType.GOLDCURATOR);
								downloadTask.start();
							}
						}
					});
					
				}
				
			}
			break;
		case R.id.ali_face:
			// Same flow as tusiji, using the oraccoondog preferences and
			// ExpressionType.ORACCOONDOG.
			mFaceFlagStr="ali";
			if(!downloadFaceTitleStr.equals("ali"))
			{
				downloadFaceTitleStr="ali";
				setSelectFaceTitle(4);
				viewpagerEmotion.removeAllViews();
				if(UtilPreferences.getInstance().isUnzipOraccoondog())
				{
					downloadParentView.setVisibility(View.GONE);
					if(adapterAli==null)
					{
						String filePath=UtilPreferences.getInstance().getOraccoondogPath();
						if(filePath==null)
						{
							return;
						}
						String []files=Tools.getFilePath(filePath);
						if(files==null)
						{
							return;
						}
						ArrayList<ArrayList<HashMap<String,Object>>> emotionLists=splitEmotionData("ali",files);
						adapterAli=new MyPagerEmotionAdapter(emotionLists,LivingOld.this,emotionListener,true,0.8F);
					}
					emotions = getEmotionsArray("ali");
					mFacePoint.init(adapterAli.getCount());
					viewpagerEmotion.setAdapter(adapterAli);
					
				}else
				{
					viewBackToOriginal();
					downloadParentView.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if(bDownloadIng)
							{
								if(downloadFlagStr.equals("ali"))
								{
									downloadTask.cancel();
								}else
								{
									Util.ShowTips(LivingOld.this, getString(R.string.download_ing));
								}
							}else
							{
								bDownloadIng=true;
								downloadFlagStr="ali";
								downloadTask=new Downloader(LivingOld.this, downloadListener,ExpressionType.ORACCOONDOG);
								downloadTask.start();
							}
								
						}
					});
					
				}
				
			}
			break;
		case R.id.xiaoyaoji_face:
			// Same flow as tusiji, using the chicken preferences and ExpressionType.CHICKEN.
			mFaceFlagStr="xiaoyaoji";
			if(!downloadFaceTitleStr.equals("xiaoyaoji"))
			{
				downloadFaceTitleStr="xiaoyaoji";
				setSelectFaceTitle(5);
				viewpagerEmotion.removeAllViews();
				if(UtilPreferences.getInstance().isUnzipChicken())
				{
					downloadParentView.setVisibility(View.GONE);
					if(adapterXiaoyaoji==null)
					{
						String filePath=UtilPreferences.getInstance().getChickenPath();
						if(filePath==null)
						{
							return;
						}
						String []files=Tools.getFilePath(filePath);
						if(files==null)
						{
							return;
						}
						ArrayList<ArrayList<HashMap<String,Object>>> emotionLists=splitEmotionData("xiaoyaoji",files);
						adapterXiaoyaoji=new MyPagerEmotionAdapter(emotionLists,LivingOld.this, emotionListener,true,0.6F);
					}
					emotions = getEmotionsArray("xiaoyaoji");
					mFacePoint.init(adapterXiaoyaoji.getCount());
					viewpagerEmotion.setAdapter(adapterXiaoyaoji);
					
				}else
				{
					viewBackToOriginal();
					downloadParentView.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if(bDownloadIng)
							{
								if(downloadFlagStr.equals("xiaoyaoji"))
								{
									downloadTask.cancel();
								}else
								{
									Util.ShowTips(LivingOld.this, getString(R.string.download_ing));
								}
							}else
							{
								bDownloadIng=true;
								downloadFlagStr="xiaoyaoji";
								downloadTask=new Downloader(LivingOld.this, downloadListener,ExpressionType.CHICKEN);
								downloadTask.start();
							}
						}
					});
					
				}
				
			}
			break;
		case R.id.go_to_pay_btn:
			enterRecharge();
			break;
			
		case R.id.send_gift:
			// Gift open: back to keyboard with focus on the message box. Face open or nothing
			// open: record the event, reload the coin balance and show the gift panel. The coin
			// balance is reloaded each time the gift panel opens.
			if(bIsPopGift)
			{
				setGiftFaceLayoutVisibility(View.VISIBLE);
				mImg_sendGift.setImageResource(R.drawable.gift_selector);
				bIsPopGift=false;
				bIsPopFace=false;
				mContentGiftView.setVisibility(View.GONE);
				mContentChatView.setVisibility(View.VISIBLE);
				mEtMsg.setFocusable(true);
				mEtMsg.setFocusableInTouchMode(true);
				mEtMsg.requestFocus();
				Util.setInputShow(true, this, mEtMsg);
			}else if(bIsPopFace)
			{
				UmengCapture.captureSendGift(this);
				loadUserCoin();
				setGiftFaceLayoutVisibility(2);//显示礼物面板
				
				Util.setInputShow(false, this, mEtMsg);
				mImg_face.setImageResource(R.drawable.expression_selector);
				mImg_sendGift.setImageResource(R.drawable.keyboard_selector);
				mContentGiftView.setVisibility(View.VISIBLE);
				mContentChatView.setVisibility(View.GONE);
				bIsPopFace=false;
				bIsPopGift=true;
			}else
			{
				UmengCapture.captureSendGift(this);
				mContentGiftView.setVisibility(View.VISIBLE);
				mContentChatView.setVisibility(View.GONE);
				loadUserCoin();
				Util.setInputShow(false, this, mEtMsg);
				mImg_sendGift.setImageResource(R.drawable.keyboard_selector);
				bIsPopGift=true;
				bIsPopFace=false;
				setGiftFaceLayoutVisibility(2);
			}
			break;
		case R.id.share_weixin:
			// A WeChat handler is built and registered with the social SDK on every tap. The
			// poster image comes from posterImageArray at posterImageIndex.
			UMWXHandler umwxHandler = new UMWXHandler(this,"YOUR_WEIXIN_APP_ID",APP_SECRET);
			umwxHandler.addToSocialSDK();
			WeiXinShareContent weixinContent = new WeiXinShareContent(new UMImage(getApplicationContext(),posterImageArray[posterImageIndex]));
			weixinContent.setShareContent(getString(R.string.share_content));
			weixinContent.setTitle(getString(R.string.app_name));
			weixinContent.setTargetUrl("http://share.example/share_room/index");
			mController.setShareMedia(weixinContent);
			mController.postShare(LivingOld.this, SHARE_MEDIA.WEIXIN,new SnsPostListener()
			{
				@Override
				public void onStart() 
				{
					Toast.makeText(LivingOld.this, getString(R.string.share_start), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(SHARE_MEDIA media, int eCode,SocializeEntity entity) {
					// Only code 200 counts as success and reports share type 1; any other code
					// shows the failure toast.
					if (eCode == 200)
					{
						Toast.makeText(LivingOld.this, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
						postShareTypeAndShowShareNotification(String.valueOf(1));
					} else 
					{
						if (eCode == -101) {
							getString(R.string.no_authorize);
						}
						Toast.makeText(LivingOld.this, getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
					}
				}
			});
			break;
		case R.id.share_weixinfriends:
			
			// Same as the WeChat branch but with setToCircle(true). Both title and body use
			// share_content, and success reports type 2.
			UMWXHandler wxCircleHandler = new UMWXHandler(this,"YOUR_WEIXIN_APP_ID",APP_SECRET);
			wxCircleHandler.setToCircle(true);
			wxCircleHandler.addToSocialSDK();
			CircleShareContent circleShareContent = new CircleShareContent(new UMImage(getApplicationContext(),posterImageArray[posterImageIndex]));
			circleShareContent.setTitle(getString(R.string.share_content));
			circleShareContent.setShareContent(getString(R.string.share_content));
			circleShareContent.setTargetUrl("http://share.example/share_room/index");
			mController.setShareMedia(circleShareContent);
			mController.postShare(LivingOld.this, SHARE_MEDIA.WEIXIN_CIRCLE,new SnsPostListener()
			{
				@Override
				public void onStart() 
				{
					Toast.makeText(LivingOld.this, getString(R.string.share_start), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(SHARE_MEDIA media, int eCode,SocializeEntity entity) {
					if (eCode == 200)
					{
						Toast.makeText(LivingOld.this, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
						postShareTypeAndShowShareNotification(String.valueOf(2));
					} else 
					{
						if (eCode == -101) {
							getString(R.string.no_authorize);
						}
						Toast.makeText(LivingOld.this, getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
					}
				}
			});
		break;
		case R.id.share_qq:
			setTecentParams();
			// setTecentParams runs first. The share goes ahead only if mTencent then has a valid
			// session and a non-null open id; otherwise this tap does nothing more.
			if(mTencent.isSessionValid() && mTencent.getOpenId()!=null)
			{
				Bundle bundle = new Bundle();   
			      
			    bundle.putString("targetUrl", "http://share.example/share_room/index");
			    bundle.putString("title", getString(R.string.app_name));
			    // QQ takes an image URL, so the URL array is read at the same posterImageIndex as
			    // the resource arrays.
			    bundle.putString("imageUrl",posterImageUrlArray[posterImageIndex]);  
			    bundle.putString("summary", getString(R.string.share_content));
			    bundle.putString("appName", getString(R.string.app_name));
			    bundle.putString("site",getString(R.string.app_name)+"YOUR_QQ_APP_ID");
			      
			    // Completion reports type 5 through BaseUiListener.
			    mTencent.shareToQQ(LivingOld.this, bundle , new BaseUiListener());
			}
			break;
		case R.id.share_qqzone:
			qqZoneShare();
		break;
		case R.id.share_sinaweibo:
			// Unlike the WeChat branches, onComplete here reports type 3 whatever eCode is.
			mController.setShareMedia(new UMImage(this,posterImageArray[posterImageIndex]));
			mController.postShare(LivingOld.this, SHARE_MEDIA.SINA,new SnsPostListener()
			{
				@Override
				public void onStart() 
				{

				}

				@Override
				public void onComplete(SHARE_MEDIA media, int eCode,SocializeEntity entity)
				{
					postShareTypeAndShowShareNotification(String.valueOf(3));
				}
			});
			break;
		case R.id.share_tencentweibo:
			 // Sets the Tencent Weibo SSO handler on every tap before posting; onComplete reports
			 // type 4 regardless of eCode.
			 mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
			mController.setShareMedia(new UMImage(this,posterImageArray[posterImageIndex]));
			mController.postShare(LivingOld.this, SHARE_MEDIA.TENCENT,new SnsPostListener()
			{
				@Override
				public void onStart() 
				{

				}

				@Override
				public void onComplete(SHARE_MEDIA media, int eCode,SocializeEntity entity)
				{
					postShareTypeAndShowShareNotification(String.valueOf(4));
				}
			});
			break;
		}
	}
}
