/*
 * Builds the card-farm panels of the live-room screen and fills them from HTTP endpoints. The
 * panels are the fight buttons, the introduction text, the farm grid and the card store, and each
 * init method binds the widgets in an already assigned panel view. The load methods post common
 * parameters through BelneLioRestClient and update text, progress bars and grid adapters in their
 * success callbacks. loadCardInitInfo is the hub: it stores the farm list, field price and sun
 * delay, starts the card timer once, and chains further loads. The farm grid click handler reads
 * farmStatusInfo, and the sun count from combineSumAndCardNum is passed to other screens.
 */
package com.belnelio.ui.live;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.CardFightAdapter;
import com.belnelio.adapter.MyCardAdapter;
import com.belnelio.bean.http.CardFarmStatusBean;
import com.belnelio.bean.http.CardInitResponse;
import com.belnelio.bean.http.CardUserInfoResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.SunAndCardNumResponse;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cjh.ChuangJiangHu;
import com.belnelio.ui.cjh.EnlistHero;
import com.belnelio.ui.cjh.StrengthenMenActivity;
import com.belnelio.util.Util;
import com.belnelio.view.KXDialog;
import com.belnelio.view.KXRelativeLayout;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 播放直播页面
 */
public class LivingOld extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener, KXRelativeLayout.Callback,
		BelneLioService.NotifyPlayStateListener, RecognizerDialogListener,
		TcpClient.ConnectListener {

	/**
	 * Navigation in intentToatherActivity only happens while this is non-null, and its room id is
	 * sent to the started screen.
	 */
	Poster poster;
	/**
	 * 礼物区域的布局
	 * */
	private RelativeLayout mCardEmceeBottomRl;
	/**
	 * 主播名字的显示
	 * */
	private TextView mCardEmceeBottomTv;
	/**
	 * 主播名字的checkBox
	 * */
	private CheckBox mCardEmceeBottomCheck;
	/**
	 * Rebuilt on every successful team_box load, using the fight list after it has been padded to
	 * at least five slots.
	 */
	private CardFightAdapter mCardFightAdapter;
	/**
	 * 卡片简介额布局
	 * */
	private View mCardIntroduceView;
	private TextView mCardIntroduceTv;
	/**
	 * 卡片信息页面
	 * */
	private View mCardCardInfoView;
	/**
	 * 阳光数和卡片数
	 * */
	private TextView mSunAndCardNumTv;

	/**
	 * Loaded through ImageLoader with userHeadOptions, whose placeholder is card_userinfo_head.
	 */
	private ImageView mCardUserInfoHeadImg;
	/**
	 * 阳光数
	 * */
	private TextView mCardUserInfoSunNumTv;
	/**
	 * 个人经验值比例
	 * */
	private ProgressBar mCardUserInfoGongliPro;
	/**
	 * 个人经验数
	 * */
	private TextView mCardUserInfoGongliNumTv;
	/**
	 * 个人等级
	 * */
	private TextView mCardUserInfoGongliGradeTx;
	/**
	 * 排名
	 * */
	private TextView mCardUserInfoCardPosTv;
	/**
	 * 上升或者是下降
	 * */
	private TextView mCardUserInfoCardUpDownPosTv;
	/**
	 * 排名升降的图标显示
	 * */
	private ImageView mCardUserInfoCardPosImg;
	/**
	 * 英雄体力的比例
	 * */
	private ProgressBar mCardUserInfoPowerPro;
	/**
	 * 英雄体力数
	 * */
	private TextView mCardUserInfoPowerNumTv;
	/**
	 * 总攻击和总防御
	 * */
	private TextView mCardUserInfoAttAndBloNumTv;
	/**
	 * 英雄编队
	 * */
	private TextView mCardUserInfoFightTeamTv;
	/**
	 * 竖线
	 * */
	private ImageView mCardUserInfoLineImg;
	/**
	 * 农田grid
	 * */
	private GridView mCardInfoGrid;
	/**
	 * 卡片存储
	 * */
	private View mCardStoreView;
	/**
	 * 卡片存储的也卡片信息的相关信息
	 * */
	private GridView mCardStoreGrid;
	/**
	 * 卡片存储的数量
	 * */
	private TextView mCardStoreCapacity;
	/**
	 * 卡片战斗的布局
	 * */
	private View mCardFightView;
	/**
	 * 卡片的升降级
	 * */
	private ImageView mCardFightLevelup;
	/**
	 * 卡片的招募
	 * */
	private ImageView mEnlistHero;
	/**
	 * 卡片的强化
	 * */
	private ImageView mStrongHero;
	/**
	 * Kept in a field so the dialog's own button listeners can dismiss it; a new dialog replaces
	 * it on each click of an unopened field.
	 */
	private KXDialog openFieldDialog;

	/**
	 * 已拥有的卡片数
	 * */
	private int mCardInfoCardNum;
	/**
	 * 阳光数
	 * */
	private int mCardInfoSunNum;

	/**
	 * Static, so every instance of the activity shares one set of display options.
	 */
	private static DisplayImageOptions userHeadOptions = Util
			.getDisplayImageOptions(R.drawable.card_userinfo_head);
	/**
	 * 出战卡片的grid
	 * */
	private GridView mCardUserInfoFightCardGrid;
	/**
	 * 获取阳光的延迟（毫秒）
	 * */
	private int fetchSunDelayTime;
	/**
	 * 卡片存储的图片显示配置
	 * */
	private DisplayImageOptions storeOptions;
	/**
	 * 可用于购买田地的金币
	 * */
	private int buy_field_use_coin;
	/**
	 * 获得的阳光数
	 * */
	private int sun_drop_num;
	/**
	 * 需要获得的阳光数
	 * */
	private int sun_total_num;
	/**
	 * 阳光是否开放
	 * */
	private int sun_open;
	/**
	 * 卡片选择的监听
	 * */
	private AdapterView.OnItemClickListener cardOnItemListener;
	/**
	 * 标志卡片计时器是否已启动
	 * */
	private int timeFlag;
	/**
	 * 卡片异步获取参数传递的roomid
	 * */
	private String card_roomid;
	/**
	 * 卡片异步获取阳光列表成功后的适配数据
	 * */
	public ArrayList<CardFarmStatusBean> farmStatusInfo;
	/**
	 * 开放田地的价格
	 * */
	private String fieldPrice;
	/**
	 * 对战英雄列表
	 * */
	private ArrayList<CardUserInfoResponse.FightCardInfo.SingleCardInfo> fightCardList;
	/**
	 * 服务器返回的对战英雄数
	 * */
	private int factNum;
	/**
	 * 卡帕农场的适配器
	 * */
	private MyCardAdapter mCard_adapter;

	/**
	 * When true, fillDataToCardUserInfo hides the team label and divider on three exact screen
	 * sizes; when false it always shows them.
	 */
	private boolean isVideo = false;

	/**
	 * 卡片界面的升降级布局
	 * */
	private void initFight() {
		// mCardFightView must already be assigned, or every lookup in this method throws a
		// NullPointerException.
		mCardFightLevelup = (ImageView) mCardFightView
				.findViewById(R.id.card_fight_fight_img);
		mCardFightLevelup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Any exception from preparing the selection list is only logged, so the button
				// still opens the next screen.
				try {
					setmEmeccSelectInfoList();
				} catch (Exception e) {
					logger.e("mCardFightLevelup:" + e);
				}
				// A nonzero tag makes intentToatherActivity call startActivityForResult with 22 as
				// the request code.
				intentToatherActivity(ChuangJiangHu.class, 22);
			}
		});
		mEnlistHero = (ImageView) mCardFightView
				.findViewById(R.id.card_fight_enlist_img);
		mEnlistHero.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Unlike the level-up button, nothing catches an exception here, so a failure
				// stops navigation.
				setmEmeccSelectInfoList();
				// Tag 0 selects plain startActivity, so no result comes back from this screen.
				intentToatherActivity(EnlistHero.class, 0);
			}
		});
		mStrongHero = (ImageView) mCardFightView
				.findViewById(R.id.card_fight_strong_img);
		mStrongHero.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This is the only button that opens its screen without preparing the selection
				// list first.
				intentToatherActivity(StrengthenMenActivity.class, 109);
			}
		});
	}

	/**
	 * 跳转到其它不同Activiyt的方法
	 * */
	private void intentToatherActivity(Class activityClass, int activiytTag) {
		// With no poster the click does nothing and gives no message.
		if (poster != null) {
			Intent intent = new Intent();
			// mCardInfoSunNum is 0 until loadSunAndCardNum has succeeded, because
			// combineSumAndCardNum is what sets it.
			intent.putExtra("sunNum", mCardInfoSunNum);
			intent.putExtra("roomid", poster.getRoomid());
			intent.setClass(this, activityClass);
			// The tag doubles as the request code, which means 0 cannot be used as a result
			// request.
			if (activiytTag != 0) {
				startActivityForResult(intent, activiytTag);
			} else {
				startActivity(intent);
			}
		}
	}

	/**
	 * 卡帕简介的布局
	 * */
	private void initIntroduce() {
		mCardIntroduceTv = (TextView) mCardIntroduceView
				.findViewById(R.id.card_introduce_text);
		// The title and the tips text are joined by six spaces into one string.
		String cardIndroduceStr = getString(R.string.title_card_tips) + "      "
				+ getString(R.string.card_tips);
		mCardIntroduceTv.setText(cardIndroduceStr);
	}

	/**
	 * 加载卡帕的用户信息
	 * */
	private void loadCardUserInfo() {

		// team_box receives only the common parameters, with no room id.
		HashMap<String, String> params = getPublicParams();
		BelneLioRestClient.post(
				Util.getDominUrl(this, "/wap/belnelio_war/team_box"),
				new RequestParams(params), new JSONHttpResponseHandler(
						CardUserInfoResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse response) {
						CardUserInfoResponse getCardUserInfoBean = (CardUserInfoResponse) response;
						// Only result 1 fills the panel; any other result is ignored without a
						// message.
						if (getCardUserInfoBean.getResult() == 1) {
							fillDataToCardUserInfo(getCardUserInfoBean);
						}
					}

					@Override
					public void onFailure(Throwable e, String response) {
						// A network failure only shows a tip and leaves the previous values on
						// screen.
						Util.ShowTips(getApplicationContext(),
								getString(R.string.failde_to_network));

					}
				});
	}

	/**
	 * 填充卡帕的用户数据
	 * */
	private void fillDataToCardUserInfo(CardUserInfoResponse cardUserInfo) {
		ImageLoader.getInstance().displayImage(
				cardUserInfo.getData().getUser_head(), mCardUserInfoHeadImg,
				userHeadOptions);
		// The same sun value is also stored in the application singleton through Integer.valueOf.
		mCardUserInfoSunNumTv.setText(cardUserInfo.getData().getSun());
		BelneLioApplication.getInstance().setSunNum(
				Integer.valueOf(cardUserInfo.getData().getSun()));
		// The bar's maximum is level_exp and its progress is less_exp, and the label reads them
		// the same way, e.g. 30/100.
		mCardUserInfoGongliPro.setMax(cardUserInfo.getData().getLevel_exp());
		mCardUserInfoGongliPro.setProgress(cardUserInfo.getData().getLess_exp());
		String gongliSring = cardUserInfo.getData().getLess_exp() + "/"
				+ cardUserInfo.getData().getLevel_exp();
		mCardUserInfoGongliNumTv.setText(gongliSring);
		mCardUserInfoGongliGradeTx.setText(String.valueOf(cardUserInfo.getData()
				.getHero_level())
				+ getString(R.string.cardgrade));

		String allAreaStr = getString(R.string.all_area)
				+ cardUserInfo.getData().getRanking() + getString(R.string.ming);
		mCardUserInfoCardPosTv.setText(allAreaStr);
		int up_down;
		// A positive change shows the up icon with that value. A zero or negative change shows the
		// down icon with the value negated, e.g. -3 shows down and 3, and 0 shows down and 0.
		if (cardUserInfo.getData().getRank_change() > 0) {
			mCardUserInfoCardPosImg
					.setImageResource(R.drawable.card_level_up);
			up_down = cardUserInfo.getData().getRank_change();
		} else {
			mCardUserInfoCardPosImg
					.setImageResource(R.drawable.card_level_down);
			up_down = 0 - cardUserInfo.getData().getRank_change();
		}
		String up_down_str = up_down + getString(R.string.ming);
		mCardUserInfoCardUpDownPosTv.setText(up_down_str);

		mCardUserInfoPowerPro.setMax(cardUserInfo.getData().getMax_power());
		mCardUserInfoPowerPro
				.setProgress(cardUserInfo.getData().getCurrent_power());
		String powerString = cardUserInfo.getData().getCurrent_power() + "/"
				+ cardUserInfo.getData().getMax_power();
		mCardUserInfoPowerNumTv.setText(powerString);

		// The five stats are joined as label plus value, with two spaces between entries.
		String cardSumInfo = getString(R.string.attack)
				+ cardUserInfo.getData().getDamage() + "  "
				+ getString(R.string.defense)
				+ cardUserInfo.getData().getDefense() + "  "
				+ getString(R.string.life)
				+ cardUserInfo.getData().getHealth() + "  "
				+ getString(R.string.speed)
				+ cardUserInfo.getData().getSpeed() + "  "
				+ getString(R.string.leader)
				+ cardUserInfo.getData().getLeadership();
		mCardUserInfoAttAndBloNumTv.setText(cardSumInfo);

		// Only exact pixel sizes 320x480, 480x800 and 640x960 hide the views; other sizes leave
		// their visibility as it was.
		if (isVideo) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int wid = dm.widthPixels;
			int hei = dm.heightPixels;
			if ((wid == 320 && hei == 480) || (wid == 480 && hei == 800)
					|| (wid == 640 && hei == 960)) {
				mCardUserInfoFightTeamTv.setVisibility(View.GONE);
				mCardUserInfoLineImg.setVisibility(View.GONE);
			}
		} else {
			mCardUserInfoFightTeamTv.setVisibility(View.VISIBLE);
			mCardUserInfoLineImg.setVisibility(View.VISIBLE);
		}

		// The server list is changed in place: empty slots are marked, then the list is padded to
		// five entries.
		fightCardList = cardUserInfo.getData().getTeam_ret();
		if (fightCardList != null) {
			factNum = fightCardList.size();
			for (int i = 0; i < factNum; i++) {
				// An entry with a null id is swapped for a fresh entry flagged unAdd, and every
				// other entry is flagged has.
				if (fightCardList.get(i).getId() == null) {
					CardUserInfoResponse.FightCardInfo.SingleCardInfo cardInfo = new CardUserInfoResponse.FightCardInfo.SingleCardInfo();
					cardInfo.setFight_flag("unAdd");
					fightCardList.set(i, cardInfo);
				} else {
					fightCardList.get(i).setFight_flag("has");
				}
			}
			// Pads with unOpen entries up to five, e.g. three entries from the server leave
			// indices 3 and 4 unOpen; a list of five or more gets no padding.
			for (int i = factNum; i < 5; i++) {
				CardUserInfoResponse.FightCardInfo.SingleCardInfo cardInfo = new CardUserInfoResponse.FightCardInfo.SingleCardInfo();
				cardInfo.setFight_flag("unOpen");
				fightCardList.add(cardInfo);
			}
			// The count passed to the adapter is the padded size, so it is never below five.
			mCardFightAdapter = new CardFightAdapter(LivingOld.this,
					fightCardList, fightCardList.size());
			mCardUserInfoFightCardGrid.setAdapter(mCardFightAdapter);

		}
	}

	/**
	 * 卡帕存储信息的初始化
	 * */

	private void initCardInfo() {
		// mCardCardInfoView must already be assigned before this runs.
		mSunAndCardNumTv = (TextView) mCardCardInfoView
				.findViewById(R.id.card_cardinfo_tv);
		mCardInfoGrid = (GridView) mCardCardInfoView
				.findViewById(R.id.card_cardinfo_grid);
		mCardInfoGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View card_frameLayout, int position, long id) {
						ImageView img_loading = (ImageView) card_frameLayout
								.findViewById(R.id.card_img_loading);
						img_loading
								.setBackgroundResource(R.drawable.loading_card_probar);
						// The status comes from farmStatusInfo, which only loadCardInitInfo fills.
						// Status 1 picks the card, 0 is not ready, -1 grows a card, and any other
						// value offers to open the field.
						int status = farmStatusInfo.get(position).getStatus();
						if (status == 1) {
							loadPickCard(position, card_frameLayout,
									img_loading);
							// The loading indicator is shown after the pick request is sent, using
							// the cell's own image view.
							img_loading.setVisibility(View.VISIBLE);
						} else if (status == 0) {
							Util.ShowTips(LivingOld.this,
									getString(R.string.card_unready));
						} else if (status == -1) {
							// Growing needs at least 50 sun, e.g. 49 opens the lack-sun dialog
							// instead of sending a request.
							if (mCardInfoSunNum < 50) {
								setmEmeccSelectInfoList();
								showLackSunDialog(getString(R.string.card_buy_sun));
							} else {
								loadGrowCard(position, card_frameLayout,
										img_loading);
								img_loading.setVisibility(View.VISIBLE);
							}
						} else {
							openFieldDialog = new KXDialog(LivingOld.this);
							openFieldDialog
									.setTitles(R.string.open_field_title);
							// fieldPrice is set in the same callback that fills farmStatusInfo, so
							// it is available whenever a cell can be clicked.
							String msgBody = getString(R.string.open_field_1)
									+ fieldPrice
									+ getString(R.string.open_field_2);
							openFieldDialog.setMessage(msgBody);
							openFieldDialog.setCanceledOnTouchOutside(true);
							openFieldDialog.setPositiveButton(
									R.string.exit_app_confirm,
									new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											openFieldDialog.dismiss();
											// The coin amount is compared with the parsed price,
											// e.g. 80 coins against a price of 100 shows the
											// lack-coin dialog, while 100 or more opens the field.
											if (buy_field_use_coin < Integer
													.parseInt(fieldPrice)) {

												setmEmeccSelectInfoList();
												showLackCoin(true);
											} else {
												loadOpenField();
												loading();
											}
										}
									});
							openFieldDialog.setNegativeButton(
									R.string.exit_app_cancel,
									new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											openFieldDialog.dismiss();
										}
									});
							openFieldDialog.show();
						}
					}
				});
	}

	/**
	 * 卡帕存储的初始化
	 * */
	private void initStore() {
		// The store grid uses whatever listener cardOnItemListener holds at this moment, so that
		// listener must be set earlier; a later reassignment does not reach the grid.
		storeOptions = Util.getDisplayImageOptions(R.drawable.card_bag_head);
		mCardStoreGrid = (GridView) mCardStoreView
				.findViewById(R.id.card_store_grid);
		mCardStoreGrid.setOnItemClickListener(cardOnItemListener);
		mCardEmceeBottomRl = (RelativeLayout) mCardStoreView
				.findViewById(R.id.card_emcee_bottom);
		mCardEmceeBottomTv = (TextView) mCardStoreView
				.findViewById(R.id.send_to_whom_tv);
		mCardEmceeBottomCheck = (CheckBox) mCardStoreView
				.findViewById(R.id.store_select_name_checkbox);
		mCardStoreCapacity = (TextView) mCardStoreView
				.findViewById(R.id.card_store_capacity);
	}

	/**
	 * 加载阳光和卡帕数 使用SpannableString部分字体颜色变化
	 * */
	private void loadSunAndCardNum() {

		// farm_info receives only the common parameters, and success sets the combined sun and
		// card text.
		HashMap<String, String> params = getPublicParams();
		BelneLioRestClient
				.post(Util.getDominUrl(this,
						"/wap/belnelio_farm/farm_info"),
						new RequestParams(params),
						new JSONHttpResponseHandler(SunAndCardNumResponse.class) {
							@Override
							public void onSuccess(HttpBaseResponse response) {
								SunAndCardNumResponse sunAndCardNumBean = (SunAndCardNumResponse) response;
								if (sunAndCardNumBean.getResult() == 1) {
									int sun_num = sunAndCardNumBean.getData()
											.getSun();
									int card_num = sunAndCardNumBean.getData()
											.getHero_num();
									// Besides building the text, this call updates mCardInfoSunNum
									// and mCardInfoCardNum.
									SpannableString spanStr = combineSumAndCardNum(
											sun_num, card_num);
									mSunAndCardNumTv.setText(spanStr);
								}

							}

							@Override
							public void onFailure(Throwable e, String response) {
								Util.ShowTips(getApplicationContext(),
										getString(R.string.failde_to_network));
							}
						});
	}

	/**
	 * 实现卡帕总阳光数和卡片数的字体变色
	 * */
	private SpannableString combineSumAndCardNum(int sunNum, int cardNum) {

		// These fields are the source of the sun count used by the grow check and by
		// intentToatherActivity.
		mCardInfoSunNum = sunNum;
		mCardInfoCardNum = cardNum;
		// The text is built from five parts, and the lengths of the first four are recorded to
		// locate the two numbers.
		String sunAndCarnNum = "";

		sunAndCarnNum += getString(R.string.now_have);
		int length_1 = getString(R.string.now_have).length();

		sunAndCarnNum += String.valueOf(sunNum);
		int length_2 = String.valueOf(sunNum).length();

		sunAndCarnNum += getString(R.string.sun_num);
		int length_3 = getString(R.string.sun_num).length();

		sunAndCarnNum += String.valueOf(cardNum);
		int length_4 = String.valueOf(cardNum).length();

		sunAndCarnNum += getString(R.string.num_card);

		SpannableString spanStr = new SpannableString(sunAndCarnNum);
		// The first colored span covers the sun digits, e.g. a 3-character prefix and sun 120 give
		// the range [3,6); the color is opaque 0xffe44444.
		spanStr.setSpan(new ForegroundColorSpan(0xffe44444), length_1, length_1
				+ length_2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The second span starts after the prefix, the sun digits and the sun_num text, and covers
		// exactly the card-count digits.
		spanStr.setSpan(
				new ForegroundColorSpan(0xffe44444),
				length_1 + length_2 + length_3,
				length_1 + length_2 + length_3 + length_4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanStr;
	}

	/**
	 * 实现大卡帕背景的初始化
	 * */
	private void loadCardInitInfo() {

		HashMap<String, String> params = getPublicParams();
		// card_roomid is added to the common parameters, and it is the only call here that sends a
		// room id.
		params.put("roomid", card_roomid);
		BelneLioRestClient.post(
				Util.getDominUrl(this, "/wap/belnelio_farm/initialization"),
				new RequestParams(params), new JSONHttpResponseHandler(
						CardInitResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse response) {
						CardInitResponse getCardInitBean = (CardInitResponse) response;
						if (getCardInitBean.getResult() == 1) {
							// timeout_fixed is in seconds and is converted to milliseconds, e.g.
							// 30 becomes 30000.
							fetchSunDelayTime = getCardInitBean.getData()
									.getTimeout_fixed() * 1000;

							// The bag and coin loads run only after a successful initialization,
							// not on failure.
							loadCardBag();
							loadUserCoin();
							fieldPrice = String.valueOf(getCardInitBean
									.getData().getFields_price());
							farmStatusInfo = getCardInitBean.getData()
									.getFarm_data().getFarmField();

							mCard_adapter = new MyCardAdapter(LivingOld.this,
									farmStatusInfo);
							mCardInfoGrid.setAdapter(mCard_adapter);

							// timeFlag makes the card timer start only on the first success; later
							// successes just replace the grid adapter.
							if (timeFlag == 0) {
								startTimer_card();
								timeFlag++;
							}
							sun_open = getCardInitBean.getData().getFarm_data()
									.getSunOpen();
							// The sun-open flag is copied to the application singleton so it can
							// be read outside this activity.
							BelneLioApplication.getInstance().isOperatorSunshine = sun_open;
							sun_total_num = getCardInitBean.getData()
									.getFarm_data().getTipsData().getTotalNum();
							sun_drop_num = getCardInitBean.getData()
									.getFarm_data().getTipsData()
									.getDropSunNum();
							// Sun fetching starts only while fewer suns have dropped than the
							// total, e.g. 3 of 5 starts it and 5 of 5 does not; every later
							// success checks this again.
							if (sun_drop_num < sun_total_num) {
								startFetchSun();
							}
						} else if (getCardInitBean.getResult() == -99) {
							Util.ShowTips(LivingOld.this,
									getCardInitBean.getMsg());
						}

					}

					@Override
					public void onFailure(Throwable e, String response) {
						Util.ShowTips(getApplicationContext(),
								getString(R.string.failde_to_network));
					}
				});
	}
}
