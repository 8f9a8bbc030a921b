/*
 * Requests the user's account in each server area for the app's openid and shows the results as
 * three area cards. The card whose server name equals the "area_user" extra is marked as the
 * current area. showAreaInfos fills each card from list positions 0 to 2: a null entry shows the
 * card's no-user text, otherwise the card gets the server name, grade icon, nickname and coin
 * balance. Tapping a card other than the current one reports the switch, returns result code 1003
 * with the chosen area number (1 to 3) in the "area" extra, and finishes; tapping the current card
 * does nothing.
 */
package com.belnelio.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.AllAreaResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.hall.HallActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangeAreaActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView backImageView;
	private RelativeLayout layoutArea1;
	private RelativeLayout layoutArea2;
	private RelativeLayout layoutArea3;
	
	ArrayList<AllAreaResponse.AreaInfo> areaInfos;
	
	RelativeLayout userInfo1Layout;
	RelativeLayout userInfo2Layout;
	RelativeLayout userInfo3Layout;
	
	TextView noUser1Tv;
	TextView noUser2Tv;
	TextView noUser3Tv;
	TextView area1Tv;
	TextView area2Tv;
	TextView area3Tv;
	
	ImageView userInfoLevel1Img;
	ImageView userInfoLevel2Img;
	ImageView userInfoLevel3Img;
	TextView userInfoName1Tv;
	TextView userInfoName2Tv;
	TextView userInfoName3Tv;
	TextView userInfoMoney1Tv;
	TextView userInfoMoney2Tv;
	TextView userInfoMoney3Tv;
	
	ImageView area1Img;
	ImageView area2Img;
	ImageView area3Img;
	
	/**
	 * One-based area number. It stays 1 when no server name matches areaUser, so area 1 is then
	 * treated as current.
	 */
	int currentArea = 1;
	String areaUser = "";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_changearea);
		
		setPageName("切换大区");
		areaUser = getIntent().getStringExtra("area_user");
		
		this.backImageView = (ImageView) findViewById(R.id.back_imageview);
        backImageView.setOnClickListener(this);
        
        this.layoutArea1 = (RelativeLayout) findViewById(R.id.layout_area_1_rl);
        layoutArea1.setOnClickListener(this);
        this.layoutArea2 = (RelativeLayout) findViewById(R.id.layout_area_2_rl);
        layoutArea2.setOnClickListener(this);
        this.layoutArea3 = (RelativeLayout) findViewById(R.id.layout_area_3_rl);
        layoutArea3.setOnClickListener(this);
        
        this.userInfo1Layout = (RelativeLayout) findViewById(R.id.user_info_1_rl);
        this.userInfo2Layout = (RelativeLayout) findViewById(R.id.user_info_2_rl);
        this.userInfo3Layout = (RelativeLayout) findViewById(R.id.user_info_3_rl);
        
        this.noUser1Tv = (TextView) findViewById(R.id.no_user_1_tv);
        this.noUser2Tv = (TextView) findViewById(R.id.no_user_2_tv);
        this.noUser3Tv = (TextView) findViewById(R.id.no_user_3_tv);
        this.area1Tv = (TextView) findViewById(R.id.area_1_tv);
        this.area2Tv = (TextView) findViewById(R.id.area_2_tv);
        this.area3Tv = (TextView) findViewById(R.id.area_3_tv);
        
        this.userInfoLevel1Img = (ImageView) findViewById(R.id.user_info_level_1_img);
        this.userInfoLevel2Img = (ImageView) findViewById(R.id.user_info_level_2_img);
        this.userInfoLevel3Img = (ImageView) findViewById(R.id.user_info_level_3_img);
        this.userInfoName1Tv = (TextView) findViewById(R.id.user_info_name_1_tv);
        this.userInfoName2Tv = (TextView) findViewById(R.id.user_info_name_2_tv);
        this.userInfoName3Tv = (TextView) findViewById(R.id.user_info_name_3_tv);
        this.userInfoMoney1Tv = (TextView) findViewById(R.id.user_info_money_1_tv);
        this.userInfoMoney2Tv = (TextView) findViewById(R.id.user_info_money_2_tv);
        this.userInfoMoney3Tv = (TextView) findViewById(R.id.user_info_money_3_tv);
        
        this.area1Img = (ImageView) findViewById(R.id.area_1_img);
        this.area2Img = (ImageView) findViewById(R.id.area_2_img);
        this.area3Img = (ImageView) findViewById(R.id.area_3_img);
        
        String openId = BelneLioApplication.getInstance().openId;
        showLoading();
        HashMap<String, String> params = buildBaseParams();
        params.put("openid", openId);
        // The loading indicator is shown first, and the response goes to ChangeAreaCallback.
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this,
                "/wap/belnelio_api/switch_servers"), new RequestParams(params),
                new ChangeAreaCallback(this, AllAreaResponse.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_imageview:
			finish();
			break;
		case R.id.layout_area_1_rl:
			// Tapping the area the user is already in does nothing. reportUserCenterSwitch is given the
			// area being left, not the one chosen.
			if(currentArea != 1){
				EventTracker.reportUserCenterSwitch(this, currentArea);
				// The intent names HallActivity but is only handed to setResult as result data;
				// the caller reads "area" from it together with result code 1003.
				Intent intent = new Intent(this,HallActivity.class);
				intent.putExtra("area", 1);
				setResult(1003, intent);
				finish();
			}
			break;
		case R.id.layout_area_2_rl:
			if(currentArea != 2){
				EventTracker.reportUserCenterSwitch(this, currentArea);
				Intent intent1 = new Intent(this,HallActivity.class);
				intent1.putExtra("area", 2);
				setResult(1003, intent1);
				finish();
			}
			break;
		case R.id.layout_area_3_rl:
			if(currentArea != 3){
				EventTracker.reportUserCenterSwitch(this, currentArea);
				Intent intent2 = new Intent(this,HallActivity.class);
				intent2.putExtra("area", 3);
				setResult(1003, intent2);
				finish();
			}
			break;
		}
	}

	void showAreaInfos(ArrayList<AllAreaResponse.AreaInfo> list){
		// areaUser must be non-null here. The loop does not stop at a match, so if several entries
		// share areaUser's server name the last one wins; null entries are skipped.
		for(int i = 0; i < list.size(); i++){
			if(list.get(i) != null && areaUser.equals(list.get(i).getServername())){
				currentArea = i + 1;
			}
		}
		// Positions 0 to 2 are read directly, so the list must hold at least three entries, though
		// those entries may be null.
		AllAreaResponse.AreaInfo info = list.get(0);
		if(info == null){
			userInfo1Layout.setVisibility(View.VISIBLE);
			noUser1Tv.setVisibility(View.VISIBLE);
		}else{
			String areaText;
			// Only the current card gets the chosen marker, the selected background, and the
			// "currently in" text with its area label; the other cards show just the server name.
			if(currentArea == 1){
				area1Img.setBackgroundResource(R.drawable.changearea_pos_choose);
				highlightArea(1);
				areaText = "您当前位于" + info.getServername() + "(一区)";
			}else{
				area1Img.setBackgroundResource(R.drawable.changearea_pos_unchoose);
				areaText = info.getServername();
			}
			area1Tv.setText(areaText);
			// user_c must parse as an integer, or parseInt throws out of this method. The clamped
			// grade plus one names the icon, so a grade of 2 loads user_grade_3.
			int grade = CommonUtils.clampValueByType(1, Integer.parseInt(info.getUserinfo().getUser_c()));
			Drawable gradeIcon = null;
			// getIdentifier returns 0 for a missing name and getDrawable(0) throws, so gradeIcon
			// stays null and the level image is cleared.
			try{
				gradeIcon = getResources()
						.getDrawable(getResources()
						.getIdentifier("user_grade_" + (grade + 1), "drawable", getPackageName()));
			}catch(Exception e){}// 找不到等级图标时不显示
			userInfoLevel1Img.setImageDrawable(gradeIcon);
			userInfoName1Tv.setText(info.getUserinfo().getNickname());
			// A null coin is shown as "0".
			String coin = info.getUserinfo().getCoin() != null ? info.getUserinfo().getCoin() : "0";
			userInfoMoney1Tv.setText("余额:" + coin);
		}
		AllAreaResponse.AreaInfo info1 = list.get(1);
		if(info1 == null){
			userInfo2Layout.setVisibility(View.VISIBLE);
			noUser2Tv.setVisibility(View.VISIBLE);
		}else{
			String areaText;
			if(currentArea == 2){
				area2Img.setBackgroundResource(R.drawable.changearea_pos_choose);
				highlightArea(2);
				areaText = "您当前位于" + info1.getServername() + "(二区)";
			}else{
				area2Img.setBackgroundResource(R.drawable.changearea_pos_unchoose);
				areaText = info1.getServername();
			}
			area2Tv.setText(areaText);
			// Same steps as area 1, but type 2 is passed to clampValueByType; area 3 below passes
			// 3.
			int grade = CommonUtils.clampValueByType(2, Integer.parseInt(info1.getUserinfo().getUser_c()));
			Drawable gradeIcon = null;
			try{
				gradeIcon = getResources()
						.getDrawable(getResources()
						.getIdentifier("user_grade_" + (grade + 1), "drawable", getPackageName()));
			}catch(Exception e){}
			userInfoLevel2Img.setImageDrawable(gradeIcon);
			userInfoName2Tv.setText(info1.getUserinfo().getNickname());
			String coin = info1.getUserinfo().getCoin() != null ? info1.getUserinfo().getCoin() : "0";
			userInfoMoney2Tv.setText("余额:" + coin);
		}
		AllAreaResponse.AreaInfo info2 = list.get(2);
		if(info2 == null){
			userInfo3Layout.setVisibility(View.VISIBLE);
			noUser3Tv.setVisibility(View.VISIBLE);
		}else{
			String areaText;
			if(currentArea == 3){
				area3Img.setBackgroundResource(R.drawable.changearea_pos_choose);
				highlightArea(3);
				areaText = "您当前位于" + info2.getServername() + "(三区)";
			}else{
				area3Img.setBackgroundResource(R.drawable.changearea_pos_unchoose);
				areaText = info2.getServername();
			}
			area3Tv.setText(areaText);
			int grade = CommonUtils.clampValueByType(3, Integer.parseInt(info2.getUserinfo().getUser_c()));
			Drawable gradeIcon = null;
			try{
				gradeIcon = getResources()
						.getDrawable(getResources()
						.getIdentifier("user_grade_" + (grade + 1), "drawable", getPackageName()));
			}catch(Exception e){}
			userInfoLevel3Img.setImageDrawable(gradeIcon);
			userInfoName3Tv.setText(info2.getUserinfo().getNickname());
			String coin = info2.getUserinfo().getCoin() != null ? info2.getUserinfo().getCoin() : "0";
			userInfoMoney3Tv.setText("余额:" + coin);
		}
	}
	
	/**
	 * Resets all three cards to the selector background and then gives only the card at index the
	 * selected background; any index other than 1 or 2 selects card 3. It is only called for the
	 * current area when that entry is non-null, so a null current entry leaves no card
	 * highlighted.
	 */
	private void highlightArea(int index){
		layoutArea1.setBackgroundResource(R.drawable.changearea_bg_selector);
		layoutArea2.setBackgroundResource(R.drawable.changearea_bg_selector);
		layoutArea3.setBackgroundResource(R.drawable.changearea_bg_selector);
		if(index == 1){
			layoutArea1.setBackgroundResource(R.drawable.changearea_bg_select);
		}else if(index == 2){
			layoutArea2.setBackgroundResource(R.drawable.changearea_bg_select);
		}else{
			layoutArea3.setBackgroundResource(R.drawable.changearea_bg_select);
		}
	}
	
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
}
