package com.belnelio.ui.live;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.FightCardAdapter;
import com.belnelio.bean.http.CardBagResponse;
import com.belnelio.bean.http.CardFetchSunResponse;
import com.belnelio.bean.http.CardInitResponse;
import com.belnelio.bean.http.CardUserInfoResponse;
import com.belnelio.bean.http.GrowCardResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.PickCardResponse;
import com.belnelio.bean.http.PickSunResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.SendCardResponse;
import com.belnelio.bean.http.SunAndCardNumResponse;
import com.belnelio.bean.http.VipUserInfoResponse;
import com.belnelio.helper.LiveHelper;
import com.belnelio.net.tcp.ConnectListener;
import com.belnelio.http.HttpRequests;
import com.belnelio.service.PlayStateListener;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;
import com.belnelio.view.GiftAnimationView;
import com.belnelio.view.OnActionListener;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Living extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener,RecognizerDialogListener, ConnectListener, PlayStateListener, OnActionListener {
	
	static DisplayImageOptions headOptions = CommonUtils.buildDisplayOptions(R.drawable.card_userinfo_head);
	private ImageView expressionButton;
	private ImageView frameIcon;
	private ImageView avatarView;
	RelativeLayout giftContainer;
	LivingPoint pointLeft;
	LivingPoint luxuryGiftPoint;
	LivingPoint classicGiftPoint;
	LivingPoint cardPoint;
	private View giftLayout;
	Button actionButton;
	private View bottomBar3;
	private ImageView cardFrameImage;
	private TextView lotteryText;
	AnimationSet tipAnimation;
	private AnimationDrawable frameAnimation;
	private ImageView userInfoTab;
	private ImageView cardInfoTab;
	private ImageView storeTab2;
	private ImageView fightTab;
	private ImageView introduceTab;
	ImageView cardHeadImage;
	TextView cardSunNumText;
	ProgressBar expBar;
	TextView cardGongliNumText;
	TextView cardGradeText;
	TextView cardUpDownText;
	ImageView cardLevelUpDownImage;
	TextView cardUpDownNumText;
	TextView vipPlaceholderText;
	TextView noblePlaceholderText;
	ImageView vipBadge;
	ImageView nobleBadge;
	ProgressBar powerBar;
	TextView cardPowerNumText;
	TextView fightSumText;
	TextView fightTeamText;
	ImageView cardLineImage;
	GridView fightCardGrid;
	FightCardAdapter teamAdapter;
	Poster poster;
	CommonDialog tipDialog = null;
	boolean emojiShown = false;
	boolean animPaused = false;
	float dimAlpha = 0.0f;
	LiveHelper liveHelper;
	Html.ImageGetter imageGetter;
	String roomId2;
	int teamSize;
	ArrayList<CardUserInfoResponse.FightCardInfo.SingleCardInfo> teamCards;
	int sunNum;
	int cardNum;
	boolean plantReady;
	boolean pickReady;
	private TimerTask cardTimerTask;
	private Timer cardTimer;
	
	private void switchFavorite(String roomId, String flag) {
		HashMap<String, String> paras = buildBaseParams();
		paras.put("roomid", roomId);
		paras.put("flag", flag);
		String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_favorite/switch_fav");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new FavoriteResponseCallback(this, HttpBaseResponse.class));
	}

	static void showPushTipsDialog(Living living) {
		CommonDialog dialog = new CommonDialog(living);
		dialog.setTitle(R.string.warmtips);
		dialog.setMessage(living.getString(R.string.pushtips));
		dialog.setPositiveButton(living.getString(R.string.open), new OpenPushListener(living, dialog));
		dialog.setNegativeButton(living.getString(R.string.close), new ClosePushListener(living, dialog));
		dialog.show();
	}
	
	/**
	 * 显示一段富文本
	 */
	public final void showStyledText(String before, String bonus)
	{
		// before must be non-null, since its length sets the span bounds. The first part gets
		// white at 18dip and the rest gets yellow at 20dip. For example, before "Won " and bonus
		// "50" give spans [0,4) and [4,6).
		SpannableString spannableString = new SpannableString(new StringBuilder(String.valueOf(before)).append(bonus).toString());
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
		spannableString.setSpan(foregroundColorSpan, 0, before.length(), Spannable.SPAN_POINT_MARK);
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
		spannableString.setSpan(absoluteSizeSpan, 0, before.length(), Spannable.SPAN_POINT_MARK);
		ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.rgb(254, 232, 0)); 
		spannableString.setSpan(foregroundColorSpan2, before.length(), new StringBuilder(String.valueOf(before)).append(bonus).toString().length(), Spannable.SPAN_POINT_MARK);
		AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(20, true);
		spannableString.setSpan(absoluteSizeSpan2, before.length(), new StringBuilder(String.valueOf(before)).append(bonus).toString().length(), Spannable.SPAN_POINT_MARK);
		lotteryText.setText(spannableString);
		// An alpha animation from 1.0 to 1.0 changes nothing on screen. It only acts as a 2000 ms
		// delay for the end listener. This method builds tipAnimation but does not start it.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
		tipAnimation = new AnimationSet(true);
		tipAnimation.addAnimation(alphaAnimation);
		tipAnimation.setDuration(2000L);
		tipAnimation.setAnimationListener(new AnimationVisibilityListener2(this));
	}
	
	/**
	 * All five tabs are first reset to their selectors and then one is highlighted. 1 is user
	 * info, 2 is card info, 3 is store, 4 is fight and 5 is introduce. Any other index leaves
	 * every tab unhighlighted.
	 */
	private void selectTab2(int index) {
		this.userInfoTab.setImageResource(R.drawable.card_userinfo_selector);
		this.cardInfoTab.setImageResource(R.drawable.card_cardinfo_selector);
		this.storeTab2.setImageResource(R.drawable.card_store_selector);
		this.fightTab.setImageResource(R.drawable.card_fight_selector);
		this.introduceTab.setImageResource(R.drawable.card_introduce_selector);

		switch (index) {
		case 1:
			this.userInfoTab.setImageResource(R.drawable.card_userinfo_select);
			break;
		case 2:

			this.cardInfoTab.setImageResource(R.drawable.card_cardinfo_select);
			break;
		case 4:
			this.fightTab.setImageResource(R.drawable.card_fight_select);
			break;
		case 3:
			this.storeTab2.setImageResource(R.drawable.card_store_select);
			break;
		case 5:
			this.introduceTab.setImageResource(R.drawable.card_introduce_select);
			break;
		default:

			break;
		}
	}

	@Override
	public final void onRefreshData() {
		this.loadTeamBox();
	}
	
	@Override
	public final void onActivityCanceled() {
		shareDiamondReward(String.valueOf(5));
	}

	static void showCardUserInfo(Living living, CardUserInfoResponse response) {
		ImageLoader.getInstance().displayImage(response.getData().getUser_head(), living.cardHeadImage, headOptions);
		living.cardSunNumText.setText(response.getData().getSun());
		// Integer.valueOf throws NumberFormatException if the sun value is not a plain integer
		// string.
		BelneLioApplication.getInstance().setSunNum(Integer.valueOf(response.getData().getSun()).intValue());
		living.expBar.setMax(response.getData().getLevel_exp());
		living.expBar.setProgress(response.getData().getLess_exp());
		String expText = response.getData().getLess_exp() + "/" + response.getData().getLevel_exp();
		living.cardGongliNumText.setText(expText);
		living.cardGradeText.setText(String.valueOf(response.getData().getHero_level())
				+ living.getString(R.string.cardgrade));
		String rankText = living.getString(R.string.all_area) + response.getData().getRanking()
				+ living.getString(R.string.ming);
		living.cardUpDownText.setText(rankText);
		// A positive change shows the up arrow. Zero or negative shows the down arrow with the
		// absolute value, so -3 shows as 3 and 0 shows as 0 with the down arrow.
		int rankChange;
		if (response.getData().getRank_change() > 0) {
			living.cardLevelUpDownImage.setImageResource(R.drawable.card_level_up);
			rankChange = response.getData().getRank_change();
		} else {
			living.cardLevelUpDownImage.setImageResource(R.drawable.card_level_down);
			rankChange = 0 - response.getData().getRank_change();
		}
		String rankChangeText = rankChange + living.getString(R.string.ming);
		living.cardUpDownNumText.setText(rankChangeText);
		living.powerBar.setMax(response.getData().getMax_power());
		living.powerBar.setProgress(response.getData().getCurrent_power());
		String powerText = response.getData().getCurrent_power() + "/" + response.getData().getMax_power();
		living.cardPowerNumText.setText(powerText);
		String fightText = living.getString(R.string.attack) + response.getData().getDamage() + "  "
				+ living.getString(R.string.defense) + response.getData().getDefense()
				+ "  " + living.getString(R.string.life) + response.getData().getHealth()
				+ "  " + living.getString(R.string.speed) + response.getData().getSpeed()
				+ "  " + living.getString(R.string.leader) + response.getData().getLeadership();
		living.fightSumText.setText(fightText);
		// The team row is hidden only when animPaused is set and the screen is one of the listed
		// sizes. On other sizes its visibility is left as it was.
		if (living.animPaused) {
			DisplayMetrics metrics = new DisplayMetrics();
			living.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int widthPixels = metrics.widthPixels;
			int heightPixels = metrics.heightPixels;
			// small screens have no room for the team row
			if (widthPixels == 320 && heightPixels == 480 || widthPixels == 480 && heightPixels == 800
					|| widthPixels == 640 && heightPixels == 960) {
				living.fightTeamText.setVisibility(View.GONE);
				living.cardLineImage.setVisibility(View.GONE);
			}
		} else {
			living.fightTeamText.setVisibility(View.VISIBLE);
			living.cardLineImage.setVisibility(View.VISIBLE);
		}
		// The server list is changed in place. Slots with a null id become fresh "unAdd" entries,
		// filled slots are marked "has", and the list is padded to five with "unOpen". For
		// example, 3 cards gain 2 "unOpen" slots and the adapter gets 5. A list of five or more is
		// not padded. A null list leaves the current adapter untouched.
		living.teamCards = response.getData().getTeam_ret();
		if (living.teamCards != null) {
			// teamSize keeps the server's count from before padding.
			living.teamSize = living.teamCards.size();
			for (int i = 0; i < living.teamSize; i++) {
				if (living.teamCards.get(i).getId() == null) {
					CardUserInfoResponse.FightCardInfo.SingleCardInfo info = new CardUserInfoResponse.FightCardInfo.SingleCardInfo();
					info.setFight_flag("unAdd");
					living.teamCards.set(i, info);
				} else {
					living.teamCards.get(i).setFight_flag("has");
				}
			}
			// fill the remaining slots up to five with locked ones
			for (int i = living.teamSize; i < 5; i++) {
				CardUserInfoResponse.FightCardInfo.SingleCardInfo info = new CardUserInfoResponse.FightCardInfo.SingleCardInfo();
				info.setFight_flag("unOpen");
				living.teamCards.add(info);
			}
			living.teamAdapter = new FightCardAdapter(living, living.teamCards, living.teamCards.size());
			living.fightCardGrid.setAdapter(living.teamAdapter);
		}
	}

	/**
	 * Nothing happens without a poster. A requestCode of 0 starts the page without waiting for a
	 * result; any other value uses startActivityForResult.
	 */
	static void openCardPage(Living living, Class<?> activityClass, int requestCode) {
		if (living.poster != null) {
			Intent intent = new Intent();
			intent.putExtra("sunNum", living.sunNum);
			intent.putExtra("roomid", living.poster.getRoomid());
			intent.setClass(living, activityClass);
			if (requestCode != 0) {
				living.startActivityForResult(intent, requestCode);
			} else {
				living.startActivity(intent);
			}
		}
	}

	static void showVipBadges(Living living, VipUserInfoResponse.VipUserInfo info) {
		int vip1 = info.getVip1();
		int vip2 = info.getVip2();
		if (vip1 <= 0 && vip2 <= 0) {
			living.vipBadge.setVisibility(View.GONE);
			living.vipPlaceholderText.setVisibility(View.VISIBLE);
		} else {
			Drawable drawable;
			// vip2 wins over vip1 when both are positive.
			if (vip2 > 0) {
				drawable = living.getResources().getDrawable(R.drawable.high_level_vip);
			} else {
				drawable = living.getResources().getDrawable(R.drawable.common_level_vip);
			}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			living.vipBadge.setBackgroundDrawable(drawable);
			living.vipBadge.setVisibility(View.VISIBLE);
			living.vipPlaceholderText.setVisibility(View.GONE);
		}
		// A vip3 value from 6 to 13 maps to the resources noble_1 to noble_8, so vip3 = 9 gives
		// noble_4. Values outside that range show the placeholder text instead.
		int nobleIndex = info.getVip3() - 6;
		if (nobleIndex >= 0 && nobleIndex <= 7) {
			Drawable drawable = null;
			try {
				Resources resources = living.getResources();
				drawable = resources.getDrawable(living.getResources().getIdentifier("noble_" + (nobleIndex + 1), "drawable",
						living.getPackageName()));
			} catch (Exception e) {}
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			living.nobleBadge.setBackgroundDrawable(drawable);
			living.nobleBadge.setVisibility(View.VISIBLE);
			living.noblePlaceholderText.setVisibility(View.GONE);
		} else {
			living.nobleBadge.setVisibility(View.GONE);
			living.noblePlaceholderText.setVisibility(View.VISIBLE);
		}
	}

	static void loadVipUserInfo(Living living) {
		HashMap<String, String> paras = buildBaseParams();
		String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_userinfo/userinfo");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new VipUserInfoCallback(living, VipUserInfoResponse.class));
	}
	
	final void loadTeamBox() {
		HashMap<String, String> paras = buildBaseParams();
		String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_war/team_box");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new CardUserInfoCallback(this, CardUserInfoResponse.class));
	}
	
	final void loadFarmInfo() {
		HashMap<String, String> paras = buildBaseParams();
		String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_farm/farm_info");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new SunCardNumCallback(this, SunAndCardNumResponse.class));
	}

	/**
	 * Besides building the text, this stores both counts on the activity; openCardPage later
	 * passes sunNum on.
	 */
	static SpannableString buildSunCardText(Living living, int sunNum, int cardNum) {
		living.sunNum = sunNum;
		living.cardNum = cardNum;
		String text = "" + living.getString(R.string.now_have);
		int haveLength = living.getString(R.string.now_have).length();
		text = text + String.valueOf(sunNum);
		int sunLength = String.valueOf(sunNum).length();
		text = text + living.getString(R.string.sun_num);
		int sunLabelLength = living.getString(R.string.sun_num).length();
		text = text + String.valueOf(cardNum);
		int cardLength = String.valueOf(cardNum).length();
		text = text + living.getString(R.string.num_card);
		SpannableString string = new SpannableString(text);
		// Span offsets add up the lengths of the pieces before them. With a now_have label of 2
		// chars, sun 120 and a sun_num label of 3 chars, the sun span is [2,5) and the card span
		// starts at 8.
		string.setSpan(new ForegroundColorSpan(-1817532), haveLength, haveLength + sunLength, Spannable.SPAN_POINT_MARK);
		string.setSpan(new ForegroundColorSpan(-1817532), haveLength + sunLength + sunLabelLength,
				haveLength + sunLength + sunLabelLength + cardLength, Spannable.SPAN_POINT_MARK);
		return string;
	}

	static void initFarm(Living living) {
		HashMap<String, String> paras = buildBaseParams();
		paras.put("roomid", living.roomId2);
		String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_farm/initialization");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new CardInitCallback(living, CardInitResponse.class));
	}

	/**
	 * Re-arms planting; pickCard clears this flag and both actions wait on it.
	 */
	static void setPlantReady(Living living) {
		living.plantReady = true;
	}

	static void setPickReady(Living living) {
		living.pickReady = true;
	}

	/**
	 * Both flags must be true. Picking clears plantReady, which blocks both picking and planting
	 * until setPlantReady sets it again.
	 */
	static void pickCard(Living living, int location, View view, ImageView imageView) {
		if (living.plantReady && living.pickReady) {
			living.plantReady = false;
			HashMap<String, String> paras = buildBaseParams();
			paras.put("roomid", living.roomId2);
			paras.put("location", String.valueOf(location));
			String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_farm/pick_flash");
			RequestParams params = new RequestParams(paras);
			HttpRequests.postWithCommonParams(url, params,
					new PickCardCallback(living, PickCardResponse.class, imageView, view, location));
		}
	}

	/**
	 * The same gate as pickCard, except planting clears pickReady, which stays blocked until
	 * setPickReady runs.
	 */
	static void plantCard(Living living, int location, ImageView imageView) {
		if (living.plantReady && living.pickReady) {
			living.pickReady = false;
			HashMap<String, String> paras = buildBaseParams();
			paras.put("roomid", living.roomId2);
			paras.put("location", String.valueOf(location));
			String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_farm/plant_flash");
			RequestParams params = new RequestParams(paras);
			HttpRequests.postWithCommonParams(url, params,
					new GrowCardCallback(living, GrowCardResponse.class, imageView, location));
		}
	}
	
	final void loadUserBag() {
		HashMap<String, String> paras = buildBaseParams();
		String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_farm/get_userbag");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new CardBagCallback(this, CardBagResponse.class));
	}
	
	/**
	 * The timer and task are created once and reused. Scheduling the same TimerTask a second time
	 * throws IllegalStateException, so this may only succeed once per task. The first tick runs at
	 * once, then every 1000 ms.
	 */
	public final void startCardTimer() {
		if (this.cardTimer == null) {
			this.cardTimer = new Timer("Card_Timer");
		}
		if (this.cardTimerTask == null) {
			this.cardTimerTask = new FarmTickTask(this);
		}
		if ((this.cardTimer != null) && (this.cardTimerTask != null)) {
			this.cardTimer.schedule(this.cardTimerTask, 0L, 1000L);
		}
	}

	static void fetchSun(Living living) {
		HashMap<String, String> paras = buildBaseParams();
		paras.put("roomid", living.roomId2);
		String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_farm/fetch_sun");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new FetchSunCallback(living, CardFetchSunResponse.class));
	}

	/**
	 * Only 10 and 25 have their own drawables. Every other value, not just 50, gets sun_value_50.
	 */
	static int getSunValueDrawable(int value) {
		return value == 10 ? R.drawable.sun_value_10
				: value == 25 ? R.drawable.sun_value_25 : R.drawable.sun_value_50;
	}

	/**
	 * powerNum is sent to the server and also handed to the callback, so the response handler sees
	 * the same amount.
	 */
	static void pickSun(Living living, int powerNum, String hash) {
		HashMap<String, String> paras = buildBaseParams();
		paras.put("roomid", living.roomId2);
		paras.put("power_num", String.valueOf(powerNum));
		paras.put("hash", hash);
		String url = CommonUtils.buildServerUrl(living, "/wap/belnelio_farm/pick_sun");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new PickSunCallback(living, PickSunResponse.class, powerNum));
	}
	
	/**
	 * Integer.valueOf(count) runs first, so a non-numeric count throws before any view is added or
	 * request is sent.
	 */
	final void sendGift(String giftId, String giftName, String count, String receiveUid, String chatName, int imageLeft, int imageTop,
			int imageWidth, int imageHeight) {
				
		GiftAnimationView animView = new GiftAnimationView(this, chatName, Integer.valueOf(count), imageLeft, imageTop, imageWidth, imageHeight);
		// The animation view is added and played before the request goes out, so it shows whatever
		// the server later answers; the listener removes the view once the animation ends.
		animView.setOnAnimationEndListener(new ViewRemoverListener(this, animView));
		giftContainer.addView(animView);
		animView.loadGiftImage();
		
		HashMap<String, String> paras = buildBaseParams();
		paras.put("roomid", roomId2);
		paras.put("giftid", giftId);
		paras.put("type", giftName);
		paras.put("num", count);
		paras.put("receive_uid", receiveUid);

		String url = CommonUtils.buildServerUrl(this, "/wap/belnelio_hero/send");
		RequestParams params = new RequestParams(paras);
		HttpRequests.postWithCommonParams(url, params, new SendCardCallback(this, SendCardResponse.class));
	}
}
