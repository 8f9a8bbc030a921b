/*
 * Shows the hero recruitment screen for a room, with four recruit tiers whose cost labels show
 * either a recruit-pill count or a price. On creation it builds a fixed price table, posts one
 * request for pill counts, and draws the labels with setPrice once that reply or a network failure
 * arrives. Each tier button posts a recruit request, and the reply's result code picks a success
 * dialog, a confirmation dialog that re-sends the request, a recharge prompt or a tip. mPriceList
 * is the shared state, and its row order must match the positions used when pills are loaded and
 * used up.
 */
package com.belnelio.ui.cjh;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.bean.http.EnlistHeroInfo;
import com.belnelio.bean.http.EnlistHeroResponse;
import com.belnelio.bean.http.EnlistPillResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.UmengCapture;
import com.belnelio.util.Util;
import com.belnelio.view.KXDialog;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

// 招募英雄
public class EnlistHero extends BaseActivity implements View.OnClickListener {

	/**
	 * Tier codes are sent to the server as star_level and stored as enlistType. The value 2 is not
	 * used, so the codes are not contiguous and cannot be used as list indexes.
	 */
	private final int NORMAL_HERO = 1; // 普通英雄
	private final int ONE_POINT_FIVE_STAR_HERO = 3; // 1.5星
	private final int TWO_STAR_HERO = 4; // 2星
	private final int TWO_POINT_FIVE_STAR_HERO = 5; // 2.5星

	/**
	 * One row of the price table. It holds the tier code, a priceType that picks unit string 2
	 * (priceType 0) or unit string 3 (priceType 1), the price, and the number of recruit pills
	 * held for that tier.
	 */
	public class EnlistHeroPrice {
		private int enlistType; // 类型
		private int priceType; // 价格类型
		private int price; // 招募价格
		private int enlistPill; // 招募丹数量

		public int getEnlistType() {
			return enlistType;
		}

		public void setEnlistType(int enlistType) {
			this.enlistType = enlistType;
		}

		public int getPriceType() {
			return priceType;
		}

		public void setPriceType(int priceType) {
			this.priceType = priceType;
		}

		public int getPrice() {
			return price;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		public int getEnlistPill() {
			return enlistPill;
		}

		public void setEnlistPill(int enlistPill) {
			this.enlistPill = enlistPill;
		}
	}

	/**
	 * initData fills this once, in tier order normal, 1.5, 2 and 2.5 star. initEnlistPill and
	 * updateEnlistPill address rows by position, so this order must not change.
	 */
	private ArrayList<EnlistHeroPrice> mPriceList = new ArrayList<EnlistHeroPrice>();
	String mRoomId;
	/**
	 * These three views belong to the latest success dialog and are reassigned each time one is
	 * shown, so the image listener always updates the dialog that is currently open.
	 */
	CardStar mStarBar;
	ImageView mStarBarBg;
	ImageView mHeroElement;

	@Override
	protected void onResume() {
		super.onResume();
		UmengCapture.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengCapture.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initData runs, because the pill request's callbacks call
		// setPrice, which looks up the cost TextViews.
		setContentView(R.layout.activity_enlisthero);
		// 程序崩溃时触发线程  以下用来捕获程序崩溃异常 
		MobclickAgent.onError(this);
		initData();
		initUI();
	}

	protected void initUI() {
		TextView page_name = (TextView) findViewById(R.id.page_name_textview);
		TextView page_title = (TextView) findViewById(R.id.page_name_title);
		page_title.setVisibility(View.VISIBLE);
		page_name.setText(R.string.card);
		page_title.setText(R.string.enlist_hero_title);
		findViewById(R.id.back_imageview).setOnClickListener(this);
		findViewById(R.id.normalEnlistButton).setOnClickListener(this);
		findViewById(R.id.onePointFiveEnlistButton).setOnClickListener(this);
		findViewById(R.id.twoEnlistButton).setOnClickListener(this);
		findViewById(R.id.twoPointFiveEnlistButton).setOnClickListener(this);
	}

