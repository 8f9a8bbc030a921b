/*
 * Shows stage lists grouped under three tabs and runs the stage challenge flow with the server.
 * onCreate builds the tab row and the list header, then posts to the task_box endpoint.
 * populateFromData turns the group data held in stageData into rows, and each tab click filters
 * stageInfos again from the same stageData. startAdventure posts a chosen stage, and the dialog
 * methods report outcomes read from lastResult. selectedTab is the shared index behind the tab
 * styling, the description and the group taken from getTask_ret().
 */
package com.belnelio.ui.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnelio.R;
import com.belnelio.adapter.ChuangGuanAdapter;
import com.belnelio.bean.http.ChuangGuanInfo;
import com.belnelio.bean.http.ChuangGuanResponse;
import com.belnelio.bean.http.ChuangGuanResponse.ChuangGuanData;
import com.belnelio.bean.http.ChuangGuanResult;
import com.belnelio.bean.http.ChuangGuanResultResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ChuangJiangHu extends BaseActivity implements View.OnClickListener {
	/**
	 * Built once, on the first refresh that has data, from stageInfos and the stageData present
	 * then; later refreshes only set it on the list again.
	 */
	ChuangGuanAdapter stageAdapter;
	private ListView stageList;
    private TextView descriptionView;
    private TextView enterTab;
    private TextView learnTab;
    private TextView challengeTab;
	/**
	 * Index 0 to 2 of the selected tab; it picks the style in updateTabStyles, the text in
	 * updateDescription and the group in getTask_ret().
	 */
	private int selectedTab = 0;
	/**
	 * Order is enter, learn, challenge, matching selectedTab values 0, 1, 2 and the first three
	 * groups of getTask_ret().
	 */
	private ArrayList<TextView> tabViews = new ArrayList<TextView>();
	private CommonDialog pendingDialog = null;
    String roomId4;
    /**
     * Null until stage data is in place; onClick, refreshStageList, updateDescription and
     * populateFromData skip their work while it is null.
     */
    ChuangGuanData stageData = null;
    /**
     * Level from the last populate or level-up; showLevelUpDialog prints it as the old level
     * before replacing it.
     */
    int heroLevel = 0;
    /**
     * Result of the latest adventure, read by showSucceedDialog and showLevelUpDialog, which both
     * need it set before they run.
     */
    ChuangGuanResult lastResult;
	
	/**
	 * Rows for the selected tab, cleared and refilled in place on each tab change or populate.
	 */
	private ArrayList<ChuangGuanInfo> stageInfos = new ArrayList<ChuangGuanInfo>();
	
	View header;
	
	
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
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_chuangjianghu);
		TextView pageNameView = (TextView) findViewById(R.id.page_name_textview);
		TextView pageTitleView = (TextView) findViewById(R.id.page_name_title);
		pageTitleView.setVisibility(View.VISIBLE);
		pageNameView.setText(R.string.card);
		pageTitleView.setText(R.string.chuangjianghu_title);
		findViewById(R.id.back_imageview).setOnClickListener(this);
        stageList = (ListView) findViewById(R.id.chuangGuanList);
		header = LayoutInflater.from(this).inflate(R.layout.chuangguan_listview_header_layout, null);
        // The header is added before any adapter is set, which older Android versions require, and
        // the false flag makes it not selectable.
        stageList.addHeaderView(header, null, false); 
        descriptionView = (TextView)header.findViewById(R.id.theDescription);
        //set tab view
        enterTab = (TextView)findViewById(R.id.chuRuJiangHu);
        enterTab.setOnClickListener(this);
        learnTab = (TextView)findViewById(R.id.baiShiXueYi);
        learnTab.setOnClickListener(this);
        challengeTab = (TextView)findViewById(R.id.chuangDangJiangHu);
        challengeTab.setOnClickListener(this);
        //build tab view list
        tabViews.add(enterTab);
        tabViews.add(learnTab);
        tabViews.add(challengeTab);
        // Styles the tabs for selectedTab 0 before any data arrives.
        updateTabStyles();
        // Needs the intent to carry extras; without them getExtras returns null and this line
        // throws.
        roomId4 = getIntent().getExtras().getString("roomid");
        
        // On a fresh instance stageData is still null, so the request is sent; otherwise the data
        // already held is rendered by populateFromData.
        if(stageData == null) {
	        showLoading();
	        HashMap<String, String> map = buildBaseParams();
	        String chuangguan_url = CommonUtils.buildServerUrl(ChuangJiangHu.this,
	                "/wap/belnelio_war/task_box");
			// The reply goes to ChuangGuanCallback, which is given ChuangGuanResponse as the type
			// to parse.
			HttpRequests.postWithCommonParams(
					chuangguan_url, new RequestParams(map),
					new ChuangGuanCallback(this, ChuangGuanResponse.class));
		} else {
			populateFromData();
		}
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			finish();
			break;
		case R.id.chuRuJiangHu:
			if(selectedTab != 0) {
				selectedTab = 0;
	    	}
			break;
		case R.id.baiShiXueYi:
			if(selectedTab != 1) {
				selectedTab = 1;
	    	}
			break;
		case R.id.chuangDangJiangHu:
			if(selectedTab != 2) {
				selectedTab = 2;
			}
			break;
		default:
			break;
		}
		int selectedTabNow = selectedTab;
		// Every click, even back or an unknown id, restyles the tabs and reloads the description
		// and rows for selectedTab.
		updateTabStyles();
		updateDescription(selectedTab);
		stageInfos.clear();
		if(stageData != null) {
			// A tab without a group in getTask_ret() shows no rows.
			for(int i=0; selectedTab<stageData.getTask_ret().size() && i<stageData.getTask_ret().get(selectedTab).size(); i++) {
				stageInfos.add(stageData.getTask_ret().get(selectedTab).get(i));
			}
			refreshStageList();
		}
	}
	
	/**
	 * The selected tab gets red with white text; each other tab gets the unselected colour with
	 * black text.
	 */
	private void updateTabStyles() {
		for(int i=0; i<tabViews.size(); i++) {
			if(i == selectedTab) {
				tabViews.get(i).setBackgroundColor(getResources().getColor(R.color.red));
				tabViews.get(i).setTextColor(getResources().getColor(R.color.white));
			} else {
				tabViews.get(i).setBackgroundColor(getResources().getColor(R.color.tab_chuangjianghu_unselect_bk));
				tabViews.get(i).setTextColor(getResources().getColor(R.color.black));
			}
		}
	}
	
	/**
	 * Does nothing while stageData is null.
	 */
	private void refreshStageList() {
		if(stageData != null) {
			if(stageAdapter == null) {
				stageAdapter = new ChuangGuanAdapter(this, stageInfos, stageData);
			}
			stageList.setAdapter(stageAdapter);
		}
	}
	
	/**
	 * position must be a valid index into getTask_desc(), or the get call throws.
	 */
	private void updateDescription(int position) {
		if(stageData != null) {
			// The server text uses "&nbsp;" and "<br>", so "a&nbsp;b<br>c" becomes "a  b\nc";
			// other markup stays as it is.
			String description = stageData.getTask_desc().get(position).replaceAll("&nbsp;", "  ").replaceAll("<br>", "\n");
			descriptionView.setText(description);
		}
	}

	/**
	 * Fills the list for the current tab and names up to three tabs after the first stage in each
	 * group; an empty group leaves its tab name as it is.
	 */
	protected final void populateFromData() {
		// Rows are filled first, then the tab names and the description; the list is refreshed
		// only when the current tab has rows.
		if(stageData != null) {
			// Keeps the server level as the old value for a later level-up dialog.
			heroLevel = stageData.getHero_level();
			if(stageInfos != null) {
				stageInfos.clear();
				for(int i=0; selectedTab<stageData.getTask_ret().size() && i<stageData.getTask_ret().get(selectedTab).size(); i++) {
					stageInfos.add(stageData.getTask_ret().get(selectedTab).get(i));
				}
				// Only groups 0 to 2 have tabs, so a fourth group names nothing.
				for(int i=0; i<stageData.getTask_ret().size() && i<3; i++) {
					if(stageData.getTask_ret().get(i).size() > 0) {
						String name = stageData.getTask_ret().get(i).get(0).getGroup_name();
						tabViews.get(i).setText(name);
					}
				}
				updateDescription(selectedTab);
				if(stageInfos.size() > 0) {
					refreshStageList();
				}
			}
		}
	}

	/**
	 * Needs lastResult. An empty image URL gives only the sun and experience text ending in
	 * succeed4; a non-empty one also shows a goods image when hero_name is empty, or the hero
	 * image otherwise.
	 */
	protected final void showSucceedDialog() {
		CommonDialog chuangguanDialog = new CommonDialog(this);
		chuangguanDialog.setTitleText(getResources().getString(R.string.title_chuangguan_succeed));
        View dialogView = LayoutInflater.from(this).inflate(R.layout.chuangguan_succeed_dialog, null);
        if(dialogView != null) {
        	chuangguanDialog.setContent(dialogView);
        	String gettingWhat = "";
        	if(!this.lastResult.getImg().equals("")) {
	            DisplayImageOptions defaultDisplayOptions = CommonUtils.buildDisplayOptions(R.drawable.card_default_head);
		        ImageLoader loader = ImageLoader.getInstance();
        		if(this.lastResult.getHero_name().equals("")) {
        			dialogView.findViewById(R.id.firstGoods).setVisibility(View.VISIBLE);
        			dialogView.findViewById(R.id.goodsLayout).setVisibility(View.VISIBLE);
        			dialogView.findViewById(R.id.heroInfoLayout).setVisibility(View.GONE);
        			ImageView gettingImage = (ImageView)dialogView.findViewById(R.id.firstGoodsImage);
        			loader.displayImage(this.lastResult.getImg(), gettingImage, defaultDisplayOptions);  
        		} else {
        			dialogView.findViewById(R.id.goodsLayout).setVisibility(View.GONE);
        			dialogView.findViewById(R.id.heroInfoLayout).setVisibility(View.VISIBLE);
    	    		ImageView heroImage = (ImageView)dialogView.findViewById(R.id.heroImage);
	            	// Only the hero branch passes the dialog to ChallengeImageCallback along with
	            	// the image load.
	            	loader.displayImage(this.lastResult.getHero_img(), heroImage, 
	            			defaultDisplayOptions, new ChallengeImageCallback(this, chuangguanDialog));
        		}
        		((TextView)dialogView.findViewById(R.id.firstGoodsName)).setText(this.lastResult.getGoods_name());
        		// For example, get_sun 30 and experience 5 give succeed1 + 30 + succeed2 + 5 +
        		// succeed3.
        		gettingWhat = getResources().getString(R.string.chuangguan_succeed1)+String.valueOf(this.lastResult.getGet_sun())+
        				getResources().getString(R.string.chuangguan_succeed2)+String.valueOf(this.lastResult.getExperience())+
        				getResources().getString(R.string.chuangguan_succeed3);
        	} else {
        		gettingWhat = getResources().getString(R.string.chuangguan_succeed1)+String.valueOf(this.lastResult.getGet_sun())+
        				getResources().getString(R.string.chuangguan_succeed2)+String.valueOf(this.lastResult.getExperience())+
        				getResources().getString(R.string.chuangguan_succeed4);
        	}
        	((TextView)dialogView.findViewById(R.id.textGetWhat)).setText(gettingWhat);
        	((TextView)dialogView.findViewById(R.id.textCongratulation)).setText(
        			getResources().getString(R.string.chuangguan_succeed5));
        	
        	chuangguanDialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm),
                    new ChallengeLevelCheckListener(this, chuangguanDialog));
        	chuangguanDialog.show();
        }
	}

	/**
	 * A null info does nothing; retry 1 adds again=1, and any other value sends no again field.
	 */
	public final void startAdventure(ChuangGuanInfo info, int retry) {
		if(info != null) {
			showLoading();
	        HashMap<String, String> map = buildBaseParams();
	        map.put("key", info.getKey());
	        map.put("task_id", String.valueOf(info.getId()));
	        if(retry == 1) {
	        	map.put("again", String.valueOf(retry));
	        }
	        String adventure_url = CommonUtils.buildServerUrl(ChuangJiangHu.this,
	                "/wap/belnelio_war/adventrue");
			// The stage is passed along to ChallengeInfoCallback together with the response type
			// ChuangGuanResultResponse.
			HttpRequests.postWithCommonParams(adventure_url,
					new RequestParams(map),
					new ChallengeInfoCallback(this, ChuangGuanResultResponse.class, info));
		}
	}

	protected final void showMessageDialog(String title, String message) {
		// 如果弹出对话框时页面已经被销毁，则丢弃当前对话框
		if (isFinishing()) {
			return;
		}
		
        CommonDialog messageDialog = new CommonDialog(this);
        messageDialog.setTitleText(title);
        messageDialog.setMessage(message);
        messageDialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm),
                new ChallengeExitListener(this, messageDialog));
        // A failure to show is printed and swallowed, so the caller carries on.
        try {
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * The positive listener gets only the activity, the negative one the dialog as well.
	 */
	protected final void showConfirmDialog(String title, String message) {
        CommonDialog confirmDialog = new CommonDialog(this);
        confirmDialog.setTitleText(title);
        confirmDialog.setMessage(message);
        confirmDialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm),
                new ChallengeRechargeListener(this));
        confirmDialog.setNegativeButton(getResources().getString(R.string.exit_app_cancel),
                new ChallengeCancelListener(this, confirmDialog));
        confirmDialog.show();
	}

	protected final void showBuyPowerDialog() {
        CommonDialog confirmDialog = new CommonDialog(this);
        String title = getResources().getString(R.string.buy_power_title);
        String message = getResources().getString(R.string.buy_power_content);
        confirmDialog.setTitleText(title);
        confirmDialog.setMessage(message);
        confirmDialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm),
                new ChallengeBuyPowerListener(this, confirmDialog));
        confirmDialog.setNegativeButton(getResources().getString(R.string.exit_app_cancel),
                new ChallengeDismissListener(this, confirmDialog));
        confirmDialog.show();
	}

	protected final void showAdventureConfirm(String title, String message, ChuangGuanInfo info) {
        CommonDialog confirmDialog = new CommonDialog(this);
        confirmDialog.setTitleText(title);
        confirmDialog.setMessage(message);
        confirmDialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm),
                new ChallengeConfirmListener(this, info, confirmDialog));
        confirmDialog.setNegativeButton(getResources().getString(R.string.exit_app_cancel),
                new ChallengeHideListener(this, confirmDialog));
        confirmDialog.show();
	}

	/**
	 * Posts a purchase of one unit of goodsid; unlike the other requests here it shows no loading
	 * state first.
	 */
	protected final void buyHeroGoods(int goodsid) {
		HashMap<String, String> map = buildBaseParams();
		map.put("goodsid", String.valueOf(goodsid));
		map.put("num", String.valueOf(1));
        String gethero_url = CommonUtils.buildServerUrl(ChuangJiangHu.this,
                "/wap/belnelio_pay/buy_hero_goodsid");

		HttpRequests.postWithCommonParams(gethero_url, new RequestParams(map),
				new ChallengeCallback(this, HttpBaseResponse.class));
	}

	/**
	 * Builds one line per stat as label, old value, level_up_8, new value. Old values come from
	 * heroLevel and stageData, so they are read before being overwritten at the end; for example
	 * heroLevel 3 and a result level 4 give level_up_1 + 3 + level_up_8 + 4.
	 */
	protected final void showLevelUpDialog() {
		CommonDialog chuangguanDialog = new CommonDialog(this);
		chuangguanDialog.setTitleText(getResources().getString(R.string.title_chuangguan_levelup));
		String levelupString = "";
		levelupString += getResources().getString(R.string.level_up_1)+String.valueOf(heroLevel)+getResources().getString(R.string.level_up_8)+
				String.valueOf(lastResult.getHero_level())+"\n";
		levelupString += getResources().getString(R.string.level_up_2)+String.valueOf(stageData.getLeadership())+
				getResources().getString(R.string.level_up_8)+
				String.valueOf(lastResult.getLeadership())+"\n";
		levelupString += getResources().getString(R.string.level_up_3)+String.valueOf(stageData.getMax_bag())+
				getResources().getString(R.string.level_up_8)+
				String.valueOf(lastResult.getMax_bag())+"\n";
		levelupString += getResources().getString(R.string.level_up_4)+String.valueOf(stageData.getMax_power())+
				getResources().getString(R.string.level_up_8)+
				String.valueOf(lastResult.getMax_power())+"\n";
		levelupString += getResources().getString(R.string.level_up_5)+String.valueOf(stageData.getMax_sun())+
				getResources().getString(R.string.level_up_8)+
				String.valueOf(lastResult.getMax_sun())+"\n";
		levelupString += getResources().getString(R.string.level_up_6)+String.valueOf(stageData.getTeam_num())+
				getResources().getString(R.string.level_up_8)+
				String.valueOf(lastResult.getTeam_num())+"\n";
		levelupString += getResources().getString(R.string.level_up_7)+String.valueOf(stageData.getField_num())+
				getResources().getString(R.string.level_up_8)+
				String.valueOf(lastResult.getField_num());
		chuangguanDialog.setMessage(levelupString);
    	chuangguanDialog.setPositiveButton(getResources().getString(R.string.exit_app_confirm),
                new ChallengeDialogCloseListener(this, chuangguanDialog));
    	chuangguanDialog.show();
    	
    	// After the dialog is shown, heroLevel and stageData take the new values, so the next
    	// level-up compares against them.
    	this.heroLevel = lastResult.getHero_level();
    	stageData.setHero_level(this.heroLevel);
		if(stageData != null && lastResult != null) {
			stageData.setHero_level(lastResult.getHero_level());
	    	stageData.setField_num(lastResult.getField_num());
	    	stageData.setLeadership(lastResult.getLeadership());
	    	stageData.setMax_bag(lastResult.getMax_bag());
	    	stageData.setMax_power(lastResult.getMax_power());
	    	stageData.setMax_sun(lastResult.getMax_sun());
	    	stageData.setTeam_num(lastResult.getTeam_num());
		}
	}

	/**
	 * Exposes selectedTab, 0 to 2, to code outside the activity.
	 */
	public final int getSelectedTab() {
		return selectedTab;
	}

}
