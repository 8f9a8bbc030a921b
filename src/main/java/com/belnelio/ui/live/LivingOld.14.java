/*
 * Runs the card farm part of a live room: planting and picking cards in grid slots, loading the
 * card bag, dropping suns to pick up, and sending cards as gifts, each as an HTTP post whose
 * handler updates shared lists and views. Plant and pick share two flags so that only one such
 * request is in flight at a time. Both flags start as false fields, so a plant or pick request
 * starts only after both have been set to true. A successful pick or send reloads the bag, which
 * splits cards into pages of twelve. A one-second timer counts the slots down on the grid's UI
 * thread, and each sun fetch schedules the next one through startFetchSun.
 */
package com.belnelio.ui.live;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.R;
import com.belnelio.adapter.CardItemPageAdapter;
import com.belnelio.adapter.CardPagerAdapter;
import com.belnelio.adapter.MyCardAdapter;
import com.belnelio.bean.http.CardBagResponse;
import com.belnelio.bean.http.CardFarmStatusBean;
import com.belnelio.bean.http.CardFetchSunResponse;
import com.belnelio.bean.http.GrowCardResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.PickCardResponse;
import com.belnelio.bean.http.PickSunResponse;
import com.belnelio.bean.http.SendCardResponse;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.UmengCapture;
import com.belnelio.util.Util;
import com.belnelio.view.GiftAnimationView;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.SunImageWithTime;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LivingOld extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener, KXRelativeLayout.Callback, BelneLioService.NotifyPlayStateListener, RecognizerDialogListener, TcpClient.ConnectListener {

	//卡牌农场
	private GridView mCardInfoGrid;
	/**
	 * Container for falling sun views; new suns are added at the end and the oldest (index 0) is
	 * removed when too many are present.
	 */
	private RelativeLayout mSunLayout;
	private MyCardAdapter mCard_adapter;
	private DisplayImageOptions storeOptions;
	/**
	 * Fall distances in dp, indexed by a row number from 0 to 3, so it needs at least four
	 * entries; each is multiplied by density to get pixels.
	 */
	private int[] mYDistance;
	/**
	 * mLastYDis is the row of the previous sun, so two suns in a row never land in the same row;
	 * mSunNum counts fetched suns and scales each new sun's countdown.
	 */
	private int mLastYDis,mSunNum;
	private int initTime;
	private int delTime;
	/**
	 * sun_drop_num rises by one on each successful fetch and picks the 30 s or 90 s interval and
	 * the on-screen cap; sun_total_num bounds when deleteSunDelay is called.
	 */
	private int sun_total_num,sun_drop_num;
	/**
	 * Pixels per dp; while it is 0, every sun lands at x = 20 and falls a distance of 0.
	 */
	private float density = 0F;
	private ViewPager mCardViewPager = null;
	/**
	 * Flat list behind the store grid; it is cleared and refilled in place so the existing adapter
	 * can just be notified.
	 */
	private ArrayList<CardBagResponse.BagInfo.UserBagInfo> mCardStoreInfoList;
	/**
	 * Bag cards with normal cards first, cut into pages of twelve in bagParentList for the pager.
	 */
	private ArrayList<CardBagResponse.BagInfo.UserBagInfo> mGiftCardList;
	ArrayList<ArrayList<CardBagResponse.BagInfo.UserBagInfo>> bagParentList;
	/**背包礼物*/
	private GridView mCardStoreGrid;
	private TextView mCardStoreCapacity;
	private CardItemPageAdapter mCardStoreAdapter;
	private LivingPoint mCardPoint;
	private TextView mSunAndCardNumTv;
	private AnimationSet set;
	private AdapterView.OnItemClickListener cardOnItemListener;
	/**农场作物实时数据信息**/
	public ArrayList<CardFarmStatusBean> farmStatusInfo;
	/**背包卡牌礼物已经加载的页码默认为0**/
	private int mCardBagPage;
	/**
	 * Counts shown together in mSunAndCardNumTv; each successful pick adds one to the card count.
	 */
	private int mCardInfoSunNum,mCardInfoCardNum;
	private String card_sun_power_num;
	/**
	 * Plant and pick requests start only while both are true; each request clears its own flag and
	 * sets it back in both callbacks.
	 */
	private boolean bPickResultReturn,bGrowResultReturn;
	private Timer mTimer_card;
	private TimerTask mTimerTask_card;
	/**
	 * Interval in ms before the next sun fetch: 30000 for the first 29 drops, 90000 after that.
	 */
	private int fetchSunDelayTime;
	private Random random;
	private int mSunValue;
	private RelativeLayout layout;
	/**当前手机系统版本号**/
	private String mPhoneSystemVersion;
	//停留在农场这部分
	private boolean bAtCardPart=false;
	
	/**卡牌房间ID**/
	private String card_roomid;

	
	/**卡牌房间种植**/
	private void loadGrowCard(final int location,final View cardLocationView,final ImageView img_loading){
		// A tap while a plant or pick request is pending is dropped without feedback.
		if(!bPickResultReturn || !bGrowResultReturn) return;
		
		// Cleared before posting; both onSuccess and onFailure set it back, so a network error
		// does not lock the farm.
		bGrowResultReturn = false;
		HashMap<String, String> params = getPublicParams();
		params.put("roomid", card_roomid);
		params.put("location", String.valueOf(location));
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_farm/plant_flash"), new RequestParams(params),
				new JSONHttpResponseHandler(GrowCardResponse.class) {
					public void onSuccess(HttpBaseResponse response) {
						bGrowResultReturn = true;
						img_loading.setVisibility(View.GONE);
						GrowCardResponse growCardBean = (GrowCardResponse)response;
						// Result 1 means planted; the returned gift then replaces the slot's
						// entry.
						if(growCardBean.getResult() == 1){
							UmengCapture.trainMen(getApplicationContext());
							GrowCardResponse.GrowCardData growCardData = growCardBean.getData();
							// The slot is replaced only if the list already holds that index;
							// otherwise the grid keeps its old data.
							if(farmStatusInfo!=null && farmStatusInfo.size()>location && growCardData != null){
								farmStatusInfo.set(location,growCardData.getGift());
								mCard_adapter.notifyDataSetChanged();
							}
						}else{
							// On a rejected plant, local farm state is thrown away and fully
							// reloaded from the server.
							if(farmStatusInfo!=null){
								farmStatusInfo.clear();
							}
							loadCardInitInfo();
							Util.ShowTips(LivingOld.this, growCardBean.getMsg());
						}
					}
					
					@Override
					public void onFailure(Throwable e, String response) {
						bGrowResultReturn = true;
						img_loading.setVisibility(View.GONE);
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
					}
				});
	}
	
	
	private void loadPickCard(final int location,final View cardLocationView,final ImageView img_loading){
		if(!bPickResultReturn || !bGrowResultReturn) return;
		
		bPickResultReturn = false;
		HashMap<String, String> params = getPublicParams();
		params.put("roomid", card_roomid);
		params.put("location", String.valueOf(location));
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_farm/pick_flash"), new RequestParams(params),
				new JSONHttpResponseHandler(PickCardResponse.class) {
					public void onSuccess(HttpBaseResponse response) {
						bPickResultReturn = true;
						img_loading.setVisibility(View.GONE);
						PickCardResponse pickCardBean = (PickCardResponse)response;
						if(pickCardBean.getResult() == 1){
							
							// Only the card count changes on a pick; the sun count stays as it
							// was.
							mCardInfoCardNum+=1;
							SpannableString spanStr = combineSumAndCardNum(mCardInfoSunNum,mCardInfoCardNum);
							mSunAndCardNumTv.setText(spanStr);
							//统计采集次数
							UmengCapture.gainMen(LivingOld.this.getApplicationContext());

							//收取后置为未种植状态
							cardLocationView.findViewById(R.id.card_cardinfo_parent).setBackgroundResource(R.drawable.card_cardinfo_ungrow);
							// Hides the card image and its bottom overlays so the slot looks
							// unplanted right away, before any reload.
							cardLocationView.findViewById(R.id.card_img).setVisibility(View.GONE);
							cardLocationView.findViewById(R.id.card_cardinfo_bottom_bg).setVisibility(View.GONE);
							cardLocationView.findViewById(R.id.card_cardinfo_bottom_star).setVisibility(View.GONE);
							cardLocationView.findViewById(R.id.card_cardinfo_bottom_attr).setVisibility(View.GONE);
							
							if(farmStatusInfo!=null){
								if(farmStatusInfo.size()>location){
									// Status -1 marks the slot empty; the countdown never touches
									// status for a slot whose time is already 0.
									farmStatusInfo.get(location).setStatus(-1);
								}
								// The bag is reloaded so the picked card shows up in it.
								loadCardBag();
								
								boolean bCardGuide = false;
								String guideStr = "";
								// Guidance 3 or 4 shows the matching guide text; any other value
								// shows no dialog.
								if(pickCardBean.getData().getGuidance() == 3){
									bCardGuide = true;
									guideStr = getString(R.string.card_guide_3);
								}
								if(pickCardBean.getData().getGuidance() == 4){
									bCardGuide = true;
									guideStr =  getString(R.string.card_guide_4);
								}
								
								if(bCardGuide){
									showGuideDialog(guideStr);
								}
							}
						}else{
							// A rejected pick also discards farm state and reloads it, as planting
							// does.
							farmStatusInfo.clear();
							loadCardInitInfo();
							Util.ShowTips(LivingOld.this, String.valueOf(pickCardBean.getMsg()));
						}
					}
					
					@Override
					public void onFailure(Throwable e, String response) {
						bPickResultReturn = true;
						img_loading.setVisibility(View.GONE);
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
					}
				});
	}
	
	/**
	 * Fetches the bag, rebuilds the pages of twelve for the pager, refreshes the capacity text and
	 * the store grid, and keeps the page the user was on where it still exists.
	 */
	private void loadCardBag(){
		HashMap<String, String> params = getPublicParams();
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_farm/get_userbag"),new RequestParams(params),
				new JSONHttpResponseHandler(CardBagResponse.class){
					@Override
					public void onSuccess(HttpBaseResponse responseStr) {
						CardBagResponse bagBean = (CardBagResponse) responseStr;
						if(bagBean.getResult() == 1){
							
							CardBagResponse.BagInfo.UserBagInfo bagData = new CardBagResponse.BagInfo.UserBagInfo();
							ArrayList<CardBagResponse.BagInfo.UserBagInfo> bagList = new ArrayList<CardBagResponse.BagInfo.UserBagInfo>();
							bagParentList = new ArrayList<ArrayList<CardBagResponse.BagInfo.UserBagInfo>>();
							mGiftCardList = new ArrayList<CardBagResponse.BagInfo.UserBagInfo>();
							
							int page = 0;
							int count = 0;
							// mCardStoreInfoList must already be non-null here; it is emptied
							// rather than replaced because the store adapter holds this same list.
							mCardStoreInfoList.clear();
							mGiftCardList.clear();
							bagParentList.clear();
							if(bagBean.getData().getUserbag_data()!=null){
								mGiftCardList.addAll(bagBean.getData().getUserbag_data());
								mCardStoreInfoList.addAll(bagBean.getData().getUserbag_data());
							}
							if(bagBean.getData().getUserbag_normal()!=null){
								// Normal cards are inserted at the front of the gift list but
								// appended to the store list; with data [A,B] and normal [N], the
								// gift list is [N,A,B] and the store list is [A,B,N].
								mGiftCardList.addAll(0,bagBean.getData().getUserbag_normal());
								mCardStoreInfoList.addAll(bagBean.getData().getUserbag_normal());
							}
							
							// Page count is size/12 rounded up: 24 cards give 2 pages, 25 give 3,
							// and 0 give 0.
							if(mGiftCardList!=null){
								if(mGiftCardList.size() % 12 == 0){
									page = mGiftCardList.size()/12;
								}else{
									page = mGiftCardList.size()/12 + 1;
								}
								//背包容量
								String capacityMsg = getString(R.string.card_bag);
								// Capacity text reads as the label, then ": ", then num/total.
								capacityMsg += ": ";
								if(bagBean.getData()!=null){
									capacityMsg += bagBean.getData().getNum();
									capacityMsg += "/";
									capacityMsg += bagBean.getData().getTotal();
								}
								mCardStoreCapacity.setText(capacityMsg);
								
								
								//每12张卡牌分为一页
								for(int i=0;i<mGiftCardList.size();i++){
									count+=1;
									bagData = mGiftCardList.get(i);
									bagList.add(bagData);
									// A page closes on its twelfth card or on the last card, so
									// only the last page can be short; 25 cards give pages of 12,
									// 12 and 1.
									if(count==12 ||  i==mGiftCardList.size()-1){
										bagParentList.add(bagList);
										
										count=0;
										bagData = new CardBagResponse.BagInfo.UserBagInfo();
										bagList = new ArrayList<CardBagResponse.BagInfo.UserBagInfo>();
									}
								}
								
								mCardPoint.init(page);
								// A new pager adapter is built on every reload, so the pages
								// always match bagParentList.
								mCardViewPager.setAdapter(new CardPagerAdapter(LivingOld.this,bagParentList,cardOnItemListener));
								
								// Restores the saved page, clamped to the last one: with
								// mCardBagPage 3 and page 2, item 1 is shown.
								if(page < mCardBagPage+1){
									mCardViewPager.setCurrentItem(page-1);
								}else{
									mCardViewPager.setCurrentItem(mCardBagPage);
								}
							}
							
							// The store adapter is created once; later reloads only notify it,
							// because it still holds mCardStoreInfoList.
							if(mCardStoreAdapter==null){
								mCardStoreAdapter = new CardItemPageAdapter(LivingOld.this,mCardStoreInfoList,storeOptions,false);
								mCardStoreGrid.setAdapter(mCardStoreAdapter);
							}else{
								mCardStoreAdapter.notifyDataSetChanged();
							}
						}else{
							Util.ShowTips(LivingOld.this, String.valueOf(bagBean.getMsg()));
						}
					}
					
					@Override
					public void onFailure(Throwable e, String response) {
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
					}
				});
	}
	
	
	/**
	 * Ticks once a second starting at once; the countdown runs on the grid's UI thread. Each slot's remaining time goes
	 * down by one, and the step from 1 to 0 also sets status 1. Slots already at 0 are left alone.
	 */
	public void startTimer_card() {
		// Timer and task are created lazily and reused until stopTimer_card nulls them.
		if (mTimer_card == null) {
			mTimer_card = new Timer("Card_Timer");
		}
		if (mTimerTask_card == null) {
			mTimerTask_card = new TimerTask() {
				@Override
				public void run() {
					if (farmStatusInfo != null) {
						// The list is counted down and the adapter refreshed on the grid's UI
						// thread, where the list is also cleared; the adapter only while the
						// farm part is showing.
						mCardInfoGrid.post(new Runnable() {
							public void run() {
								if (farmStatusInfo != null) {
									for (int i = 0; i < farmStatusInfo.size(); i++) {
										int leftTime = farmStatusInfo.get(i).getLastTime();
										if (leftTime > 1) {
											farmStatusInfo.get(i).setLastTime(leftTime - 1);
										}
										if (leftTime == 1) {
											farmStatusInfo.get(i).setLastTime(leftTime - 1);
											farmStatusInfo.get(i).setStatus(1);
										}
									}
								}
								// The countdown goes on in the background, but the grid is redrawn
								// only while the farm part is showing.
								if(bAtCardPart){
									mCard_adapter.notifyDataSetChanged();
								}
							}
						});
					}
				}
			};
		}
		// Starts with no delay and repeats every 1000 ms.
		if (mTimer_card != null && mTimerTask_card != null)
			mTimer_card.schedule(mTimerTask_card, 0, 1000);
	}
	
	/**
	 * Cancels and nulls both, so the next startTimer_card builds a fresh timer and task; a
	 * cancelled Timer cannot schedule again.
	 */
	public void stopTimer_card() {
		if (mTimerTask_card != null) {
			mTimerTask_card.cancel();
			mTimerTask_card = null;
		}
		if (mTimer_card != null) {
			mTimer_card.cancel();
			mTimer_card.purge();
			mTimer_card = null;
		}
	}
	
	
	/**获取掉落的太阳并显示在太阳区域**/
	private void loadCardToFetchSun(){
		HashMap<String, String> params = getPublicParams();
		params.put("roomid", card_roomid);
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_farm/fetch_sun"), new RequestParams(params),
		new JSONHttpResponseHandler(CardFetchSunResponse.class) {
		@Override
		public void onSuccess(HttpBaseResponse response) {
		CardFetchSunResponse getSunBean = (CardFetchSunResponse)response;
		if(getSunBean.getResult() == 1){
			String card_sun_hash = getSunBean.getData().getHash();
			
			// Both counters rise together; mSunNum sets how far back in the queue the new sun's
			// countdown starts.
			mSunNum += 1;
			sun_drop_num += 1;
			// With 30 s steps, initTime = delTime + (mSunNum - 1) * 30000; for delTime 5000 and
			// mSunNum 3 that is 65000.
			if(sun_drop_num < 30 ){
				fetchSunDelayTime = 30000;
				initTime = delTime + ( (mSunNum - 1) * 30*1000 );
			}else{
				fetchSunDelayTime = 90000;
				// overNum counts drops past 30; if it reaches mSunNum all steps use 90 s,
				// otherwise they are mixed. With sun_drop_num 32 and mSunNum 4, overNum is 2,
				// giving delTime + 2*90000 + 1*30000.
				int overNum = sun_drop_num - 30;
				if(overNum >= mSunNum){
					initTime = delTime + ( (mSunNum - 1) * 90*1000 );
				}else{
					initTime = delTime + ( overNum * 90*1000 + (mSunNum - overNum - 1) * 30*1000 );
				}
			}
			
			//在底页随机加载
			RelativeLayout.LayoutParams randomSunParams = new RelativeLayout.LayoutParams(  ViewGroup.LayoutParams.WRAP_CONTENT ,  ViewGroup.LayoutParams.WRAP_CONTENT);
			final SunImageWithTime randomSunImg = new SunImageWithTime(LivingOld.this);
			
			mSunValue = getSunBean.getData().getNums();
			card_sun_power_num = String.valueOf(mSunValue);
			randomSunImg.setBackgroundResource(getSunImageId(mSunValue));
			randomSunImg.setSunValue(mSunValue);
			randomSunImg.setLeftTime(initTime);
			randomSunImg.setSunHash(card_sun_hash);
			// The view is its own tag, so the click handler gets the sun back from v.
			randomSunImg.setTag(randomSunImg);
			randomSunImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SunImageWithTime sunView = (SunImageWithTime)v.getTag();
					// The sun is removed right after the pick request is sent, whatever the server
					// answers.
					loadPickSun(sunView.getSunValue(),sunView.getSunHash());
					mSunLayout.removeView(sunView);
				}
			});
			
			//当前能够显示总数量限制
			if(sun_drop_num<=30){
				int maxSunCount = 4;
				if(mSunLayout.getChildCount()>maxSunCount){
					mSunLayout.removeViewAt(0);
				}
			}else{
				int maxSunCount = 2;
				if(mSunLayout.getChildCount()>maxSunCount){
					mSunLayout.removeViewAt(0);
				}
			}
			
			
			// X is a random 0–249 dp scaled to pixels plus 20; with 100 and density 1.5 that is
			// 170.
			int posSunX = (int) ( (int)(Math.random()*250)*density + 20 );
			// Math.random()*10 gives 0–9, and mod 4 makes rows 0 and 1 three chances in ten each
			// and rows 2 and 3 two each.
			int  posSunY = (int)(Math.random()*10)%4;
			// A repeated row moves on to the next one, wrapping from 3 to 0.
			if(mLastYDis == posSunY){
				posSunY = (posSunY + 1)%4;
			}
			mLastYDis = posSunY;
			
			// X starts and ends at the same value so the sun stays in its column, while Y falls
			// from 0 to the row distance over 5 s.
			ObjectAnimator animX = ObjectAnimator.ofFloat(randomSunImg, "x", posSunX,posSunX).setDuration(5000);
			ObjectAnimator animY = ObjectAnimator.ofFloat(randomSunImg, "y", 0,mYDistance[posSunY]*density).setDuration(5000);
			
			//设置XY值
			if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB){
				randomSunParams.leftMargin = posSunX;
				randomSunParams.topMargin = (int) (mYDistance[posSunY]*density);
			}
			
			mSunLayout.addView(randomSunImg, randomSunParams);
			AnimatorSet animSetXY = new AnimatorSet();
			animSetXY.playTogether(animX, animY);
			animSetXY.start();
			
			// deleteSunDelay runs only while drops are still under the total and at most one sun
			// is pending.
			if(sun_drop_num < sun_total_num && mSunNum <= 1){
				deleteSunDelay();
			}
			// Each successful fetch queues the next one, and onFailure does too; a result other
			// than 1 queues nothing.
			startFetchSun();
		}
		}
		
		@Override
		public void onFailure(Throwable e, String response) {
		startFetchSun();
		}
		});
		}
	
	private int getSunImageId(int sunValue){
		// 10 and 25 get their own images; any other value gets the 50 image.
		return sunValue==10 ? R.drawable.sun_value_10 : ( sunValue==25 ? R.drawable.sun_value_25 : R.drawable.sun_value_50 );
	}
	
	/**
	 * 功能解释：卡牌拾取太阳
	 */
	private void loadPickSun(final int sunValue,final String sunHash){
		HashMap<String, String> params = getPublicParams();
		params.put("roomid", card_roomid);
		params.put("power_num",String.valueOf(sunValue));//卡牌太阳值(10/25/50)
		params.put("hash",sunHash);//太阳hash值
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_farm/pick_sun"), new RequestParams(params),
				new JSONHttpResponseHandler(PickSunResponse.class) {
					public void onSuccess(HttpBaseResponse response) {
						PickSunResponse pickSunBean = (PickSunResponse)response;
						// On success the sun value is shown in a toast; the view was already
						// removed when it was clicked.
						if(pickSunBean.getResult() == 1){
							//拾取成功
							
							//拾取阳光统计（拾取阳光点击）次数
							UmengCapture.getSunClick(getApplicationContext());
							
							//首次拾取阳光引导
							showFirstPickSunGuide();
							
							Util.ShowTips(getApplicationContext(), getString(R.string.room_pick_sucess)+String.valueOf(sunValue)+getString(R.string.room_sun));
						}else{
							Util.ShowTips(LivingOld.this, pickSunBean.getMsg());
						}
					}
					
					@Override
					public void onFailure(Throwable e, String response) {
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
					}
				});
	}
	
	
	/**发送卡牌礼物**/
	private void loadSendCard(String giftid,String type,String num,String receive_uid,String url,int x,int y,int w,int h){
		// The gift animation starts before the request and runs whatever the outcome; num must be
		// a decimal integer or Integer.valueOf throws before anything is sent.
		GiftAnimationView giftAnimationView = new GiftAnimationView(this, url,Integer.valueOf(num),x,y,w,h);
		giftAnimationView.setOnAnimationEndListener(new MyAnimationEndListener(giftAnimationView));
		layout.addView(giftAnimationView);
		giftAnimationView.startAnimation();

		HashMap<String, String> params = getPublicParams();
		params.put("roomid", card_roomid);
		params.put("giftid", giftid);
		params.put("type", type);
		params.put("num", num);
		params.put("receive_uid", receive_uid);
		
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_hero/send"), new RequestParams(params),
				new JSONHttpResponseHandler(SendCardResponse.class) {
					public void onSuccess(HttpBaseResponse response) {
						SendCardResponse sendCardBean = (SendCardResponse)response;
						// The progress dialog is dismissed in both callbacks.
						dismissProgerssDialog();
						if(sendCardBean.getResult() == 1){
							//送成功后刷新背包中的卡牌数量
							loadCardBag();
							//赠送次数统计
							UmengCapture.sendMen(getApplicationContext());
						}else{
							Util.ShowTips(LivingOld.this, sendCardBean.getMsg());
						}
					}
					@Override
					public void onFailure(Throwable e, String response) {
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
						dismissProgerssDialog();
					}
				});
	}
	
	

/**
 * Removes a finished gift animation from the layout, so finished views do not pile up.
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

}
