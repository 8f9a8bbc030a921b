/*
 * Shows four hero recruitment tiers, each labelled with either the free recruits left or a price,
 * and sends recruit requests to the server. onCreate fills recruitTiers in a fixed order with
 * rank, star and price, then posts to the recruit endpoint through EnlistPillCallback.
 * applyRecruitInfo and consumeFreeRecruit change each tier's free amount and then call
 * refreshCostLabels to redraw the four cost labels. Each enlist button calls directRecruit with
 * its rank, and the dialog methods show the recruited hero, a retry prompt or a recharge prompt.
 */
package com.belnelio.ui.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.bean.http.EnlistHeroInfo;
import com.belnelio.bean.http.EnlistHeroResponse;
import com.belnelio.bean.http.EnlistPillResponse;
import com.belnelio.bean.http.EnlistPillResponse.EnlistPill;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.ui.live.CardStar;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class EnlistHero extends BaseActivity implements View.OnClickListener {

	/**
	 * Rank values sent as star_level; refreshCostLabels and consumeFreeRecruit switch on them, so
	 * they must stay distinct.
	 */
	private final int normalLevel = 1;
	private final int oneAndHalfLevel = 3;
	private final int twoLevel = 4;
	private final int twoAndHalfLevel = 5;
	
	String roomId5;
	CardStar starBar;
	ImageView starBarBg;
	ImageView elementIcon;
	/**
	 * Indexes 0 to 3 hold ranks 1, 3, 4 and 5 in that order; applyRecruitInfo and
	 * consumeFreeRecruit rely on this order.
	 */
	private ArrayList<EnlistHeroState> recruitTiers = new ArrayList<EnlistHeroState>();
	
	CommonDialog dialog = null;
	
	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.trackResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventTracker.trackPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enlisthero);
		MobclickAgent.onError(this);
		
		roomId5 = getIntent().getExtras().getString("roomid");
		
		EnlistHeroState normalHeroState = new EnlistHeroState(this);
		EnlistHeroState oneAndHalfHeroState = new EnlistHeroState(this);
		EnlistHeroState TwoHeroState = new EnlistHeroState(this);
		EnlistHeroState TwoAndHalfHeroState = new EnlistHeroState(this);
		
		// star picks the price suffix in refreshCostLabels: 0 uses enlist_price_unit2 and 1 uses
		// enlist_price_unit3.
		normalHeroState.setRank(normalLevel);
		normalHeroState.setStar(0);
		normalHeroState.setPrice(250);
		
		oneAndHalfHeroState.setRank(oneAndHalfLevel);
		oneAndHalfHeroState.setStar(1);
		oneAndHalfHeroState.setPrice(10000);
		
		TwoHeroState.setRank(twoLevel);
		TwoHeroState.setStar(1);
		TwoHeroState.setPrice(80000);
		
		TwoAndHalfHeroState.setRank(twoAndHalfLevel);
		TwoAndHalfHeroState.setStar(1);
		TwoAndHalfHeroState.setPrice(150000);

		// The order of adding fixes each tier's index.
		recruitTiers.add(normalHeroState);
		recruitTiers.add(oneAndHalfHeroState);
		recruitTiers.add(TwoHeroState);
		recruitTiers.add(TwoAndHalfHeroState);
		
		// The request goes out before the buttons below get their listeners.
		showLoading();
        HashMap<String, String> map = buildBaseParams();
        String enlist_url = CommonUtils.buildServerUrl(EnlistHero.this,
                "/wap/belnelio_recruit/");
		HttpRequests.postWithCommonParams(
				enlist_url, new RequestParams(map),
				new EnlistPillCallback(this, EnlistPillResponse.class));
		
		TextView pageNameView = (TextView) findViewById(R.id.page_name_textview);
		TextView pageTitleView = (TextView) findViewById(R.id.page_name_title);
		pageTitleView.setVisibility(View.VISIBLE);
		pageNameView.setText(R.string.card);
		pageTitleView.setText(R.string.enlist_hero_title);
		findViewById(R.id.back_imageview).setOnClickListener(this);
		findViewById(R.id.normalEnlistButton).setOnClickListener(this);
		findViewById(R.id.onePointFiveEnlistButton).setOnClickListener(this);
		findViewById(R.id.twoEnlistButton).setOnClickListener(this);
		findViewById(R.id.twoPointFiveEnlistButton).setOnClickListener(this);
	}
	
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_imageview:
            finish();
            break;
        case R.id.normalEnlistButton:
        	// The first tier sends confirm 0; the other three send confirm 1.
        	directRecruit(normalLevel, 0);
            break;
        case R.id.onePointFiveEnlistButton:
        	directRecruit(oneAndHalfLevel, 1);
            break;
        case R.id.twoEnlistButton:
        	directRecruit(twoLevel, 1);
            break;
        case R.id.twoPointFiveEnlistButton:
        	directRecruit(twoAndHalfLevel, 1);
            break;
        default:
            break;
        }
    }

	/**
	 * Sends rank and confirm; the rank is also handed to EnlistHeroCallback.
	 */
	protected final void directRecruit(int starlevel, int confirm) {
		showLoading();
        HashMap<String, String> map = buildBaseParams();
        map.put("star_level", String.valueOf(starlevel));
        map.put("confirm", String.valueOf(confirm));
        
        String enlisthero_url = CommonUtils.buildServerUrl(EnlistHero.this,
                "/wap/belnelio_recruit/direct_choose");
		HttpRequests.postWithCommonParams(enlisthero_url,
				new RequestParams(map),
				new EnlistHeroCallback(this, EnlistHeroResponse.class, starlevel));
	}

	/**
	 * An even star_level is shown halved as a whole number, so 4 gives 2; an odd one is halved as
	 * a decimal, so 3 gives 1.5 and 1 gives 0.5.
	 */
	protected final void showHeroSucceedDialog(EnlistHeroInfo hero) {
		CommonDialog chuangguanDialog = new CommonDialog(this);
		chuangguanDialog.setTitleText(getResources().getString(R.string.enlist_hero_title));
        View dialogView = LayoutInflater.from(this).inflate(R.layout.enlisthero_succeed_dialog, null);
        if(dialogView != null) {
        	chuangguanDialog.setContent(dialogView);
        	String levelName = "";
        	if(hero.getStar_level()%2==0) {
        		levelName = String.valueOf(hero.getStar_level()/2);
        	} else {
        		levelName = String.valueOf(hero.getStar_level()/2.0);
        	}
        	String gettingWhat = getResources().getString(R.string.enlist_what1)+levelName+
        			getResources().getString(R.string.enlist_what2)+hero.getName();
        	((TextView)dialogView.findViewById(R.id.textGetWhatHero)).setText(gettingWhat);
        	//set hero image
            DisplayImageOptions defaultDisplayOptions = CommonUtils.buildDisplayOptions(R.drawable.card_default_head);
            ImageLoader loader = ImageLoader.getInstance();
        	ImageView gettingImage = (ImageView)dialogView.findViewById(R.id.heroImage);
        	//set hero star
        	starBar= (CardStar) chuangguanDialog.findViewById(R.id.starBar);
        	starBarBg = (ImageView) chuangguanDialog.findViewById(R.id.starBarBg);
        	elementIcon = (ImageView) chuangguanDialog.findViewById(R.id.heroElement);
        	starBar.showStars(hero.getStar_level());
            starBarBg.setImageResource(CommonUtils.getElementBgResId(this, hero.getElements()));
        	if (hero != null) {
                elementIcon.setImageResource(CommonUtils.getElementIconResId(this, hero.getElements()));
        	}
        	dialogView.findViewById(R.id.heroInfo).setVisibility(View.VISIBLE);
        	loader.displayImage(hero.getHero_img(), gettingImage, defaultDisplayOptions, 
        			new EnlistHeroImageCallback(this));
        	
        	chuangguanDialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm),
                    new EnlistHeroDismissListener(this, chuangguanDialog));
        	chuangguanDialog.showWithAnimation();
        }
	}

	/**
	 * The positive listener receives starlevel, the negative one only the dialog.
	 */
	protected final void showRetryDialog(int starlevel, String fromErrorCode) {
		CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleRes(R.string.title_chuangguan_normaltip);
        dialog.setMessage(fromErrorCode);
        dialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm),
                new EnlistHeroSelectListener(this, starlevel, dialog));
        dialog.setNegativeButton(getResources().getString(R.string.exit_app_cancel),
                new EnlistHeroCloseListener(this, dialog));
        dialog.show();
	}

	protected final void showNormalTip(String fromErrorCode) {
		CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleRes(R.string.title_chuangguan_normaltip);
        dialog.setMessage(fromErrorCode);
        dialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm),
                new EnlistHeroHideListener(this, dialog));
        dialog.show();
	}

	/**
	 * Entry i of getRecruit() sets the amount of tier i, so the list must have at most four
	 * entries.
	 */
	protected final void applyRecruitInfo(EnlistPill enlist_pill) {
		if(enlist_pill != null) {
			for(int i=0; i<enlist_pill.getRecruit().size(); i++) {
				int recruit = enlist_pill.getRecruit().get(i);
				recruitTiers.get(i).setAmount(recruit);
			}
			this.refreshCostLabels();
		}
	}

	// Uses up one free recruit of the given level, never going below zero.
	protected final void consumeFreeRecruit(int starlevel) {
		if(recruitTiers != null) {
			// Maps each rank to its tier index, 1 to 0, 3 to 1, 4 to 2 and 5 to 3; any other value
			// changes nothing but still redraws the labels.
			switch(starlevel) {
			case twoLevel:
				int amount = recruitTiers.get(2).getAmount();
				if(amount <= 0) {
					recruitTiers.get(2).setAmount(0);
				} else {
					recruitTiers.get(2).setAmount(amount-1);
				}
				break;
			case twoAndHalfLevel:
				int amount1 = recruitTiers.get(3).getAmount();
				if(amount1 <= 0) {
					recruitTiers.get(3).setAmount(0);
				} else {
					recruitTiers.get(3).setAmount(amount1-1);
				}
				break;
			case oneAndHalfLevel:
				int amount3 = recruitTiers.get(1).getAmount();
				if(amount3 <= 0) {
					recruitTiers.get(1).setAmount(0);
				} else {
					recruitTiers.get(1).setAmount(amount3-1);
				}
				break;
			case normalLevel:
				int amount2 = recruitTiers.get(0).getAmount();
				if(amount2 <= 0) {
					recruitTiers.get(0).setAmount(0);
				} else {
					recruitTiers.get(0).setAmount(amount2-1);
				}
				break;
			}
			this.refreshCostLabels();
		}
	}
	
	/**
	 * With free recruits left, the number appears twice in the text, and indexOf and lastIndexOf
	 * each colour one copy; amount 2 colours both 2s. Otherwise the price is coloured, so price
	 * 250 with star 0 reads enlist_price_unit1 + 250 + enlist_price_unit2 with 250 in red_bg.
	 */
	protected final void refreshCostLabels() {
		if(recruitTiers != null) {
			for(int i=0; i<recruitTiers.size(); i++) {
				SpannableString spanString;
				if(recruitTiers.get(i).getAmount() > 0) {
					String number = String.valueOf(recruitTiers.get(i).getAmount());
					String displayText = getResources().getString(R.string.enlist_pill_1)+number+
							getResources().getString(R.string.enlist_pill_2)+number+
							getResources().getString(R.string.enlist_pill_3);
					spanString = new SpannableString(displayText);
					int lastIndex = displayText.indexOf(number);
					int end = lastIndex + number.length();
					int lastIndexEnd = displayText.lastIndexOf(number);
					int endEnd = lastIndexEnd + number.length();
					spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_bg)), lastIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_bg)), lastIndexEnd, endEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					int unit = recruitTiers.get(i).getStar();
					int price = recruitTiers.get(i).getPrice();
					String unitString = "";
					String priceString = String.valueOf(price);
					if(unit==0) {
						unitString = getResources().getString(R.string.enlist_price_unit1)+priceString+
								getResources().getString(R.string.enlist_price_unit2);
					} else if(unit==1) {
						unitString = getResources().getString(R.string.enlist_price_unit1)+priceString+
								getResources().getString(R.string.enlist_price_unit3);
					}
					spanString = new SpannableString(unitString);
					int priceIndex = unitString.indexOf(priceString);
					int end = priceIndex + priceString.length();
					spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_bg)), priceIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				
				// The rank, not the list index, picks which cost label gets the text.
				switch(recruitTiers.get(i).getRank()) {
				case normalLevel:
		    		((TextView)findViewById(R.id.normalEnlistCost)).setText(spanString);
		    		break;
				case oneAndHalfLevel:
		    		((TextView)findViewById(R.id.onePointFiveEnlistCost)).setText(spanString);
		    		break;
				case twoLevel:
		    		((TextView)findViewById(R.id.twoEnlistCost)).setText(spanString);
		    		break;
				case twoAndHalfLevel:
		    		((TextView)findViewById(R.id.twoPointFiveEnlistCost)).setText(spanString);
					break;
				}
			}
		}
	}

	/**
	 * Only calls showBuyTips.
	 */
	protected final void refreshRecruit() {
		this.showBuyTips();
	}

	/**
	 * Both buttons get listeners that hold this dialog.
	 */
	protected final void showRechargeDialog() {
		CommonDialog dialog = new CommonDialog(this);
		String title = getResources().getString(R.string.recharge_remaid);
    	String content = getResources().getString(R.string.not_enough_coins_to_pay);
        dialog.setTitleText(title);
        dialog.setMessage(content);
        dialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm),
                new EnlistHeroConfirmListener(this, dialog));
        dialog.setNegativeButton(getResources().getString(R.string.exit_app_cancel),
                new EnlistHeroCancelListener(this, dialog));
        dialog.show();
	}

	/**
	 * Starts RechargeActivity with fromRoom set to true; its result comes back under request code
	 * 101.
	 */
	protected final void openRecharge() {
		Intent intent = new Intent(this, RechargeActivity.class);
        intent.putExtra("fromRoom", true);
        startActivityForResult(intent, 101);
	}

}
