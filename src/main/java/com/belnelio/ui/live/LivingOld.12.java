/*
 * Drives a live-room screen: a lottery banner, an audience panel with fan-ranking and online-user
 * tabs, and a "more" panel that swaps share icons or a five-page card area into one container.
 * Child views are inflated once and reused; each tab click clears its container and adds the
 * chosen view, then updates selector images and flags such as bAtCardPart and
 * bAtMoreSecondDirectoryPart. The online-user list loads pages by sending a length packet through
 * the application when scrolling stops at the last row. Init order matters: views must be inflated
 * before the methods that look up their children run.
 */
package com.belnelio.ui.live;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.CardUserInfoResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.tcp.send.OnlineListLenPacket;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cjh.ProcessMenActivity;
import com.belnelio.util.UserLoginHelper;
import com.belnelio.util.Util;
import com.belnelio.view.KXDialog;
import com.belnelio.view.KXRelativeLayout;
import java.util.ArrayList;

public class LivingOld extends BaseActivity  implements View.OnClickListener,

		
		ViewTreeObserver.OnPreDrawListener,
		
		KXRelativeLayout.Callback,
		BelneLioService.NotifyPlayStateListener,RecognizerDialogListener ,
		TcpClient.ConnectListener
		
		{

	/*********************************抢点赞模块**************************************/
					
	
	private LinearLayout lotterylayout;
	/**
	 * Views and the animation set used by the lottery banner; set is rebuilt on each
	 * showLotteryAnim call.
	 */
	private RelativeLayout layout;
	private AnimationSet set;
	private TextView lotterytext;

	/**************************** 更多模块 ***********************/
	private View mMoreParentView;
	private ScrollView mMoreParentScrollView;
	private LinearLayout mMoreParentContent;
	private ImageView mMoreShareIv;
	private ImageView mMoreCardIv;
	private View mMoreShareView;
	private ImageView mMoreShareWeixinImg;
	private ImageView mMoreShareWeixinFriendImg;
	private ImageView mMoreShareSinaImg;
	private ImageView mMoreShareTencentImg;
	private ImageView mMoreShareQQImg;
	private ImageView mMoreShareQQZoneImg;
	private View mCardParentView;
	private View mCardUserInfoView;
	private ImageView mCardUserInfoHeadImg;
	private TextView mCardUserInfoSunNumTv;
	private ProgressBar mCardUserInfoGongliPro;
	private TextView mCardUserInfoGongliNumTv;
	private TextView mCardUserInfoCardPosTv;
	private ImageView mCardUserInfoCardPosImg;
	private TextView mCardUserInfoCardUpDownPosTv;
	private ProgressBar mCardUserInfoPowerPro;
	private TextView mCardUserInfoPowerNumTv;
	private TextView mCardUserInfoAttAndBloNumTv;
	private TextView mCardUserInfoFightTeamTv;
	private ImageView mCardUserInfoLineImg;
	private GridView mCardUserInfoFightCardGrid;
	private ImageView mCardUserInfoImg;
	private ImageView mCardCardInfoImg;
	private ImageView mCardStoreImg;
	private ImageView mCardFightImg;
	private ImageView mCardIntroduceImg;
	private TextView mCardUserInfoGongliGradeTx;
	private LinearLayout mCardParentContent;
	private View mCardCardInfoView;
	private View mCardStoreView;
	private View mCardFightView;
	private View mCardIntroduceView;
	private CheckBox mCardEmceeBottomCheck;
	private RelativeLayout mCardEmceeBottomRl;
	private TextView mCardEmceeBottomTv;
	/**
	 * True only while the card-info page (bottom tab 2) is shown in the card area; the other card
	 * tabs reset it to false.
	 */
	private boolean bAtCardPart = false;
	/**
	 * Set to true once the share or card page replaces the scroll view in the more panel; nothing
	 * here sets it back to false.
	 */
	private boolean bAtMoreSecondDirectoryPart = false;
	
	
	/*********************************观众排行模块**************************************/
	private View mAudience;
	private TextView mTabFansRank;
	private TextView mTabAudience;
	private ListView mFansListView;
	private ListView mUserListView;
	private LinearLayout mFansLinearLayout;
	private TextView mFansLeftTv;
	private TextView mFansMiddleTv;
	private TextView mFansRightTv;
	private LinearLayout mFansLeftLinearLayout;
	private LinearLayout mFansRightLinearLayout;
	/**
	 * Passed to the online-user list in initAudienceParentView, so it must be assigned before that
	 * call or the list gets null.
	 */
	private AdapterView.OnItemClickListener onItemClickListener;
	
	/**
	 * Starts at 1 and is incremented before each request, so the first load-more asks for 2 * 30 =
	 * 60 rows.
	 */
	private int userOnlinePageIndex = 1;
	/***********************************其他**********************************************/

	Poster poster;
	//是否需要弹出礼物卡列表对话框
	private boolean bGiftSendCard;
	/**
	 * Indexed by grid position in the fight-card grid click handler, so its order must match the
	 * adapter's rows.
	 */
	private ArrayList<CardUserInfoResponse.FightCardInfo.SingleCardInfo> fightCardList;
	
	//主播端推送
	private void  showAnchorPushDislog(){
		
        // Final so the button handlers can dismiss the same dialog they belong to.
        final KXDialog dialog = new KXDialog(LivingOld.this);
		dialog.setTitles(R.string.warmtips);
		dialog.setMessage(getString(R.string.pushtips));
		dialog.setPositiveButton(getString(R.string.open), new View.OnClickListener() {
			public void onClick(View arg0) {
				// The positive button stores true and the negative button stores false; each
				// handler then closes the dialog.
				UserLoginHelper.getInstance(LivingOld.this).setServiceOff(true);
				dialog.dismiss();
			}
		});
		dialog.setNegativeButton(getString(R.string.close), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserLoginHelper.getInstance(LivingOld.this).setServiceOff(false);
				dialog.dismiss();
			}
		});
		dialog.show();
	
	}
	
	public void showLotteryToast(String name, String num) {
		// Builds one string from name followed by num so both parts can be styled separately by
		// range.
		SpannableString msp = new SpannableString(name + num);
		// The name range [0, name.length()) gets white 18dp text; for name "Tom" and num "5" that
		// is indices 0 to 3.
		msp.setSpan(new ForegroundColorSpan(Color.WHITE), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(18, true), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The num range runs from name.length() to the full length, index 3 to 4 in the example,
		// in yellow at 20dp.
		msp.setSpan(new ForegroundColorSpan(Color.rgb(254, 232, 0)), name.length(), (name + num).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new AbsoluteSizeSpan(20, true), name.length(), (name + num).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		lotterytext.setText(msp);

	}


	public void showLotteryAnim(String name, String num) {
		showLotteryToast(name, num);
		
		// Alpha from 1 to 1 leaves opacity unchanged, so the set only works as a 2000 ms timer for
		// the listener below.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);		
		set = new AnimationSet(true);
		set.addAnimation(alphaAnimation);
		set.setDuration(2000);
		set.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// When the set runs, the banner is shown and a sound plays at the start, then the
				// banner is hidden at the end.
				lotterylayout.setVisibility(View.VISIBLE);
				playSound(1, 0);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				lotterylayout.setVisibility(View.GONE);
				
			}
		});
		
	}

	private boolean isNetworkAvailable() {  
		ConnectivityManager mConnMan = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo aActiveInfo = mConnMan.getActiveNetworkInfo(); // 获取活动网络连接信息  
		// Returns false when there is no active network; otherwise it reports whether that network
		// is connected.
		return aActiveInfo == null ? false :  aActiveInfo.isConnected();  
	}  
	

	/**
	 * Both listeners are read when initAudienceParentView attaches them, so they must be assigned
	 * before it runs.
	 */
	private View.OnClickListener onAudienceClickListener;
	private View.OnClickListener onFansLeftAndRightClickListener;
	
	/**
	 * Requires mAudience to be inflated first, because every view here is looked up inside it.
	 */
	private void initAudienceParentView(){
		mTabFansRank = (TextView) mAudience.findViewById(R.id.fansRank);
		mTabAudience = (TextView) mAudience.findViewById(R.id.audience);
		mTabFansRank.setOnClickListener(onAudienceClickListener);
		mTabAudience.setOnClickListener(onAudienceClickListener);
		
		mFansLinearLayout = (LinearLayout)mAudience.findViewById(R.id.fansLinearLayout);
		mFansLeftTv = (TextView)mAudience.findViewById(R.id.fanslefttv);
		mFansMiddleTv = (TextView)mAudience.findViewById(R.id.fansmiddletv);
		mFansRightTv = (TextView)mAudience.findViewById(R.id.fansrighttv);
		mFansLeftLinearLayout = (LinearLayout)mAudience.findViewById(R.id.fansleftlinearlayout);
		mFansRightLinearLayout = (LinearLayout)mAudience.findViewById(R.id.fansrightlinearlayout);
		mFansLeftLinearLayout.setOnClickListener(onFansLeftAndRightClickListener);
		mFansRightLinearLayout.setOnClickListener(onFansLeftAndRightClickListener);
		
						
		mFansListView = (ListView) mAudience.findViewById(R.id.fansList);
		mUserListView = (ListView) mAudience.findViewById(R.id.audienceList);		
		
		// Sets the starting tab state: fan rank shows the unselected colors and the audience tab
		// shows the selected colors.
		mTabFansRank.setBackgroundColor(getColor_2(
				R.color.tab_audience_unselect_bk));
		mTabFansRank.setTextColor(getColor_2(
				R.color.tab_audience_unselect_text));
		mTabAudience.setBackgroundColor(getColor_2(
				R.color.tab_audience_select_bk));
		mTabAudience.setTextColor(getColor_2(R.color.white));
				
		mUserListView.setOnItemClickListener(onItemClickListener);

		mUserListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// Load-more starts only when scrolling has stopped and the last adapter row is
					// visible; an empty list gives count - 1 = -1, which getLastVisiblePosition
					// can also report.
					boolean loadMore = view.getLastVisiblePosition() == view
							.getCount() - 1;
					if (loadMore) {
						// Each idle stop at the bottom asks for 30 more rows than the last
						// request, for example 60, then 90, then 120, even if the previous reply
						// added nothing.
						userOnlinePageIndex++;
						int iLength = userOnlinePageIndex * 30;
						logger.d("the listview scroll SCROLL_STATE_IDLE userOnlinePageIndex: "+iLength);
						BelneLioApplication.getInstance().sendPacket(
								OnlineListLenPacket.encodeOnlineListLen(iLength));	
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}
	
	/**
	 * Requires mCardParentView to be inflated first, which initMoreParentView does before calling
	 * this.
	 */
	private void initCardParentView(){
		//显示用户资料
		LayoutInflater inflater = LayoutInflater.from(this);
		mCardParentContent = (LinearLayout) mCardParentView
				.findViewById(R.id.card_parent_content);
		// The five sub-pages are inflated once with no parent and reused, so their fields are kept
		// across tab switches.
		mCardUserInfoView = inflater.inflate(R.layout.card_userinfo, null);
		
		//卡片信息，卡包 ，战队，宣言包涵的东西很多。分别用不同的文件
		mCardCardInfoView = inflater.inflate(R.layout.card_cardinfo,
				null);
		mCardStoreView = inflater.inflate(R.layout.card_store, null);
		mCardFightView = inflater.inflate(R.layout.card_fight, null);
		mCardIntroduceView = inflater.inflate(R.layout.card_introduce,null);
		// These init calls look up child views, so they must run after the inflations above.
		initCardUserinfo();
		initCardInfo();
		initStore();
		initFight();
		initIntroduce();
		
		mCardUserInfoImg = (ImageView) mCardParentView
				.findViewById(R.id.card_userinfo_img);
		//点击加载用户资料
		mCardUserInfoImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// removeAllViews is needed before addView, because a view that already has a
				// parent (even this container) cannot be added again.
				mCardParentContent.removeAllViews();
				mCardParentContent.addView(mCardUserInfoView);
				setCardBottomSelect(1);
				loadCardUserInfo();
				bAtCardPart = false;
			}
		});
		
		mCardCardInfoImg = (ImageView) mCardParentView
				.findViewById(R.id.card_cardinfo_img);
		//点击加载卡片信息
		mCardCardInfoImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCardParentContent.removeAllViews();
				mCardParentContent.addView(mCardCardInfoView);
				setCardBottomSelect(2);
				loadSunAndCardNum();
				bAtCardPart = true;
			}
		});
		mCardStoreImg = (ImageView) mCardParentView
				.findViewById(R.id.card_store_img);
		//点击加载卡包信息
		mCardStoreImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCardParentContent.removeAllViews();
				mCardParentContent.addView(mCardStoreView);
				setCardBottomSelect(3);
				bAtCardPart = false;
				// Clears bGiftSendCard after loading the card bag, so this page is opened without
				// the gift-card mode.
				loadCardBag();
				bGiftSendCard = false;
				if(poster!=null){
					mCardEmceeBottomRl.setVisibility(View.VISIBLE);
					// Handlers are reattached on each store click. The emcee text and the checkbox
					// do the same thing: resolve poster names, then open the send-to dialog.
					mCardEmceeBottomTv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							findPosterNameByUids();
							showSelectSendToWhoDialog(2, true); 
						}
					});
					mCardEmceeBottomCheck.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							findPosterNameByUids();
							showSelectSendToWhoDialog(2, true);			
						}
					});
				}
			}
		});
		//点击加载战队资料
		mCardFightImg = (ImageView) mCardParentView
				.findViewById(R.id.card_fight_img);
		mCardFightImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCardParentContent.removeAllViews();
				// Only the fight page is added with fill-parent layout params; the other pages use
				// the container's defaults.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
				mCardParentContent.addView(mCardFightView,params);
				setCardBottomSelect(4);
				bAtCardPart = false;
			}
		});
		//点击加载宣言资料
		mCardIntroduceImg = (ImageView) mCardParentView.findViewById(R.id.card_introduce_img);
		mCardIntroduceImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCardParentContent.removeAllViews();
				mCardParentContent.addView(mCardIntroduceView);
				setCardBottomSelect(5);
				bAtCardPart = false;
			}
		});
		// After wiring, the card area opens on the card-info page (tab 2) and loads its numbers.
		mCardParentContent.removeAllViews();
		mCardParentContent.addView(mCardCardInfoView);
		setCardBottomSelect(2);
		loadSunAndCardNum();
	}

	/**
	 * Order matters: the card and share views are inflated before initCardParentView and initShare
	 * look up their children.
	 */
	private void initMoreParentView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		mMoreParentContent = (LinearLayout) mMoreParentView
				.findViewById(R.id.more_parent_content);
		mCardParentView = inflater.inflate(R.layout.card_parent, null);
		mMoreShareView = inflater.inflate(R.layout.share_popupwindow, null);
		initCardParentView();
		initShare();
		mMoreShareIv = (ImageView) mMoreParentView.findViewById(R.id.more_share);
		mMoreCardIv = (ImageView) mMoreParentView.findViewById(R.id.more_card);
		mMoreParentScrollView = (ScrollView)mMoreParentView.findViewById(R.id.more_scrollview);
		mMoreShareIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Both buttons hide the scroll view and put their page in the content container,
				// so only one page shows at a time.
				bAtMoreSecondDirectoryPart = true;
				mMoreParentScrollView.setVisibility(View.GONE);
				mMoreParentContent.removeAllViews();
				mMoreParentContent.addView(mMoreShareView);
				
			}
		});
		
		mMoreCardIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bAtMoreSecondDirectoryPart = true;
				mMoreParentScrollView.setVisibility(View.GONE);
				mMoreParentContent.removeAllViews();
				mMoreParentContent.addView(mCardParentView);
			}
		});
	}
	/**
	 * Resets all five tab images to their selector drawables, then sets the "select" drawable on
	 * tab i (1 to 5); any other value leaves all tabs unselected.
	 */
	private void setCardBottomSelect(int i) {
		mCardUserInfoImg.setImageResource(R.drawable.card_userinfo_selector);
		mCardCardInfoImg.setImageResource(R.drawable.card_cardinfo_selector);
		mCardStoreImg.setImageResource(R.drawable.card_store_selector);
		mCardFightImg.setImageResource(R.drawable.card_fight_selector);
		mCardIntroduceImg.setImageResource(R.drawable.card_introduce_selector);
		
		switch (i) {
		case 1:
			mCardUserInfoImg.setImageResource(R.drawable.card_userinfo_select);
			break;
		case 2:
			mCardCardInfoImg.setImageResource(R.drawable.card_cardinfo_select);
			break;
		case 3:
			mCardStoreImg.setImageResource(R.drawable.card_store_select);
			break;
		case 4:
			mCardFightImg.setImageResource(R.drawable.card_fight_select);
			break;
		case 5:
			mCardIntroduceImg.setImageResource(R.drawable.card_introduce_select);
		default:
			break;
		}
	}

	private void initShare() {
		mMoreShareWeixinImg = (ImageView) mMoreShareView
				.findViewById(R.id.share_weixin);
		mMoreShareWeixinFriendImg = (ImageView) mMoreShareView
				.findViewById(R.id.share_weixinfriends);
		mMoreShareSinaImg = (ImageView) mMoreShareView
				.findViewById(R.id.share_sinaweibo);
		mMoreShareTencentImg = (ImageView) mMoreShareView
				.findViewById(R.id.share_tencentweibo);
		mMoreShareQQImg = (ImageView) mMoreShareView.findViewById(R.id.share_qq);
		mMoreShareQQZoneImg = (ImageView) mMoreShareView
				.findViewById(R.id.share_qqzone);
		
		
		// All six share icons use this activity's onClick and are told apart there by view.
		mMoreShareWeixinImg.setOnClickListener(this);
		mMoreShareWeixinFriendImg.setOnClickListener(this);
		mMoreShareSinaImg.setOnClickListener(this);
		mMoreShareTencentImg.setOnClickListener(this);
		mMoreShareQQImg.setOnClickListener(this);
		mMoreShareQQZoneImg.setOnClickListener(this);
		
	}

	private void initCardUserinfo() {
		mCardUserInfoHeadImg = (ImageView) mCardUserInfoView
				.findViewById(R.id.card_head_img);
		mCardUserInfoSunNumTv = (TextView) mCardUserInfoView
				.findViewById(R.id.card_sun_num_tv);
		mCardUserInfoGongliPro = (ProgressBar) mCardUserInfoView
				.findViewById(R.id.gongli_progress);
		mCardUserInfoGongliNumTv = (TextView) mCardUserInfoView
				.findViewById(R.id.card_gongli_num_tv);
		
		mCardUserInfoGongliGradeTx = (TextView) mCardUserInfoView
				.findViewById(R.id.card_grade_tv);
		
		mCardUserInfoCardPosTv = (TextView) mCardUserInfoView
				.findViewById(R.id.card_up_down);
		mCardUserInfoCardPosImg = (ImageView) mCardUserInfoView
				.findViewById(R.id.card_level_up_down_img);
		mCardUserInfoCardUpDownPosTv = (TextView) mCardUserInfoView
				.findViewById(R.id.card_up_down_num_tv);
		mCardUserInfoPowerPro = (ProgressBar) mCardUserInfoView
				.findViewById(R.id.power_progress);
		mCardUserInfoPowerNumTv = (TextView) mCardUserInfoView
				.findViewById(R.id.card_power_num_tv);
		mCardUserInfoAttAndBloNumTv = (TextView) mCardUserInfoView
				.findViewById(R.id.card_fight_sum_data);
		mCardUserInfoFightTeamTv = (TextView) mCardUserInfoView
				.findViewById(R.id.card_fight_team);
		mCardUserInfoLineImg = (ImageView) mCardUserInfoView
				.findViewById(R.id.card_line);
		mCardUserInfoFightCardGrid = (GridView) mCardUserInfoView
				.findViewById(R.id.card_fightcard_grid);
		
		// Each fight-card cell acts on its fight_flag: "has" opens the editor in mode 2 with the
		// card id, "unAdd" opens it in mode 1, and any other flag shows an unlock tip.
		mCardUserInfoFightCardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String fStr = fightCardList.get(position).getFight_flag();
				if (fStr.equals("has")) {
					Intent intent = new Intent();
					// The slot position is always sent; the card id is sent only for an existing
					// card. Both paths use request code 111.
					intent.putExtra("type", 2);
					intent.putExtra("id", fightCardList.get(position).getId());
					intent.putExtra("place", position);
					intent.setClass(com.belnelio.ui.live.LivingOld.this,
							ProcessMenActivity.class);
					startActivityForResult(intent,111);
				}else if(fStr.equals("unAdd")){
					Intent intent = new Intent();
					intent.putExtra("place", position);
					intent.putExtra("type", 1);
					intent.setClass(com.belnelio.ui.live.LivingOld.this, ProcessMenActivity.class);
					startActivityForResult(intent, 111);
				} else {
					String gongliOpen ="";
					// Maps slot position to the level shown in the tip, for example position 2
					// gives "9". Position 0 or above 4 leaves the level empty.
					if (position == 1) {
						gongliOpen = String.valueOf(3);
					} else if (position == 2) {
						gongliOpen = String.valueOf(9);
					} else if (position == 3) {
						gongliOpen = String.valueOf(16);
					} else if (position == 4) {
						gongliOpen = String.valueOf(30);
					}
					String unOpenTips = getString(R.string.gongli)+gongliOpen+getString(R.string.fight_open);
					Util.ShowTips(com.belnelio.ui.live.LivingOld.this, unOpenTips);
				}
			}	
		});
	}
	@Override
	public void refreshLivingData(){
		// Refreshing only reloads the user-info card data.
		loadCardUserInfo();
	}
	@Override
	public void doQQZoneShareCallBack() {
		// Reports a share of type "5" for the QQ Zone share callback.
		postShareTypeAndShowShareNotification(String.valueOf(5));
	}

}