	/**
	 * Builds unit1 + price + unit2 for priceType 0, or unit1 + price + unit3 for priceType 1, and
	 * colours the price digits red. initData only ever uses priceType 0 and 1.
	 */
	protected SpannableString getPriceString(int priceType, int price) {
		String strTemp = "";
		String strPrice = String.valueOf(price);
		if (priceType == 0) {
			strTemp = getResources().getString(R.string.enlist_price_unit1)
					+ strPrice
					+ getResources().getString(R.string.enlist_price_unit2);
		} else if (priceType == 1) {
			strTemp = getResources().getString(R.string.enlist_price_unit1)
					+ strPrice
					+ getResources().getString(R.string.enlist_price_unit3);
		}
		SpannableString priceString = new SpannableString(strTemp);
		// The span starts at the first match of the digits. For price 250 it covers the three
		// characters of the first "250" found in the text.
		int startPos = strTemp.indexOf(strPrice);
		int endPos = startPos + strPrice.length();
		priceString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_bg)), startPos,
				endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return priceString;
	}

	/**
	 * The pill count appears twice in one sentence and both copies are coloured red. For a count
	 * of 3 the text is pill_1 + "3" + pill_2 + "3" + pill_3.
	 */
	protected SpannableString getEnlistPillString(int pill) {
		String pillNum = String.valueOf(pill);
		String strTemp = getResources().getString(R.string.enlist_pill_1)
				+ pillNum + getResources().getString(R.string.enlist_pill_2)
				+ pillNum + getResources().getString(R.string.enlist_pill_3);
		SpannableString pillString = new SpannableString(strTemp);
		int startPos = strTemp.indexOf(pillNum);
		int endPos = startPos + pillNum.length();
		// indexOf finds the first copy and lastIndexOf finds the second, so two separate spans are
		// set.
		int lastStartPos = strTemp.lastIndexOf(pillNum);
		int lastEndPos = lastStartPos + pillNum.length();
		pillString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_bg)), startPos,
				endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		pillString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_bg)),
				lastStartPos, lastEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return pillString;
	}

	/**
	 * Prices are fixed here: 250 with priceType 0 for the normal tier, and 10000, 80000 and 150000
	 * with priceType 1 for the 1.5, 2 and 2.5 star tiers. Pill counts stay 0 until the server
	 * reply fills them.
	 */
	protected void initData() {
		mRoomId = getIntent().getExtras().getString("roomid");
		EnlistHeroPrice normalEnlistPrice = new EnlistHeroPrice();
		EnlistHeroPrice onePointFiveEnlistPrice = new EnlistHeroPrice();
		EnlistHeroPrice twoEnlistPrice = new EnlistHeroPrice();
		EnlistHeroPrice twoPointFiveEnlistPrice = new EnlistHeroPrice();
		normalEnlistPrice.setEnlistType(1);
		normalEnlistPrice.setPriceType(0);
		normalEnlistPrice.setPrice(250);
		onePointFiveEnlistPrice.setEnlistType(3);
		onePointFiveEnlistPrice.setPriceType(1);
		onePointFiveEnlistPrice.setPrice(10000);
		twoEnlistPrice.setEnlistType(4);
		twoEnlistPrice.setPriceType(1);
		twoEnlistPrice.setPrice(80000);
		twoPointFiveEnlistPrice.setEnlistType(5);
		twoPointFiveEnlistPrice.setPriceType(1);
		twoPointFiveEnlistPrice.setPrice(150000);
		mPriceList.add(normalEnlistPrice);
		mPriceList.add(onePointFiveEnlistPrice);
		mPriceList.add(twoEnlistPrice);
		mPriceList.add(twoPointFiveEnlistPrice);
		// This method does not draw the labels itself. They are drawn only from this request's
		// callbacks.
		loadEnlistPill();
	}

	/**
	 * Copies the server's recruit counts onto the rows by position, so the first count goes to the
	 * normal tier, then redraws the labels. A null payload leaves the labels untouched.
	 */
	protected void initEnlistPill(EnlistPillResponse.EnlistPill enlistPill) {
		if (enlistPill != null) {
			for (int i = 0; i < enlistPill.getRecruit().size(); i++) {
				mPriceList.get(i).setEnlistPill(enlistPill.getRecruit().get(i));
			}
			setPrice();
		}
	}

	/**
	 * Runs after a successful recruit to take one pill from the tier with the given code. Codes 1,
	 * 3, 4 and 5 map to rows 0 to 3. The count never drops below zero: 2 becomes 1, and 0 stays 0.
	 * An unknown code changes no count but the labels are still redrawn.
	 */
	protected void updateEnlistPill(int type) {
		if (mPriceList != null) {
			switch (type) {
			case NORMAL_HERO:
				int curPillNum = mPriceList.get(0).getEnlistPill();
				if (curPillNum < 1) {
					mPriceList.get(0).setEnlistPill(0);
				} else {
					mPriceList.get(0).setEnlistPill(curPillNum - 1);
				}
				break;
			case ONE_POINT_FIVE_STAR_HERO:
				curPillNum = mPriceList.get(1).getEnlistPill();
				if (curPillNum < 1) {
					mPriceList.get(1).setEnlistPill(0);
				} else {
					mPriceList.get(1).setEnlistPill(curPillNum - 1);
				}
				break;
			case TWO_STAR_HERO:
				curPillNum = mPriceList.get(2).getEnlistPill();
				if (curPillNum < 1) {
					mPriceList.get(2).setEnlistPill(0);
				} else {
					mPriceList.get(2).setEnlistPill(curPillNum - 1);
				}
				break;
			case TWO_POINT_FIVE_STAR_HERO:
				curPillNum = mPriceList.get(3).getEnlistPill();
				if (curPillNum < 1) {
					mPriceList.get(3).setEnlistPill(0);
				} else {
					mPriceList.get(3).setEnlistPill(curPillNum - 1);
				}
				break;
			default:
				break;
			}
			setPrice();
		}
	}

	/**
	 * For each row a positive pill count wins over the price: a tier with 1 pill shows the pill
	 * text, and a tier with 0 shows its price. The target TextView is chosen by enlistType, not by
	 * list position.
	 */
	protected void setPrice() {
		if (mPriceList != null) {
			SpannableString textPrice;
			for (int i = 0; i < mPriceList.size(); i++) {
				if (mPriceList.get(i).getEnlistPill() > 0) {
					textPrice = getEnlistPillString(mPriceList.get(i)
							.getEnlistPill());
				} else {
					textPrice = getPriceString(mPriceList.get(i)
							.getPriceType(), mPriceList.get(i).getPrice());
				}
				switch (mPriceList.get(i).getEnlistType()) {
				case NORMAL_HERO:
					((TextView) findViewById(R.id.normalEnlistCost))
							.setText(textPrice);
					break;
				case ONE_POINT_FIVE_STAR_HERO:
					((TextView) findViewById(R.id.onePointFiveEnlistCost))
							.setText(textPrice);
					break;
				case TWO_STAR_HERO:
					((TextView) findViewById(R.id.twoEnlistCost))
							.setText(textPrice);
					break;
				case TWO_POINT_FIVE_STAR_HERO:
					((TextView) findViewById(R.id.twoPointFiveEnlistCost))
							.setText(textPrice);
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_imageview:
			finish();
			break;
		case R.id.normalEnlistButton:
			startEnlist(NORMAL_HERO, 0);
			break;
		case R.id.onePointFiveEnlistButton:
			startEnlist(ONE_POINT_FIVE_STAR_HERO, 1);
			break;
		case R.id.twoEnlistButton:
			startEnlist(TWO_STAR_HERO, 1);
			break;
		case R.id.twoPointFiveEnlistButton:
			startEnlist(TWO_POINT_FIVE_STAR_HERO, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts star_level, confirm and the public parameters to direct_choose. Results 1, 2, 3, 1024
	 * and -99 each open their own handler, and any other result only closes the progress dialog.
	 * starLevel is final because the callback reuses it to take a pill and to re-send after
	 * confirmation.
	 */
	protected void startEnlist(final int starLevel, int confirm) {
		loading();
		HashMap<String, String> map = getPublicParams();
		map.put("star_level", String.valueOf(starLevel));
		map.put("confirm", String.valueOf(confirm));
		BelneLioRestClient.post(Util.getDominUrl(this,
				"/wap/belnelio_recruit/direct_choose"), new RequestParams(map),
				new JSONHttpResponseHandler(EnlistHeroResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse response) {
						dismissProgerssDialog();
						EnlistHeroResponse enlistHeroResponse = (EnlistHeroResponse) response;
						EnlistHeroInfo enlistHeroInfo = enlistHeroResponse
								.getData();
						int result = response.getResult();
						if (result == 1) {
							// 招募成功
							updateEnlistPill(starLevel);
							onEnlistSucceed(enlistHeroInfo);
						} else if (result == 2) {
							// 是否确定招募 [result=2]
							onMakeSureToEnlist(starLevel, response.getMsg());
						} else if (result == 1024) {
							// 没有足够到钱弹出充值框 [result=1024]
							onNoEnoughMoney(response.getMsg());
						} else if (result == -99) {
							// 提示信息[result=-99]
							onOtherTip(response.getMsg());
						} else if(result == 3){
							// 阳光不足
							onNoEnoughSun(response.getMsg());
						}
					}

					@Override
					public void onFailure(Throwable e, String response) {
						// A network failure only hides the progress dialog and shows a tip.
						// Nothing is retried and pill counts stay as they were.
						dismissProgerssDialog();
						Util.ShowTips(getApplicationContext(),
								getString(R.string.failde_to_network));
					}
				});
	}

	/**
	 * Shows the recruited hero: a line with the star rating and name, the hero image, a star bar,
	 * an element background and an element icon.
	 */
	protected void onEnlistSucceed(EnlistHeroInfo info) {
		final KXDialog dialog = new KXDialog(EnlistHero.this);
		dialog.setTitles(getResources().getString(R.string.enlist_hero_title));
		final View dialogView = LayoutInflater.from(EnlistHero.this).inflate(
				R.layout.enlisthero_succeed_dialog, null);
		if (dialogView != null) {
			dialog.setView(dialogView);
			String star;
			// star_level is shown halved. Even values use integer division, so 4 shows "2". Odd
			// values are divided by 2.0, so 3 shows "1.5".
			if (info.getStar_level() % 2 == 0) {
				star = String.valueOf(info.getStar_level() / 2);
			} else {
				star = String.valueOf(info.getStar_level() / 2.0);
			}
			String textGetWhat = getResources().getString(
					R.string.enlist_what1)
					+ star
					+ getResources().getString(R.string.enlist_what2)
					+ info.getName();
			((TextView) dialogView.findViewById(R.id.textGetWhatHero))
					.setText(textGetWhat);
			// 界面显示图片
			DisplayImageOptions options = Util
					.getDisplayImageOptions(R.drawable.card_default_head);
			final ImageLoader imageLoader = ImageLoader.getInstance();
			final ImageView imageView = (ImageView) dialogView
					.findViewById(R.id.heroImage);
			mStarBar = (CardStar) dialog.findViewById(R.id.starBar);
			mStarBarBg = (ImageView) dialog.findViewById(R.id.starBarBg);
			mHeroElement = (ImageView) dialog.findViewById(R.id.heroElement);
			// The bar and background are set up before the image load starts, so they are ready
			// when the listener makes them visible.
			mStarBar.init(info.getStar_level());
			mStarBarBg.setImageResource(Util.getMenEmelentbg(this, info.getElements()));
			setHeroElement(info);
			dialogView.findViewById(R.id.heroInfo).setVisibility(View.VISIBLE);
			imageLoader.displayImage(info.getHero_img(), imageView, options,
					new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							// The star bar, its background and the element icon are made visible
							// only when the image finishes loading. A failed or cancelled load
							// leaves their visibility as the layout set it.
							mStarBarBg.setVisibility(View.VISIBLE);
							mStarBar.setVisibility(View.VISIBLE);
							mHeroElement.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
						}
					});

			dialog.setPositiveButton(getResources().getString(
					R.string.exit_app_confirm),
					new android.view.View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
			dialog.showAnimation();
		}
	}

	/**
	 * Writes to mHeroElement, so it must run after onEnlistSucceed has assigned that field. A null
	 * item leaves the icon unchanged.
	 */
	protected void setHeroElement(EnlistHeroInfo item) {
		if (item != null) {
			mHeroElement
					.setImageResource(Util.getMenEmelent(this, item.getElements()));
		}
	}

	/**
	 * heroStar is the tier code to re-send. Only the positive button re-sends, and it uses confirm
	 * 0, so a second result 2 is not expected for the same tap.
	 */
	protected void onMakeSureToEnlist(final int heroStar, String content) {
		final KXDialog dialog = new KXDialog(EnlistHero.this);
		dialog.setTitles(R.string.title_chuangguan_normaltip);
		dialog.setMessage(content);
		dialog.setPositiveButton(
				getResources().getString(R.string.exit_app_confirm),
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startEnlist(heroStar, 0);
						dialog.dismiss();
					}
				});
		dialog.setNegativeButton(
				getResources().getString(R.string.exit_app_cancel),
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/**
	 * Shows the server message with a single button that only closes the dialog.
	 */
	protected void onOtherTip(String tip) {
		final KXDialog dialog = new KXDialog(EnlistHero.this);
		dialog.setTitles(R.string.title_chuangguan_normaltip);
		dialog.setMessage(tip);
		dialog.setPositiveButton(
				getResources().getString(R.string.exit_app_confirm),
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	protected void onNoEnoughSun(String tip) {
		showLackSunDialog(tip);
	}

	/**
	 * The server's tip is ignored here, and the dialog shows fixed recharge strings instead.
	 * Cancel only closes the dialog.
	 */
	protected void onNoEnoughMoney(String tip) {
		final KXDialog dialog = new KXDialog(EnlistHero.this);
		String title = getResources().getString(R.string.recharge_remaid);
		String content = getResources().getString(R.string.not_enough_coins_to_pay);
		dialog.setTitles(title);
		dialog.setMessage(content);
		dialog.setPositiveButton(
				getResources().getString(R.string.exit_app_confirm),
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 打开充值界面
						openPayDialog();
						dialog.dismiss();
					}
				});
		dialog.setNegativeButton(
				getResources().getString(R.string.exit_app_cancel),
				new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	protected void openPayDialog() {
		Intent intent = new Intent(this, RechargeActivity.class);
		intent.putExtra("fromRoom", true);
		// Opens the recharge screen with request code 101 and fromRoom set to true.
		startActivityForResult(intent, 101);
	}

	KXDialog dialog_pay = null;

	// 加载各类招募丹数量
	protected void loadEnlistPill() {
		// Sends only the public parameters to the recruit base path. The reply carries one recruit
		// count per tier, in row order.
		loading();
		HashMap<String, String> map = getPublicParams();
		BelneLioRestClient.post(
				Util.getDominUrl(this, "/wap/belnelio_recruit/"),
				new RequestParams(map),
				new JSONHttpResponseHandler(EnlistPillResponse.class) {

					@Override
					public void onSuccess(HttpBaseResponse response) {
						dismissProgerssDialog();
						EnlistPillResponse enlistPillResponse = (EnlistPillResponse) response;
						EnlistPillResponse.EnlistPill enlistPill = enlistPillResponse
								.getData();
						// Counts are applied only when result is 1, and only then are the labels
						// drawn from this reply.
						if (response.getResult() == 1) {
							initEnlistPill(enlistPill);
						}
					}

					@Override
					public void onFailure(Throwable e, String response) {
						dismissProgerssDialog();
						Util.ShowTips(getApplicationContext(),
								getString(R.string.failde_to_network));
						// On failure the labels are still drawn, and they fall back to the fixed
						// prices because every pill count is still 0.
						setPrice();
					}
				});
	}

}
